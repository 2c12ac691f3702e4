/*
 * Listens to mouse events on a virtual flow of curve columns and turns clicks and hovers on quote
 * cells into option-strike events, fired from a separate node. The same mouse events switch
 * panning on and off. attach and detach add or remove every filter together, and the attached flag
 * keeps either call from running twice. A press outside a quote cell turns panning on, and the
 * next release turns it off again. Hovering over a quote cell or a TickColumn fires a hover event
 * carrying the index and layoutX of the first visible cell, so listeners can relate it to the
 * current scroll state.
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
     * The handlers are kept in fields so that detach passes the same instances that attach
     * registered; a new method reference would not be equal and would not be removed.
     */
    private final EventHandler<MouseEvent> handleMouseHover = this::handleMouseHover;
    private final EventHandler<MouseEvent> handleMouseClicked = this::handleMouseClicked;
    private final EventHandler<MouseEvent> handleMousePressed = this::handleMousePressed;
    private final EventHandler<MouseEvent> handleMouseReleased = this::handleMouseReleased;
    private final VirtualFlow<CollectionCell<CurveColumn>> flow;
    private final Node eventSource;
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

        // While attached, panning stays off by default, and handleMousePressed turns it on only
        // for presses outside a quote cell.
        flow.setPannable(false); // waiting for pressed to enable
        attached = true;
    }

    public void detach() {
        if (!attached) return;
        flow.removeEventFilter(MouseEvent.MOUSE_ENTERED_TARGET, handleMouseHover);
        flow.removeEventFilter(MouseEvent.MOUSE_CLICKED, handleMouseClicked);
        flow.removeEventFilter(MouseEvent.MOUSE_PRESSED, handleMousePressed);
        flow.removeEventFilter(MouseEvent.MOUSE_RELEASED, handleMouseReleased);

        flow.setPannable(true); // set back to default
        attached = false;
    }

    /**
     * Ends a pan that handleMousePressed started: it turns panning off and consumes the release.
     * Releases that arrive while panning is already off pass through untouched.
     */
    protected void handleMouseReleased(MouseEvent event) {
        if (flow.isPannable()) {
            flow.setPannable(false);
            event.consume();
        }
    }

    protected void handleMousePressed(MouseEvent event) {
        EventTarget target = event.getTarget();
        if (!(target instanceof Node)) return;
        Node node = (Node) target;

        // A quote cell is found through the RENDERER_CELL entry in the target's properties map,
        // not through the target's type, so a target without that entry counts as outside any
        // cell.
        OptionStrikeQuoteRendererCell cell = (OptionStrikeQuoteRendererCell) node.getProperties().get(OptionStrikeQuoteRendererCell.RENDERER_CELL);
        if (null == cell) {
            // enable pan when the user presses & drags outside the OptionStrikeQuoteRendererCell
            flow.setPannable(true);
            event.consume();
        }
    }

    protected void handleMouseClicked(MouseEvent event) {
        EventTarget target = event.getTarget();
        if (!(target instanceof Node)) return;
        Node node = (Node) target;

        OptionStrikeQuoteRendererCell cell = (OptionStrikeQuoteRendererCell) node.getProperties().get(OptionStrikeQuoteRendererCell.RENDERER_CELL);
        // Clicks outside a quote cell are neither consumed nor turned into events, so they reach
        // the flow as usual.
        if (null == cell) return;

        final CurveCell curveCell = cell.getItem();
        // A cell with no item or an empty item also lets the click pass through unconsumed.
        if (null == curveCell || curveCell.isEmpty()) return;

        event.consume();
        OptionStrike optionStrike = curveCell.getFirstStrike();
        // The selection carries the item's first strike and the cell's default action.
        eventSource.fireEvent(OptionStrikeEvent.selected(optionStrike, cell.getDefaultAction()));
    }

    /**
     * Unlike click and press, the hover path checks the entered target's type directly, which is
     * possible because MOUSE_ENTERED_TARGET reports each node as it is entered.
     */
    protected void handleMouseHover(MouseEvent event) {
        EventTarget target = event.getTarget();
        if (target instanceof OptionStrikeQuoteRendererCell) {
            event.consume();

            OptionStrikeQuoteRendererCell cell = (OptionStrikeQuoteRendererCell) target;
            triggerOptionStrikeHover(cell);

        } else if (target instanceof TickColumn) {
            event.consume();

            TickColumn column = (TickColumn) target;
            CollectionCell<CurveColumn> firstVisibleCell = flow.getFirstVisibleCell();
            eventSource.fireEvent(column.createColumnHover(firstVisibleCell.getIndex(), firstVisibleCell.getLayoutX()));
        }
    }

    /**
     * The cell hover event is always fired. The OptionStrikeEvent.hover follows only when the cell
     * has an item and that item has a first strike.
     */
    private void triggerOptionStrikeHover(OptionStrikeQuoteRendererCell cell) {
        CollectionCell<CurveColumn> firstVisibleCell = flow.getFirstVisibleCell();
        eventSource.fireEvent(cell.createCellHoverEvent(firstVisibleCell.getIndex(), firstVisibleCell.getLayoutX()));

        // tell others what option symbol we're hovering over
        final CurveCell curveCell = cell.getItem();
        if (null == curveCell) return;

        OptionStrike optionStrike = curveCell.getFirstStrike();
        if (null != optionStrike) {
            eventSource.fireEvent(OptionStrikeEvent.hover(optionStrike, cell.getDefaultAction()));
        }
    }
}
