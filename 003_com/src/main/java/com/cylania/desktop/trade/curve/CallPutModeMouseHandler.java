/*
 * Handles mouse input on a virtual flow of curve columns in call/put mode. attach installs four
 * event filters and turns off panning; detach removes them and turns panning back on. A press
 * outside a quote renderer cell turns panning on for that gesture, and the release turns it off
 * again. A click on a quote cell with a non-empty item fires a selection event for the item's
 * first strike. Entering a quote cell or a tick column fires hover events that carry the first
 * visible cell's index and layout x. All events are fired on eventSource.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.trade.curve.control.OptionStrikeQuoteRendererCell;
import com.cylania.desktop.trade.curve.control.TickColumn;
import com.cylania.desktop.trade.event.OptionStrikeEvent;
import com.cylania.trade.model.OptionStrike;

import javafx.event.EventHandler;
import javafx.event.EventTarget;
import javafx.scene.Node;
import javafx.scene.control.skin.VirtualFlow;
import javafx.scene.input.MouseEvent;

import com.cylania.javafx.control.CollectionCell;
import tasty.ui.orderentry.curve.CurveCell;
import tasty.ui.orderentry.curve.CurveColumn;

public class CallPutModeMouseHandler {
    /**
     * Handlers are held as fields so detach removes the same instances that attach added; a new
     * method reference would not match and the filter would stay in place.
     */
    private final EventHandler<MouseEvent> handleMouseHover = this::handleMouseHover;
    private final EventHandler<MouseEvent> handleMouseClicked = this::handleMouseClicked;
    private final EventHandler<MouseEvent> handleMousePressed = this::handleMousePressed;
    private final EventHandler<MouseEvent> handleMouseReleased = this::handleMouseReleased;

    private final VirtualFlow<CollectionCell<CurveColumn>> flow;
    private final Node eventSource;
    /**
     * Guards attach and detach so filters are never added twice or removed when they are not
     * installed.
     */
    private boolean attached = false;


    public CallPutModeMouseHandler(VirtualFlow<CollectionCell<CurveColumn>> flow, Node eventSource) {
        this.flow = flow;
        this.eventSource = eventSource;
    }


    public void attach() {
        if (attached) return;

        flow.addEventFilter(MouseEvent.MOUSE_ENTERED_TARGET, handleMouseHover);
        flow.addEventFilter(MouseEvent.MOUSE_CLICKED, handleMouseClicked);
        flow.addEventFilter(MouseEvent.MOUSE_PRESSED, handleMousePressed);
        flow.addEventFilter(MouseEvent.MOUSE_RELEASED, handleMouseReleased);

        // Panning stays off while attached; handleMousePressed turns it on only for presses
        // outside quote cells.
        flow.setPannable(false);

        attached = true;
    }

    public void detach() {
        if (!attached) return;

        flow.removeEventFilter(MouseEvent.MOUSE_ENTERED_TARGET, handleMouseHover);
        flow.removeEventFilter(MouseEvent.MOUSE_CLICKED, handleMouseClicked);
        flow.removeEventFilter(MouseEvent.MOUSE_PRESSED, handleMousePressed);
        flow.removeEventFilter(MouseEvent.MOUSE_RELEASED, handleMouseReleased);

        flow.setPannable(true);

        attached = false;
    }


    /**
     * Ends a pan that handleMousePressed began; the release is consumed only in that case.
     */
    protected void handleMouseReleased(MouseEvent event) {
        if (flow.isPannable()) {
            flow.setPannable(false);

            event.consume();
        }
    }


    protected void handleMousePressed(MouseEvent event) {
        EventTarget target = event.getTarget();
        if (!(target instanceof Node)) {
            return;
        }

        Node node = (Node) target;
        // The renderer cell is looked up in the target node's properties under RENDERER_CELL; null
        // means the press did not land on a quote cell.
        OptionStrikeQuoteRendererCell cell = (OptionStrikeQuoteRendererCell)
                node.getProperties().get(OptionStrikeQuoteRendererCell.RENDERER_CELL);

        // A press outside quote cells switches panning on and is consumed, so no other handler
        // receives it.
        if (null == cell) {
            //  allow pan
            flow.setPannable(true);

            event.consume();
        }
    }


    protected void handleMouseClicked(MouseEvent event) {
        EventTarget target = event.getTarget();
        if (!(target instanceof Node)) {
            return;
        }

        Node node = (Node) target;
        OptionStrikeQuoteRendererCell cell = (OptionStrikeQuoteRendererCell)
                node.getProperties().get(OptionStrikeQuoteRendererCell.RENDERER_CELL);
        // Clicks outside quote cells, or on cells with a missing or empty item, pass on
        // unconsumed.
        if (null == cell) {
            return;
        }

        CurveCell curveCell = cell.getItem();
        if (null == curveCell || curveCell.isEmpty()) {
            return;
        }

        // Consumed before the event is fired, so no other handler reacts to the same click.
        event.consume();

        OptionStrike optionStrike = curveCell.getFirstStrike();

        eventSource.fireEvent(OptionStrikeEvent.selected(optionStrike, cell.getDefaultAction()));
    }


    /**
     * MOUSE_ENTERED_TARGET reaches this filter for entries into any descendant, so the target's
     * type decides which hover event to fire; other targets are left unconsumed.
     */
    protected void handleMouseHover(MouseEvent event) {
        EventTarget target = event.getTarget();
        
        //  hovering over a quote cell
        if (target instanceof OptionStrikeQuoteRendererCell) {
            event.consume();

            OptionStrikeQuoteRendererCell cell = (OptionStrikeQuoteRendererCell) target;
            triggerOptionStrikeHover(cell);
        }

        //  hovering over a tick column
        else if (target instanceof TickColumn) {
            event.consume();

            TickColumn column = (TickColumn) target;
            // The hover event for the column carries the first visible cell's index and layout x.
            final CollectionCell<CurveColumn> firstVisibleCell = flow.getFirstVisibleCell();
            eventSource.fireEvent(column.createColumnHover(firstVisibleCell.getIndex(), firstVisibleCell.getLayoutX()));
        }
    }


    /**
     * The cell hover event is always fired; the strike hover event is fired only when the cell has
     * an item and that item has a first strike.
     */
    private void triggerOptionStrikeHover(OptionStrikeQuoteRendererCell cell) {
        //  fire the cell hover event
        final CollectionCell<CurveColumn> firstVisibleCell = flow.getFirstVisibleCell();
        eventSource.fireEvent(cell.createCellHoverEvent(firstVisibleCell.getIndex(), firstVisibleCell.getLayoutX()));

        //  fire the hover event for the option strike
        CurveCell curveCell = cell.getItem();
        if (null == curveCell) {
            return;
        }

        OptionStrike optionStrike = curveCell.getFirstStrike();
        if (null != optionStrike) {
            eventSource.fireEvent(OptionStrikeEvent.hover(optionStrike, cell.getDefaultAction()));
        }
    }
}
