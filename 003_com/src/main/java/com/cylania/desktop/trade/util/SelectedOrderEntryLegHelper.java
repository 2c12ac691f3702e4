/*
 * Ties a node to a shared leg-selection tracker. An action handler toggles the node's leg in the
 * tracker, and an observer refreshes the node's SELECTED pseudo-class whenever a selection event
 * arrives, so each node's look follows the tracker's state.
 */
package com.cylania.desktop.trade.util;

import com.cylania.boule.Observer;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionEvent;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;

import com.cylania.javafx.util.PseudoUtil;

public final class SelectedOrderEntryLegHelper {

    private SelectedOrderEntryLegHelper() {
    }

    public static <E extends Event> EventHandler<E> handleAction(SelectableOrderEntryLegTarget
                                                                 target) {
        return e -> {
            final OrderEntryLeg orderEntryLeg = target.getOrderEntryLeg();
            // Without a leg the event is left unconsumed, so it can still reach other handlers.
            if (null == orderEntryLeg) return;

            e.consume();

            final OrderEntryLegSelectionTracker tracker =
                    target.getOrderEntryLegSelectionTracker();

            tracker.toggle(orderEntryLeg);
        };
    }

    public static <T extends Node & SelectableOrderEntryLegTarget> Observer<OrderEntryLegSelectionEvent> handleSelectionUpdate(T target) {
        return event -> {
            final OrderEntryLeg leg = target.getOrderEntryLeg();
            final OrderEntryLegSelectionTracker tracker =
                    target.getOrderEntryLegSelectionTracker();

            // Runs on every selection event, not only those for this leg, and sets the state from
            // the tracker's current answer.
            target.pseudoClassStateChanged(PseudoUtil.SELECTED, tracker.isSelected(leg));
        };
    }

}
