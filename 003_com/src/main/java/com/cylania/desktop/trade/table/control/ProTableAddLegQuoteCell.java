/*
 * A table cell that shows an option quote number and, when that number is left-clicked, adds the
 * option as an order leg, choosing the action from the column's quote field with an opening
 * position effect. It registers a weak observer with the structure-changed tracker, and on each
 * structure change it sets the MATCHED pseudo-class when the tracked order entry's legs contain
 * this cell's security; updateItem reruns the same check when the cell is reused. It also watches
 * the quote's direction key and replays a bloom timeline on changes. Each source change stops the
 * timeline and moves that observer from the old quote to the new one. The context menu offers to
 * chart the same security that getSecurity resolves.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.trade.table.model.ProTableNumericColumn;
import com.cylania.desktop.trade.table.model.ProTableQuoteColumn;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.PositionEffect;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.ActionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import javafx.animation.Timeline;
import javafx.scene.CacheHint;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;

import javax.inject.Inject;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.AnimationUtil;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.javafx.util.TextUtil;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiBouleDirectionField;
import tasty.ui.boule.UiViewNumericDirectionAdapter;
import tasty.ui.orderentry.table.ProTableRowEntry;
import tasty.ui.orderentry.table.ProTableStrikeEntry;

public class ProTableAddLegQuoteCell extends ProTableQuoteCell {
	private final OrderEntryManager orderEntryManager;
	private final StructureChangedTracker structureChangedTracker;
	/**
	 * Held in a field because only the weak wrapper on the next line is handed to the tracker, so
	 * the cell itself keeps this lambda reachable.
	 */
	private final Observer<StructureChangedEvent> orderEntryChanged = event -> checkOptionLegMatch();
	private final WeakObserver<StructureChangedEvent> weakOrderEntryChanged = new WeakObserver<>(orderEntryChanged);
	private final Timeline timeline = AnimationUtil.createEffectTimeline(this, AnimationUtil.createBloom());
	
	@Inject
	public ProTableAddLegQuoteCell(
			final OrderEntryManager orderEntryManager,
			final QuoteService quoteService,
			final StructureChangedTracker structureChangedTracker,
			final SelectedSecurityController selectedSecurityController,
			final DesktopEventBus desktopEventBus) {
        super(quoteService);
        this.structureChangedTracker = structureChangedTracker;
        
        // The same text node gets the clickable styling here and the add-leg styling below, and
        // its pick result is what handleClicked tests.
        final PlainText textNode = numericText.getNode();
        textNode.getStyleClass().add("numeric-clickable");
        
        this.orderEntryManager = orderEntryManager;

        setCacheHint(CacheHint.SPEED);

        setOnMouseClicked(this::handleClicked);

        ContextMenuItemFactory.addViewInChartMenuToCell("View option in chart", this::getSecurity, selectedSecurityController, desktopEventBus, this);
        
        structureChangedTracker.addObserver(weakOrderEntryChanged);
        
        textNode.getStyleClass().add("trade-table-column-add-leg");
        
        // Every text change resizes the node to its measured width plus 10, so a number measuring
        // 32 wide gets a wrapping width of 42 and stays on one line.
        textNode.textProperty().addListener((observable, oldValue, newValue) -> {
        	final double textWidth = TextUtil.calcWidth(textNode.getFont(), textNode.getText());
        	final double extraWidth = 10;
        	final double wrappingWidth = extraWidth + textWidth;
        	textNode.setWrappingWidth(wrappingWidth);
        });
        
        // If the current field is not a direction field, the method returns before touching either
        // quote, so no observer is added or removed.
        numericText.sourceProperty().addListener((observable, oldValue, newValue) -> {    		
    		timeline.stop();
    		final UiBouleDirectionField<? super OptionQuote> directionField = getNumericDirectionField();
    		if (null == directionField) {
    			return;
    		}
        	final Key directionKey = directionField.getDirectionKey();
    		if (null != oldValue) {
    			oldValue.removeObserver(directionKey, weakDirectionObserver);
    		}
    		if (null != newValue) {
    			newValue.addObserver(directionKey, weakDirectionObserver);
    		}
        });
	}
	
	@SuppressWarnings("unchecked")
	private UiBouleDirectionField<? super OptionQuote> getNumericDirectionField() {
		final UiBouleBaseField<? super UiViewNumericDirectionAdapter, ? super OptionQuote> field = numericText.getField();
    	if (!(field instanceof UiBouleDirectionField)) {
    		return null;
    	}	    	
    	return (UiBouleDirectionField<? super OptionQuote>)field;		
	}
	
	/**
	 * The direction seen at the previous change event; it starts as null.
	 */
	private NumericDirection lastDirection;
	/**
	 * The bloom replays only when the new direction equals lastDirection. For example, UP then UP
	 * plays on the second event, while UP then DOWN does not. The first event plays only if the
	 * getter returns null.
	 */
	private final Observer<ChangeEvent> directionObserver = event -> {
    	final UiBouleDirectionField<? super OptionQuote> field = getNumericDirectionField();
    	if (null == field) {
    		return;
    	}
    	final NumericDirection newDirection = field.getDirectionGetter().apply(numericText.getSource());
    	if (lastDirection == newDirection) {
    		timeline.playFromStart();
    	}
    	lastDirection = newDirection;
	};
	private final WeakObserver<ChangeEvent> weakDirectionObserver = new WeakObserver<>(directionObserver);
		
	
	/**
	 * Called from tracker events and from updateItem, so the highlight follows both order changes
	 * and cell reuse.
	 */
	protected void checkOptionLegMatch() {
		numericText.getNode().pseudoClassStateChanged(PseudoUtil.MATCHED, containsSecurity());
	}
	
	/**
	 * Resolves the option of the column's option type at the row's strike. It returns null for
	 * rows that are not strike entries and for a cell with no column. The chart menu and the leg
	 * matching both use it.
	 */
	private Security getSecurity() {
        final ProTableRowEntry item = getItem();
        if (!(item instanceof ProTableStrikeEntry)) {
        	return null;
        }        
        final ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry)item;
		final OptionStrike optionStrike = strikeEntry.getOptionStrike();
		final ProTableNumericColumn proTableColumn = getProTableColumn();
        if (null == proTableColumn) {
            return null;
        } 
        
        final OptionType optionType = proTableColumn.getOptionType();
        return optionStrike.getSecurity(optionType);		
	}
	
	/**
	 * Returns false when there is no security or no tracked order entry. Otherwise it searches the
	 * legs with SecurityEntriesUtil.
	 */
	private boolean containsSecurity() {
		final Security security = getSecurity();
		if (null == security) {
			return false;
		}
		
		final OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
		if (null == orderEntry) {
			return false;
		}		
		
		return SecurityEntriesUtil.contains(orderEntry.getLegs(), security);
	}

    /**
     * Acts only on primary clicks on strike rows whose pick hits a Text node, and consumes the
     * event so further handlers do not see it. The cast to ProTableQuoteColumn requires that this
     * cell sits in a quote column.
     */
    protected void handleClicked(final MouseEvent mouseEvent) {
        if (!(getItem() instanceof ProTableStrikeEntry)) {
        	return;
        }

        if (MouseButton.PRIMARY != mouseEvent.getButton()) {
            return;
        }

        if (!(mouseEvent.getPickResult().getIntersectedNode() instanceof Text)) {
        	// Only do the action on a mouse click on the "text" -- that is, the number.
        	return;
        }

        mouseEvent.consume();

		final ProTableQuoteColumn column = (ProTableQuoteColumn)getProTableColumn();		
		final ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry)getItem();
		
		final Security security = strikeEntry.getOptionStrike().getSecurity(column.getOptionType());
		final Action action = determineAction(column);
		orderEntryManager.addOrderLeg(security, action);    		
	}

    /**
     * Maps the field key to an action through ActionUtil with OPEN. A key that is not a
     * Quote.Property throws IllegalStateException, so the column's field must be keyed by a quote
     * property.
     */
    public static Action determineAction(final ProTableQuoteColumn column) {
    	final Key field = column.getField().getKey();
    	if (field instanceof Quote.Property) {
    		return ActionUtil.actionForQuoteField((Quote.Property)field, PositionEffect.OPEN);
    	}
    	throw new IllegalStateException();
    }
    
    @Override
    protected void updateItem(final ProTableRowEntry item, boolean empty) {
        super.updateItem(item, empty);
        checkOptionLegMatch();
    }
}
