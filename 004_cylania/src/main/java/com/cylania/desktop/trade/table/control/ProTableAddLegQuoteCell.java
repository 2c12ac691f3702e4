/*
 * A quote cell in the option chain that adds an order leg when its number is clicked, opening a
 * position with the action matched to the column's quote field. It marks the text with the MATCHED
 * pseudo-class when the cell's option is already among the current order entry's legs. That check
 * runs again on each structure change reported by the tracker and on each item update. A bloom
 * timeline plays when a quote direction event reports the same direction as the previous one. Only
 * weak wrappers are registered as observers, while the lambdas themselves are held in fields that
 * live as long as the cell.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.boule.BouleDirectionField;
import com.cylania.desktop.trade.table.model.ProTableNumericColumn;
import com.cylania.desktop.trade.table.model.ProTableQuoteColumn;
import com.cylania.desktop.trade.table.model.ProTableRowEntry;
import com.cylania.desktop.trade.table.model.ProTableStrikeEntry;
import com.cylania.javafx.util.AnimationUtil;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.javafx.util.TextUtil;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.PositionEffect;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.ActionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import javafx.animation.Timeline;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;

public class ProTableAddLegQuoteCell
        extends ProTableQuoteCell {

    private final OrderEntryManager orderEntryManager;
    private final StructureChangedTracker structureChangedTracker;
    /**
     * The lambda is held here so it stays reachable; only its WeakObserver wrapper is registered
     * with the tracker.
     */
    private final Observer orderEntryChanged = e -> checkOptionLegMatch();
    private final WeakObserver weakOrderEntryChanged = new WeakObserver(orderEntryChanged);

    private final Timeline timeline;
    /**
     * Starts null, so the first direction event plays the bloom only if the getter also returns
     * null.
     */
    private NumericDirection lastDirection;

    private final Observer<ChangeEvent> directionObserver = (e) -> this.handleDirectionChanged(e);
    private final WeakObserver<ChangeEvent> weakDirectionObserver = new WeakObserver<>(directionObserver);

    public ProTableAddLegQuoteCell(
            OrderEntryManager orderEntryManager,
            QuoteService quoteService,
            StructureChangedTracker structureChangedTracker) {
        super(quoteService);
        // The bloom effect timeline; it is stopped whenever the cell switches to another quote.
        this.timeline = AnimationUtil.createEffectTimeline(this, AnimationUtil.createBloom());
        this.structureChangedTracker = structureChangedTracker;
        numericText.getStyleClass().add("numeric-clickable");
        this.orderEntryManager = orderEntryManager;
        setOnMouseClicked(e -> this.handleClicked(e));
        // Registered once in the constructor and never removed here.
        structureChangedTracker.addObserver(weakOrderEntryChanged);

        // fixed wrapping width, slightly wider than the measured text width
        numericText.getStyleClass().add("trade-table-column-add-leg");
        numericText.textProperty().addListener((observable, oldValue, newValue) -> {
            double textWidth = TextUtil.calcWidth(numericText.getFont(), numericText.getText());
            // Example: text measured at 42.5 pixels gets a wrapping width of 52.5.
            double wrappingWidth = 10.0 + textWidth;
            numericText.setWrappingWidth(wrappingWidth);
        });

        // When the cell moves to another quote, the direction observer is moved from the old quote
        // to the new one under the field's direction key.
        numericText.sourceProperty().addListener((observable, oldValue, newValue) -> {
            timeline.stop();
            // The raw cast requires the bound field to be a BouleDirectionField; any other field
            // type throws ClassCastException here.
            BouleDirectionField<Quote> directionField = (BouleDirectionField) numericText.getField();
            if(null == directionField) {
                return;
            }
            Key directionKey = directionField.getDirectionKey();
            if(null != oldValue) {
                oldValue.removeObserver(directionKey, weakDirectionObserver);
            }
            if(null != newValue) {
                newValue.addObserver(directionKey, weakDirectionObserver);
            }

        });
    }


    /**
     * The direction is read through the field's getter from the current source and compared by
     * identity with the previous one.
     */
    private void handleDirectionChanged(ChangeEvent e) {
        BouleDirectionField<Quote> directionField = (BouleDirectionField) numericText.getField();
        NumericDirection newDirection = directionField.getDirectionGetter().apply(numericText.getSource());

        if(lastDirection == newDirection) {
            timeline.playFromStart();
        }
        lastDirection = newDirection;
    }

    protected void checkOptionLegMatch() {
        numericText.pseudoClassStateChanged(PseudoUtil.MATCHED, containsSecurity());
    }

    /**
     * Returns false for non-strike rows, a missing column, a strike without a security for the
     * column's option type, or no current order entry; otherwise it checks whether that security
     * is among the entry's legs.
     */
    private boolean containsSecurity() {
        ProTableRowEntry item = getItem();
        if(false == item instanceof ProTableStrikeEntry) {
            return false;
        }
        ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry) item;
        OptionStrike optionStrike = strikeEntry.getOptionStrike();

        ProTableNumericColumn proTableColumn = getProTableColumn();
        if(null == proTableColumn) {
            return false;
        }
        OptionType optionType = proTableColumn.getOptionType();
        Security security = optionStrike.getSecurity(optionType);
        if(null == security) {
            return false;
        }

        OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        if(null == orderEntry) {
            return false;
        }

        return SecurityEntriesUtil.contains(orderEntry.getLegs(), security);
    }

    /**
     * The guards run in order, and the event is consumed only once all of them pass, so other
     * clicks keep propagating.
     */
    protected void handleClicked(MouseEvent mouseEvent) {
        if(false == getItem() instanceof ProTableStrikeEntry) {
            // only clickable on strike quote cells
            return;
        }
        if(MouseButton.PRIMARY != mouseEvent.getButton()) {
            // must be a primary button click.
            return;
        }
        if(false == (mouseEvent.getPickResult().getIntersectedNode() instanceof Text)) {
            // only clickable on text, not the containing space
            return;
        }
        mouseEvent.consume();
        
        // Assumes the column is a ProTableQuoteColumn; another numeric column type fails this
        // cast.
        ProTableQuoteColumn column = (ProTableQuoteColumn) getProTableColumn();
        ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry) getItem();

        Security security = strikeEntry.getOptionStrike().getSecurity(column.getOptionType());
        Action action = determineAction(column);
        orderEntryManager.addOrderLeg(security, action);
    }

    /**
     * Maps the column field's key to an action with an OPEN position effect; any key that is not a
     * Quote.Property throws IllegalStateException.
     */
    public static Action determineAction(ProTableQuoteColumn column) {
        Key key = column.getField().getKey();
        if(key instanceof Quote.Property) {
            return ActionUtil.actionForQuoteField((Quote.Property) key, PositionEffect.OPEN);
        }
        throw new IllegalStateException();
    }

    @Override
    protected void updateItem(ProTableRowEntry item, boolean empty) {
        // super switches the quote source for the new item first, so the match state is then
        // recomputed against the new row.
        super.updateItem(item, empty);

        checkOptionLegMatch();
    }

}
