/*
 * Draws one strategy row: cycle buttons for position, option or reversible type, a description
 * button and a GO button. Setting a StrategyEntry unbinds the previous entry, rebuilds and rebinds
 * the buttons from the strategy's first play, and recomputes the disabled state. The mode chosen
 * during that rebuild decides which buttons appear, how layoutChildren places them, and which
 * entry values getCurrentStrategyPlay passes to findPlay. Clicking GO or the description resolves
 * the play, stores the entry as favorite, sets up the trade and fires an event to close the
 * strategy popups.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.util.QaAutomationUtil;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.util.TradableUtil;

import java.util.Arrays;
import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;

import tasty.analytics.util.StrategyIdentifiers;
import tasty.analytics.util.StrategyViewIdentifierLookup;
import com.cylania.javafx.util.EnumPseudoClassHelper;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class StrategyView extends Region {
	public static final double WIDTH = 260;
	/**
	 * Shared by all views; it sets one Mode pseudo-class on a view, or clears them all.
	 */
	private static EnumPseudoClassHelper<Mode> modePseudoHelper = new EnumPseudoClassHelper<>(Mode.class, Mode.values());

	public static final String CSS_STYLE = "order-entry-builder-strategy";
	/**
	 * Cycle button labels are the text bundle's nested text for the value, upper-cased.
	 */
	private static final Function<PositionType, String> positionTypeFormatter = value -> TextBundle.ORDER_ENTRY.getNestedText(value).toUpperCase();
	private final ItemsCycleButton<PositionType> positionTypeButton = 
			NodeUtil.addStyleClass(new ItemsCycleButton<>(EnumPseudo.POSITION_TYPE, positionTypeFormatter, PositionType.SHORT, PositionType.LONG), "tronics-first");
	
	private static final Function<OptionType, String> optionTypeFormatter = value -> TextBundle.SECURITY.getNestedText(value).toUpperCase();
	private final ItemsCycleButton<OptionType> optionTypeButton =
			new ItemsCycleButton<>(EnumPseudo.OPTION_TYPE, optionTypeFormatter, OptionType.PUT, OptionType.CALL);
	
	private static final Function<ReversibleType, String> reversibleTypeFormatter = value -> TextBundle.ORDER_ENTRY.getNestedText(value).toUpperCase();
	private final ItemsCycleButton<ReversibleType> reversibleTypeButton =
			NodeUtil.addStyleClass(new ItemsCycleButton<>(EnumPseudo.REVERSIBLE_TYPE, reversibleTypeFormatter, ReversibleType.NORMAL, ReversibleType.REVERSE), "tronics-first");
	
	private final Button descriptionButton = NodeUtil.addStyleClass(new Button(), "order-entry-builder-strategy-description");
	private final Button goButton = new Button("GO");
	
	private final ObjectProperty<StrategyEntry> strategyEntry = new SimpleObjectProperty<>(this, "strategy");
	
	protected final OrderEntryBuilderController orderEntryBuilderController;
	
	/**
	 * Recomputes the disabled state whenever the builder's underlying quote changes. It is held in
	 * a field because it is only registered through a WeakChangeListener.
	 */
	private final ChangeListener<UnderlyingQuote> underlyingQuoteChangeListener = 
			(observable, oldValue, newValue) -> setDisable(determineDisableState());
	private final WeakChangeListener<UnderlyingQuote> weakUnderlyingQuoteChangeListener = new WeakChangeListener<>(underlyingQuoteChangeListener);
	/**
	 * Kept in a field for the same reason: it is registered only through a WeakChangeListener on
	 * the order-entry controller's underlying quote.
	 */
	private final ChangeListener<UnderlyingQuote> assetTypeChangeListener;
	
	/**
	 * Null until an entry is shown, and again after the entry is set to null. While null, layout
	 * is skipped and no play is resolved.
	 */
	private Mode mode;

	public StrategyView(OrderEntryBuilderController orderEntryBuilderController) {
		this.orderEntryBuilderController = orderEntryBuilderController;
		getStyleClass().add(CSS_STYLE);
		setPrefWidth(WIDTH);
		
		positionTypeButton.getStyleClass().add(CSS_STYLE + "-position-type");
		optionTypeButton.getStyleClass().add(CSS_STYLE + "-option-type");
		reversibleTypeButton.getStyleClass().add(CSS_STYLE + "-reversible-type");
		goButton.getStyleClass().add(CSS_STYLE + "-go-button");
		
		strategyEntry.addListener((ChangeListener<StrategyEntry>)(observable, oldValue, newValue) -> {
			// The old entry is unbound first so its properties stop following the buttons once the
			// new entry is bound to them.
			unbindItemCycles(oldValue);
			updateButtons(newValue);
			setDisable(determineDisableState());
		});
		
		assetTypeChangeListener =
				(observable, oldValue, newValue) -> {
					// A null on either side counts as a change. A quote swap between two
					// securities of the same asset type leaves the buttons alone, while a change
					// from an equity to a futures quote rebuilds them so the description can
					// switch.
					if(null == oldValue || null == newValue) {
						// fall through and rebuild the buttons
					} else if(oldValue.getAssetType() == newValue.getAssetType()) {
						return;
					}
					
					StrategyEntry strategyEntry = getStrategyEntry();
					if(strategyEntry != null) {
						unbindItemCycles(strategyEntry);
						updateButtons(strategyEntry);
					}
				};
		orderEntryBuilderController.getOrderEntryController().underlyingQuoteProperty().addListener(new WeakChangeListener<>(assetTypeChangeListener));
		
		// Both buttons share one handler, so clicking the description does the same as GO.
		final EventHandler<ActionEvent> actionHandler = event -> doStrategy();
		
		goButton.setOnAction(actionHandler);
		descriptionButton.setOnAction(actionHandler);
		
		orderEntryBuilderController.underlyingQuoteProperty().addListener(weakUnderlyingQuoteChangeListener);
		
		// Only these two start as children. updateButtons inserts the type buttons in front of
		// them.
		getChildren().addAll(
				descriptionButton,
				goButton);
	}
	
	/**
	 * Disabled when no play resolves from the current selections, when there is no builder quote,
	 * or when the play needs a stock leg and TradableUtil treats the underlying as fake.
	 */
	protected boolean determineDisableState() {
		StrategyPlay currentStrategyPlay = getCurrentStrategyPlay();
		if(null == currentStrategyPlay) {
			return true;
		}
		
		UnderlyingQuote underlyingQuote = orderEntryBuilderController.underlyingQuoteProperty().getValue();
		if(null == underlyingQuote) {
			return true;
		}
		
		if(currentStrategyPlay.requiresStockLeg() && TradableUtil.isFakeUnderlying(underlyingQuote.getSecurity())) {
			return true;
		}
		
		return false;
	}
	
    private void doStrategy() {
        StrategyPlay currentStrategyPlay = getCurrentStrategyPlay();
		if(null == currentStrategyPlay) {
			return;
		}
		
		// The favorite is stored and the trade set up before the close event bubbles up from this
		// node.
		orderEntryBuilderController.setFavoriteStrategy(getStrategyEntry());

		orderEntryBuilderController.setupTrade(currentStrategyPlay);
		
		fireEvent(new CloseAllStrategiesPopupEvent());
    }

    
	protected void unbindItemCycles(StrategyEntry strategyEntry) {
		// Null is accepted, since the first entry change has no old value.
		if(null == strategyEntry) {
			return;
		}
		
		positionTypeButton.selectedItemProperty().unbindBidirectional(strategyEntry.positionTypeProperty());
		optionTypeButton.selectedItemProperty().unbindBidirectional(strategyEntry.optionTypeProperty());
		reversibleTypeButton.selectedItemProperty().unbindBidirectional(strategyEntry.reversibleTypeProperty());		
	}

	protected void updateButtons(StrategyEntry strategyEntry) {
		// All three type buttons are removed first, so repeated calls never add a node that is
		// already a child, which JavaFX rejects.
		getChildren().removeAll(positionTypeButton, optionTypeButton, reversibleTypeButton);
		if(null == strategyEntry) {
			mode = null;
			descriptionButton.setText(null);
			modePseudoHelper.clearAll(this);
			return;
		}
		Strategy strategy = strategyEntry.getStrategy();
		
		final Security underlyingSecurity = orderEntryBuilderController.getOrderEntryController().getUnderlyingSecurity();
		// A STOCK strategy on a futures underlying is labelled with the futures asset-type text
		// instead of its own description.
		if(null != underlyingSecurity && Strategy.STOCK == strategy && underlyingSecurity.getAssetType().isFutures()) {
			String description = TextBundle.SECURITY.getNestedText(AssetType.FUTURES).toUpperCase();
			descriptionButton.setText(description);
		} else {
			descriptionButton.setText(strategy.getDescription().toUpperCase());
		}
		
		// The strategy must have at least one play. The first play alone decides the mode: a
		// reversible type gives REVERSE_TYPE, otherwise an option type gives OPTION_TYPE,
		// otherwise POSITION_TYPE_ONLY.
		StrategyPlay play = strategy.getPlays().get(0);
		StrategyIdentifiers ids = StrategyViewIdentifierLookup.getIdentifiers(strategy);
		
		if(null != play.getReversibleType()) {
			getChildren().add(0, reversibleTypeButton);
			mode = Mode.REVERSE_TYPE;
			QaAutomationUtil.withAutomationId(reversibleTypeButton, ids.getPositionTypeIdentifier());
		} else if(null != play.getOptionType()) {
			QaAutomationUtil.withAutomationId(positionTypeButton, ids.getPositionTypeIdentifier());
			QaAutomationUtil.withAutomationId(optionTypeButton, ids.getOptionTypeIdentifier());
			getChildren().addAll(0, Arrays.asList(positionTypeButton, optionTypeButton));
			mode = Mode.OPTION_TYPE;
		} else {
			QaAutomationUtil.withAutomationId(positionTypeButton, ids.getPositionTypeIdentifier());
			getChildren().add(0, positionTypeButton);
			mode = Mode.POSITION_TYPE_ONLY;
		}
		
		// Applied after the mode is chosen, so only the current mode's pseudo-class remains on the
		// view.
		modePseudoHelper.clearAndSet(this, mode);
		QaAutomationUtil.withAutomationId(descriptionButton, ids.getStrategyIdentifier());
		QaAutomationUtil.withAutomationId(goButton, ids.getGoButtonIdentifier());
		
		// All three buttons are bound whatever the mode, so the entry keeps values for hidden
		// selectors too. getCurrentStrategyPlay ignores those through the mode flags.
		positionTypeButton.selectedItemProperty().bindBidirectional(strategyEntry.positionTypeProperty());
		optionTypeButton.selectedItemProperty().bindBidirectional(strategyEntry.optionTypeProperty());
		reversibleTypeButton.selectedItemProperty().bindBidirectional(strategyEntry.reversibleTypeProperty());
	}
	
    /**
     * Passes only the values the mode uses and null for the rest. For example, OPTION_TYPE with
     * SHORT and PUT calls findPlay(SHORT, PUT, null), and REVERSE_TYPE with REVERSE calls
     * findPlay(null, null, REVERSE).
     */
    public StrategyPlay getCurrentStrategyPlay() {
    	if(null == mode) {
    		return null;
    	}
    	
    	final StrategyEntry strategyEntry = getStrategyEntry();
    	final PositionType positionType = mode.usePositionType ? strategyEntry.getPositionType() : null;
    	final OptionType optionType = mode.useOptionType ? strategyEntry.getOptionType() : null;
    	final ReversibleType reversibleType = mode.useReversibleType ? strategyEntry.getReversibleType() : null;
    	
    	final Strategy strategy = strategyEntry.getStrategy();
    	
    	return strategy.findPlay(positionType, optionType, reversibleType);
    }

	@Override
	protected void layoutChildren() {
		// Without a mode the children list holds only the description and GO buttons, so the
		// index-based reads below are skipped.
		if(null == mode) {
			return;
		}
		
		final ObservableList<Node> children = getChildren();
		final InsetsHelper helper = InsetsHelper.create(this);

		double containerX = helper.contentX;
		if(Mode.OPTION_TYPE == mode) {
			// Reads the type buttons by position, which relies on updateButtons inserting them at
			// indexes 0 and 1.
			Node positionTypeButton = children.get(0);
			Node optionTypeButton = children.get(1);
			
			containerX = helper.leftToRight(positionTypeButton, containerX, 60);
			containerX = helper.leftToRight(optionTypeButton, containerX, 60);
		} else {
			Node buttonZero = children.get(0);
			containerX = helper.leftToRight(buttonZero, containerX, 120);
		}
		
		// The description gets whatever content width is left, less 30 for GO. For example, with
		// contentX 5, contentWidth 250 and containerX 125, it gets 250 - 125 + 5 - 30 = 100.
		containerX = helper.leftToRight(descriptionButton, containerX, helper.contentWidth - containerX + helper.contentX - 30);
		helper.leftToRight(goButton, containerX, 30);
	}

	public StrategyEntry getStrategyEntry() {
		return strategyEntry.get();
	}

	public ObjectProperty<StrategyEntry> strategyEntryProperty() {
		return strategyEntry;
	}

	public void setStrategyEntry(StrategyEntry strategyEntry) {
		this.strategyEntry.set(strategyEntry);
	}
	
	/**
	 * Each flag says whether that entry value is passed to findPlay; unused values are passed as
	 * null.
	 */
	enum Mode {
		REVERSE_TYPE(false, false, true),
		OPTION_TYPE(true, true, false), 
		POSITION_TYPE_ONLY(true, false, false);
		
		final boolean usePositionType;
		final boolean useOptionType;
		final boolean useReversibleType;

		Mode(boolean usePositionType, boolean useOptionType, boolean useReversibleType) {
			this.usePositionType = usePositionType;
			this.useOptionType = useOptionType;
			this.useReversibleType = useReversibleType;
		}
	}
}
