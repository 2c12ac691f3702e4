/*
 * Tracks the drag of an option leg view across the chain table and retargets the leg as the
 * pointer moves. handleDragDetected starts the drag and turns off table panning. Each
 * handleDragging call checks the node under the pointer; if it is a quote or strike cell on a
 * strike row, the leg's security is set from that strike. handleEnd turns panning back on, and
 * wasDraggedAndReset then reports the finished drag once.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.table.control.ProTableQuoteCell;
import com.cylania.desktop.trade.table.control.ProTableStrikeCell;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Security;

import java.util.function.Supplier;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.orderentry.table.ProTableRowEntry;
import tasty.ui.orderentry.table.ProTableStrikeEntry;

public class DragContext {

    private final OptionLegView node;
    private boolean dragging = false;
    /**
     * Set when a drag ends and cleared by wasDraggedAndReset.
     */
    private boolean dragged = false;

    public DragContext(OptionLegView node) {
        this.node = node;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void handleDragDetected(MouseEvent event) {
        dragging = true;

        /* Prevent the panning of the table while dragging. */
        node.proTableController.setPannable(false);
        event.consume();
    }

    public void handleEnd(MouseEvent event) {
        // Releases without a prior drag are ignored and left unconsumed, so ordinary clicks keep
        // reaching other handlers.
        if (!dragging) {
            return;
        }
        event.consume();

        /* Re-enable panning. */
        node.proTableController.setPannable(true);

        dragging = false;
        dragged = true;
    }

    public boolean wasDraggedAndReset() {
        // One-shot read: the first call after a drag ends returns true, and later calls return
        // false until another drag ends.
        boolean dragged = this.dragged;
        this.dragged = false;
        return dragged;
    }

    public void handleDragging(MouseEvent event) {
        event.consume();

        Node intersectedNode = event.getPickResult().getIntersectedNode();
        // Pointing at the dragged view itself, or at any other leg view, changes nothing.
        if (null == intersectedNode || intersectedNode == node || intersectedNode instanceof OptionLegView) {
            return;
        }

        ProTableQuoteCell quoteCell = getQuoteCell(intersectedNode);
        if (null != quoteCell) {
            // A quote cell sets the leg to its column's option type; dragging onto a put column
            // cell, for example, makes the leg the put at that row's strike.
            updateLegSecurity(quoteCell, () -> quoteCell.getProTableColumn().getOptionType());
            return;
        }

        ProTableStrikeCell strikeCell = getStrikeCell(intersectedNode);
        if (null != strikeCell) {
            // A strike cell keeps the leg's current call or put side and only changes the strike.
            updateLegSecurity(strikeCell, () -> node.getOrderEntryLeg().getCallOrPut());
        }
    }

    private void updateLegSecurity(SimpleTableCell<ProTableRowEntry> cell, Supplier<OptionType> optionTypeSupplier) {
        ProTableRowEntry item = cell.getItem();
        if (!(item instanceof ProTableStrikeEntry)) {
            return;
        }

        OptionType optionType = optionTypeSupplier.get();
        ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry) item;
        OptionStrike optionStrike = strikeEntry.getOptionStrike();
        Security security = optionStrike.getSecurity(optionType);
        node.getOrderEntryLeg().setSecurity(security);
    }

    private static ProTableQuoteCell getQuoteCell(Node target) {
        if (null == target) {
            return null;
        } else if (target instanceof ProTableQuoteCell) {
            return (ProTableQuoteCell) target;
        }
        // Only the node itself or its direct parent is checked, so a hit on a more deeply nested
        // child of a cell finds no cell.
        return target.getParent() instanceof ProTableQuoteCell
                ? (ProTableQuoteCell) target.getParent() : null;
    }

    private static ProTableStrikeCell getStrikeCell(Node target) {
        if (target instanceof ProTableStrikeCell) {
            return (ProTableStrikeCell) target;
        }
        return target.getParent() instanceof ProTableStrikeCell
                ? (ProTableStrikeCell) target.getParent() : null;
    }
}
