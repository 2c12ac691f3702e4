/*
 * A fixed-width row of buttons lets the user pick a strategy variant and start a trade with it. It
 * offers long/short or reverse/normal selectors, call/put selectors or a placeholder, a
 * description button and a GO button. Setting the strategyConfig property rebuilds the children
 * through updateButtons, which also picks the Mode that layoutChildren and getCurrentStrategyPlay
 * rely on. Selector clicks change the shared config object in place and push it to the controller
 * as the favorite strategy. Listeners on the underlying quote, option-chain-empty and favorite
 * properties keep the buttons and the disabled state in sync.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.util.QaAutomationUtil;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.util.TradableUtil;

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
import com.cylania.javafx.util.PseudoUtil;
import tasty.ui.orderentry.StrategyBuilderManager;

public class StrategyView extends Region {
	/**
	 * Matches the widths laid out in layoutChildren: 120 + 4 × 60 + 30 = 390 in OPTION_TYPE mode,
	 * and 120 + 60 + 60 + 120 + 30 = 390 otherwise.
	 */
	public static final double WIDTH = 390.0;

	public static final String CSS_BUTTON_CLASS = "strategy-button";

	/**
	 * A single static helper serves all instances; the pseudo-class state it sets lives on each
	 * node passed to it.
	 */
	private static EnumPseudoClassHelper<Mode> modePseudoHelper = new  EnumPseudoClassHelper<>(Mode.class, Mode.values());
	public static final String CSS_STYLE = "order-entry-builder-strategy";

	protected final Button longPositionTypeButton =
			NodeUtil.addStyleClass(new Button(TextBundle.ORDER_ENTRY.getNestedText(PositionType.LONG).toUpperCase()), "tronics-first");
	protected final Button shortPositionTypeButton =
			NodeUtil.addStyleClass(new Button(TextBundle.ORDER_ENTRY.getNestedText(PositionType.SHORT).toUpperCase()), "tronics-first");

	/**
	 * The reverse button shows the LONG label and the normal button the SHORT label.
	 * setUpEnumPseudoClasses styles them with the same PositionType pseudo-classes as the
	 * long/short pair.
	 */
	protected final Button reverseReversibleTypeButton =
			NodeUtil.addStyleClass(new Button(TextBundle.ORDER_ENTRY.getNestedText(PositionType.LONG).toUpperCase()), "tronics-first");
	protected final Button normalReversibleTypeButton =
			NodeUtil.addStyleClass(new Button(TextBundle.ORDER_ENTRY.getNestedText(PositionType.SHORT).toUpperCase()), "tronics-first");

	protected final Button callOptionTypeButton =
			NodeUtil.addStyleClass(new Button(TextBundle.SECURITY.getNestedText(OptionType.CALL).toUpperCase()), "tronics-first");
	protected final Button putOptionTypeButton =
			NodeUtil.addStyleClass(new Button(TextBundle.SECURITY.getNestedText(OptionType.PUT).toUpperCase()), "tronics-first");
	protected final Button placeholderButton =
			NodeUtil.addStyleClass(new Button("--"), "tronics-first");
	protected final Button descriptionButton =
			NodeUtil.addStyleClass(new Button(), "order-entry-builder-strategy-description");
	protected final Button goButton = new Button("GO");
	private final ObjectProperty<StrategyBuilderManager.StrategyConfig> strategyConfig = new SimpleObjectProperty<>(this, "strategyConfig");
	protected final OrderEntryBuilderController orderEntryBuilderController;
	/**
	 * The strong reference held in this field keeps the listener alive only as long as this view.
	 * The controller sees it only through the weak wrapper below, so registering it does not keep
	 * the view reachable.
	 */
	private final ChangeListener<UnderlyingQuote> underlyingQuoteChangeListener = (observable, oldValue, newValue) -> {
		setDisable(determineDisableState());
	};
	private final WeakChangeListener<UnderlyingQuote> weakUnderlyingQuoteChangeListener =
			new WeakChangeListener<>(underlyingQuoteChangeListener);
	/**
	 * Held in a field for the same reason as underlyingQuoteChangeListener: the registered
	 * WeakChangeListener alone would let the lambda be collected.
	 */
	private final ChangeListener<UnderlyingQuote> assetTypeChangeListener;
	private final ChangeListener<Boolean> optionChainEmptyChangeListener;
	private final JavaFxLoopUpdater strategySelectorViewUpdater = JavaFxLoopUpdater.createScheduleOnce();
	
	protected Mode mode;

	public StrategyView(OrderEntryBuilderController orderEntryBuilderController, boolean highlight) {
		this.orderEntryBuilderController = orderEntryBuilderController;
		getStyleClass().add(CSS_STYLE);
		setPrefWidth(WIDTH);

		longPositionTypeButton.getStyleClass().addAll("order-entry-builder-strategy-position-type", CSS_BUTTON_CLASS);
		shortPositionTypeButton.getStyleClass().addAll("order-entry-builder-strategy-position-type", CSS_BUTTON_CLASS);
		normalReversibleTypeButton.getStyleClass().addAll("order-entry-builder-strategy-position-type", CSS_BUTTON_CLASS);
		reverseReversibleTypeButton.getStyleClass().addAll("order-entry-builder-strategy-position-type", CSS_BUTTON_CLASS);
		callOptionTypeButton.getStyleClass().addAll("order-entry-builder-strategy-option-type", CSS_BUTTON_CLASS);
		putOptionTypeButton.getStyleClass().addAll("order-entry-builder-strategy-option-type", CSS_BUTTON_CLASS);
		placeholderButton.getStyleClass().addAll("order-entry-builder-strategy-positionType", CSS_BUTTON_CLASS);
		goButton.getStyleClass().add("order-entry-builder-strategy-go-button");
		assetTypeChangeListener = (observable, oldValue, newValue) -> {
			// When both quotes exist and share an asset type, nothing the buttons depend on has
			// changed. A change from or to null always falls through to a refresh.
			if(null != oldValue && null != newValue && oldValue.getAssetType() == newValue.getAssetType()) {
				return;
			}
			StrategyBuilderManager.StrategyConfig strategyEntry = getStrategyConfig();
			if(strategyEntry != null) {
				// asset type of the underlying has changed, refresh the buttons
				this.updateButtons(strategyEntry);
			}
		};
		// This listens to the order entry controller's underlying quote. The disable listener
		// further down uses the builder controller's own underlyingQuoteProperty.
		orderEntryBuilderController.getOrderEntryController().underlyingQuoteProperty().addListener(new WeakChangeListener<>(assetTypeChangeListener));
		optionChainEmptyChangeListener = (observable, oldValue, newValue) -> {
			updateButtons(getStrategyConfig());
			setDisable(determineDisableState());
		};
		orderEntryBuilderController.getOrderEntryController().optionChainEmpty().addListener(new WeakChangeListener<>(optionChainEmptyChangeListener));

		EventHandler<ActionEvent> actionEventEventHandler = e -> {
			doStrategy();
		};
		goButton.setOnAction(actionEventEventHandler);

		// Selector handlers mutate the config object in place, which does not call set on the
		// strategyConfig property and so fires none of its listeners. This handler therefore
		// refreshes the buttons explicitly before publishing the config as the favorite.
		EventHandler<ActionEvent> setFavoriteHandler = e -> {
			e.consume();
			updateButtons(getStrategyConfig());
			orderEntryBuilderController.setFavoriteStrategy(getStrategyConfig());
		};
		// The selector buttons are only children after updateButtons ran with a non-null config,
		// so getStrategyConfig() is non-null when they can be clicked.
		longPositionTypeButton.setOnAction(e -> {
			getStrategyConfig().setPositionType(PositionType.LONG);
			setFavoriteHandler.handle(e);
		});
		shortPositionTypeButton.setOnAction(e -> {
			getStrategyConfig().setPositionType(PositionType.SHORT);
			setFavoriteHandler.handle(e);
		});
		reverseReversibleTypeButton.setOnAction(e -> {
			getStrategyConfig().setReversibleType(ReversibleType.REVERSE);
			setFavoriteHandler.handle(e);
		});
		normalReversibleTypeButton.setOnAction(e -> {
			getStrategyConfig().setReversibleType(ReversibleType.NORMAL);
			setFavoriteHandler.handle(e);
		});
		callOptionTypeButton.setOnAction(e -> {
			getStrategyConfig().setOptionType(OptionType.CALL);
			setFavoriteHandler.handle(e);
		});
		putOptionTypeButton.setOnAction(e -> {
			getStrategyConfig().setOptionType(OptionType.PUT);
			setFavoriteHandler.handle(e);
		});
		placeholderButton.setOnAction(setFavoriteHandler);
		descriptionButton.setOnAction(setFavoriteHandler);
		// Highlighting marks this view when its config equals the controller's favorite. It is
		// re-checked from both sides: when the favorite changes and when this view gets a new
		// config.
		if (highlight) {
			orderEntryBuilderController.favoriteStrategyProperty().addListener((observable, oldValue, newValue) -> {
				pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, newValue.equals(getStrategyConfig()));
			});
			strategyConfig.addListener((observable, oldValue, newValue) -> {
				pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, newValue.equals(orderEntryBuilderController.getFavoriteStrategy()));
			});
		}
		orderEntryBuilderController.underlyingQuoteProperty().addListener(weakUnderlyingQuoteChangeListener);

		// Every new config rebuilds the children and mode first, since determineDisableState reads
		// the play that the new mode selects.
		strategyConfig.addListener((observable, oldValue, newValue) -> {
			updateButtons(newValue);
			setDisable(determineDisableState());
		});

		// The run fires when any of the three favorite selector properties changes, and passes the
		// controller's current favorite strategy.
		strategySelectorViewUpdater.on(orderEntryBuilderController.favoriteOptionTypeProperty())
		                           .on(orderEntryBuilderController.favoritePositionTypeProperty())
		                           .on(orderEntryBuilderController.favoriteReversibleTypeProperty())
		                           .thenRun(() -> {
			                           updateHighlightedSelector(orderEntryBuilderController.getFavoriteStrategy());
		                           });
		// Until a config is set, mode stays null and layoutChildren places nothing. These two
		// children are just the initial content.
		getChildren().addAll(descriptionButton, goButton);
	}

	/**
	 * Only a view showing the same Strategy as the favorite copies the favorite's option, position
	 * and reversible types into its own config. Every view still refreshes its buttons, because
	 * the in-place changes fire no property listener.
	 */
	private void updateHighlightedSelector(StrategyBuilderManager.StrategyConfig favoriteStrategy) {
		if (isStrategyMatch()) {
			getStrategyConfig().setOptionType(favoriteStrategy.getOptionType());
			getStrategyConfig().setPositionType(favoriteStrategy.getPositionType());
			getStrategyConfig().setReversibleType(favoriteStrategy.getReversibleType());
		}
		updateButtons(getStrategyConfig());
	}

	private boolean isStrategyMatch() {
		return orderEntryBuilderController.getFavoriteStrategy().getStrategy()
		                .equals(getStrategyConfig().getStrategy());
	}

	/**
	 * Checks run from cheapest to most specific. Any of these disables the row: no matching play,
	 * no underlying quote, a stock-leg play on a fake underlying, an empty option chain for
	 * anything but STOCK, or a liquidity-pool conflict.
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
		if(orderEntryBuilderController.getOrderEntryController().optionChainEmpty().get() &&
				!(currentStrategyPlay.getStrategy().equals(Strategy.STOCK))) {
			return true;
		}
		return isInvalidLiquidityAllocation(currentStrategyPlay.getStrategy());
	}

	/**
	 * True only when the strategy is outside OrderEntryBuilder.STRATEGIES_LIQUIDITY_POOLS while
	 * the current underlying is a security that LiquidityPoolSecurity supports. A non-pool
	 * underlying never makes this true.
	 */
	protected boolean isInvalidLiquidityAllocation(Strategy strategy) {
		return !OrderEntryBuilder.STRATEGIES_LIQUIDITY_POOLS.contains(strategy) &&
		LiquidityPoolSecurity.supportsSecurity(orderEntryBuilderController.getOrderEntryController().getUnderlyingSecurity());
	}

	private void doStrategy() {
		// refresh the buttons from the current strategy config before setting up the trade
		updateButtons(getStrategyConfig());

		// The refresh above also recomputes mode, which getCurrentStrategyPlay reads to decide
		// which selector values to pass to findPlay.
		orderEntryBuilderController.setupTrade(getCurrentStrategyPlay(), getStrategyConfig());

		// close the strategy popups once a strategy was chosen
		fireEvent(new CloseAllStrategiesPopupEvent());
	}

	/**
	 * Children are cleared first and rebuilt in a fixed order that layoutChildren indexes into. A
	 * null config leaves no children and a null mode, so layout and getCurrentStrategyPlay both do
	 * nothing.
	 */
	protected void updateButtons(StrategyBuilderManager.StrategyConfig strategyConfig) {
		getChildren().clear();
		if(null == strategyConfig) {
			mode = null;
			descriptionButton.setText(null);
			modePseudoHelper.clearAll(this);
			return;
		}
		setDescriptionText(strategyConfig);
		setUpChildren(strategyConfig);
		setUpEnumPseudoClasses(strategyConfig);
		setUpQaAutomationIds(strategyConfig);
	}

	private void setUpChildren(StrategyBuilderManager.StrategyConfig strategyConfig) {
		// Mode is chosen in two steps, and a visible option type always wins. Reversible and
		// option both visible gives OPTION_TYPE, so findPlay then gets position and option types
		// but no reversible type. Neither visible gives POSITION_TYPE_ONLY with the placeholder
		// shown.
		if(strategyConfig.isReversibleTypeVisible()) {
			getChildren().addAll(reverseReversibleTypeButton, normalReversibleTypeButton);
			mode = Mode.REVERSE_TYPE;
		} else {
			getChildren().addAll(longPositionTypeButton, shortPositionTypeButton);
			mode = Mode.POSITION_TYPE_ONLY;
		}
		if(strategyConfig.isOptionTypeVisible()) {
			getChildren().addAll(callOptionTypeButton, putOptionTypeButton);
			mode = Mode.OPTION_TYPE;
		} else {
			getChildren().addAll(placeholderButton);
		}
		// The resulting child order is two selectors, then either call/put or the placeholder,
		// then the description, then GO.
		getChildren().addAll(descriptionButton, goButton);
		modePseudoHelper.clearAndSet(this, mode);
	}

	private void setDescriptionText(StrategyBuilderManager.StrategyConfig strategyConfig) {
		Strategy strategy = strategyConfig.getStrategy();
		Security underlyingSecurity = orderEntryBuilderController.getOrderEntryController().getUnderlyingSecurity();
		// A STOCK strategy on a futures underlying is labelled with the futures asset-type text
		// rather than the strategy description. With no underlying security the description is
		// used.
		if (null != underlyingSecurity
				&& Strategy.STOCK == strategy
				&& underlyingSecurity.getAssetType().isFutures()) {
			String nestedText = TextBundle.SECURITY.getNestedText(AssetType.FUTURES).toUpperCase();
			descriptionButton.setText(nestedText);
		} else {
			descriptionButton.setText(strategy.getDescription().toUpperCase());
		}
	}

	private void setUpEnumPseudoClasses(StrategyBuilderManager.StrategyConfig strategyConfig) {
		PositionType positionType = strategyConfig.getPositionType();
		ReversibleType reversibleType = strategyConfig.getReversibleType();
		OptionType optionType = strategyConfig.getOptionType();
		// A null type leaves the matching buttons' pseudo-classes as they were. The unselected
		// button of each pair is set to NO_POSITION, or has its option pseudo-class cleared.
		if(positionType != null && positionType.isLong()) {
			EnumPseudo.POSITION_TYPE.clearAndSet(shortPositionTypeButton, PositionType.NO_POSITION);
			EnumPseudo.POSITION_TYPE.clearAndSet(longPositionTypeButton, PositionType.LONG);
		} else if(positionType != null && positionType.isShort()) {
			EnumPseudo.POSITION_TYPE.clearAndSet(shortPositionTypeButton, PositionType.SHORT);
			EnumPseudo.POSITION_TYPE.clearAndSet(longPositionTypeButton, PositionType.NO_POSITION);
		}
		// Reversible buttons reuse the position-type pseudo-classes. REVERSE marks the reverse
		// button LONG, and NORMAL marks the normal button SHORT.
		if (reversibleType != null && reversibleType.equals(ReversibleType.REVERSE)) {
			EnumPseudo.POSITION_TYPE.clearAndSet(normalReversibleTypeButton, PositionType.NO_POSITION);
			EnumPseudo.POSITION_TYPE.clearAndSet(reverseReversibleTypeButton, PositionType.LONG);
		} else if (reversibleType != null && reversibleType.equals(ReversibleType.NORMAL)) {
			EnumPseudo.POSITION_TYPE.clearAndSet(normalReversibleTypeButton, PositionType.SHORT);
			EnumPseudo.POSITION_TYPE.clearAndSet(reverseReversibleTypeButton, PositionType.NO_POSITION);
		}
		if (optionType != null && optionType.isCall()) {
			EnumPseudo.OPTION_TYPE.clearAll(putOptionTypeButton);
			EnumPseudo.OPTION_TYPE.clearAndSet(callOptionTypeButton, OptionType.CALL);
		} else if(optionType != null && optionType.isPut()) {
			EnumPseudo.OPTION_TYPE.clearAndSet(putOptionTypeButton, OptionType.PUT);
			EnumPseudo.OPTION_TYPE.clearAll(callOptionTypeButton);
		}
	}

	private void setUpQaAutomationIds(StrategyBuilderManager.StrategyConfig strategyConfig) {
		Strategy strategy = strategyConfig.getStrategy();
		// The reversible pair gets the same long/short identifiers as the long/short pair.
		// setUpChildren adds only one pair at a time, so only one button of each identifier is
		// attached.
		StrategyIdentifiers ids = StrategyViewIdentifierLookup.getIdentifiers(strategy);
		QaAutomationUtil.withAutomationId(reverseReversibleTypeButton, ids.getLongPositionTypeIdentifier());
		QaAutomationUtil.withAutomationId(normalReversibleTypeButton, ids.getShortPositionTypeIdentifier());
		QaAutomationUtil.withAutomationId(longPositionTypeButton, ids.getLongPositionTypeIdentifier());
		QaAutomationUtil.withAutomationId(shortPositionTypeButton, ids.getShortPositionTypeIdentifier());
		QaAutomationUtil.withAutomationId(callOptionTypeButton, ids.getCallOptionTypeIdentifier());
		QaAutomationUtil.withAutomationId(putOptionTypeButton, ids.getPutOptionTypeIdentifier());
		QaAutomationUtil.withAutomationId(descriptionButton, ids.getStrategyIdentifier());
		QaAutomationUtil.withAutomationId(goButton, ids.getGoButtonIdentifier());
	}

	public StrategyPlay getCurrentStrategyPlay() {
		// mode is non-null only after updateButtons ran with a non-null config, which makes
		// getStrategyConfig() safe below as long as the config has not been swapped since.
		if (null == mode) {
			return null;
		}
		StrategyBuilderManager.StrategyConfig strategyEntry = getStrategyConfig();
		// Values the current mode does not use are passed as null. For example, POSITION_TYPE_ONLY
		// with LONG and a stale CALL in the config looks up findPlay(LONG, null, null).
		PositionType positionType = mode.usePositionType ? strategyEntry.getPositionType() : null;
		OptionType optionType = mode.useOptionType ? strategyEntry.getOptionType() : null;
		ReversibleType reversibleType = mode.useReversibleType ? strategyEntry.getReversibleType() : null;
		Strategy strategy = strategyEntry.getStrategy();
		return strategy.findPlay(positionType, optionType, reversibleType);
	}

	@Override
	protected void layoutChildren() {
		if (null == mode) {
			return;
		}
		ObservableList<Node> children = getChildren();

		// The description is placed first at the content start, even though it sits fourth or
		// fifth in the child list. Each leftToRight result is used as the x for the next node.
		InsetsHelper helper = InsetsHelper.create(this);
 		double x = helper.contentX;
 		x = helper.leftToRight(descriptionButton, x, 120);
 		// In OPTION_TYPE mode children 0–3 are the two position or reversible selectors followed
 		// by call and put, each 60 wide.
 		if (Mode.OPTION_TYPE == mode) {
 			Node node1 = children.get(0);
 			Node node2 = children.get(1);
 			Node node3 = children.get(2);
 			Node node4 = children.get(3);
			x = helper.leftToRight(node1, x, 60);
			x = helper.leftToRight(node2, x, 60);
			x = helper.leftToRight(node3, x, 60);
			x = helper.leftToRight(node4, x, 60);
		} else {
			// Children 0 and 1 are the two visible selectors. The placeholder is referenced
			// directly and given the 120 that the call/put pair would otherwise take.
			Node node1 = children.get(0);
			Node node2 = children.get(1);
			x = helper.leftToRight(node1, x, 60);
			x = helper.leftToRight(node2, x, 60);
			x = helper.leftToRight(placeholderButton, x, 120);
		}
 		helper.leftToRight(goButton, x, 30);
	}

	public StrategyBuilderManager.StrategyConfig getStrategyConfig() {
		return strategyConfig.get();
	}

	public ObjectProperty<StrategyBuilderManager.StrategyConfig> strategyConfigProperty() {
		return strategyConfig;
	}

	public void setStrategyConfig(StrategyBuilderManager.StrategyConfig strategyConfig) {
		this.strategyConfig.set(strategyConfig);
	}

	/**
	 * Each flag tells getCurrentStrategyPlay whether to pass the config's value for that dimension
	 * to Strategy.findPlay or to pass null instead.
	 */
	enum Mode {
		/**
		 * REVERSE_TYPE uses only the reversible type, OPTION_TYPE uses position and option types,
		 * and POSITION_TYPE_ONLY uses the position type alone.
		 */
		REVERSE_TYPE(false, false, true), OPTION_TYPE(true, true, false), POSITION_TYPE_ONLY(true, false, false);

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
