/*
 * Tracks a drag of an OptionLegView across the table and retargets the leg's security to the
 * strike under the pointer. handleDragDetected starts the drag and turns table panning off.
 * handleDragging looks at the node under the pointer and resolves a quote cell or strike cell from
 * it: the hit node itself or its direct parent. It then sets the leg's security from that row's
 * strike. handleEnd turns panning back on and records that a drag happened, which
 * wasDraggedAndReset reports once.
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
import javafx.scene.input.PickResult;

import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.orderentry.table.ProTableRowEntry;
import tasty.ui.orderentry.table.ProTableStrikeEntry;

public class DragContext {

    private final OptionLegView node;
    /**
     * dragging is true from detection until end. dragged is set at end and cleared by
     * wasDraggedAndReset.
     */
    private boolean dragging = false;
    private boolean dragged = false;

    public DragContext(OptionLegView node) {
        this.node = node;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void handleDragDetected(MouseEvent event) {
        dragging = true;

        node.proTableController.setPannable(false);

        event.consume();
    }

    /**
     * If no drag was detected, the event is left unconsumed, so ordinary release events pass
     * through untouched.
     */
    public void handleEnd(MouseEvent event) {
        if (!dragging) {
            return;
        }

        event.consume();

        node.proTableController.setPannable(true);

        this.dragging = false;
        this.dragged = true;
    }

    /**
     * A one-shot read: it returns true once after each finished drag, then false until the next
     * drag ends.
     */
    public boolean wasDraggedAndReset() {
        final boolean retval = this.dragged;
        this.dragged = false;
        return retval;
    }

    public void handleDragging(MouseEvent me) {
        me.consume();

        final PickResult pickResult = me.getPickResult();
        final Node targetNode = pickResult.getIntersectedNode();

        // Hits on the dragged leg or on any other leg view are ignored, so legs lying over cells
        // never become targets. Quote cells are checked before strike cells.
        if (null == targetNode || targetNode == node || targetNode instanceof OptionLegView) {
            return;
        }

        final ProTableQuoteCell targetQuoteCell = getQuoteCell(targetNode);
        if (null != targetQuoteCell) {
            // Over a quote cell, the option type comes from that cell's column, so moving onto a
            // column switches the leg to that column's type.
            updateLegSecurity(targetQuoteCell, () -> {
                return targetQuoteCell.getProTableColumn().getOptionType();
            });
            return;
        }

        final ProTableStrikeCell targetStrikeCell = getStrikeCell(targetNode);
        if (null != targetStrikeCell) {
            // Over a strike cell, the leg keeps its current call/put type and only its strike
            // changes.
            updateLegSecurity(targetStrikeCell, () -> {
                return node.getOrderEntryLeg().getCallOrPut();
            });
            return;
        }
    }

    /**
     * Rows whose item is not a ProTableStrikeEntry are ignored, and the supplier is evaluated only
     * after that check.
     */
    private void updateLegSecurity(SimpleTableCell<ProTableRowEntry> target, Supplier<OptionType> optionTypeSupplier) {
        final ProTableRowEntry item = target.getItem();

        if (!(item instanceof ProTableStrikeEntry)) {
            return;
        }

        final ProTableStrikeEntry strikeEntry = (ProTableStrikeEntry) item;
        final OptionType optionType = optionTypeSupplier.get();
        final OptionStrike strike = strikeEntry.getOptionStrike();
        final Security security = strike.getSecurity(optionType);

        node.getOrderEntryLeg().setSecurity(security);
    }

    /**
     * Only one parent level is searched, so a node nested deeper inside a cell yields null.
     * getStrikeCell relies on the null check already made in handleDragging.
     */
    private static ProTableQuoteCell getQuoteCell(Node node) {
        if (null == node) {
            return null;
        } else if (node instanceof ProTableQuoteCell) {
            return (ProTableQuoteCell) node;
        } else if (node.getParent() instanceof ProTableQuoteCell) {
            return (ProTableQuoteCell) node.getParent();
        } else {
            return null;
        }
    }

    private static ProTableStrikeCell getStrikeCell(Node node) {
        if (node instanceof ProTableStrikeCell) {
            return (ProTableStrikeCell) node;
        } else if (node.getParent() instanceof ProTableStrikeCell) {
            return (ProTableStrikeCell) node.getParent();
        }

        return null;
    }

}
