/*
 * Builds two handlers that tie a UI target to leg selection. The action handler toggles the
 * target's leg in its tracker. The observer, run on each selection event, sets the target's
 * selected pseudo-class from the tracker's current state. Both read the leg and tracker from the
 * target each time they fire, not when they are built, so a target whose leg changes later is
 * still handled correctly.
 */
package com.cylania.desktop.trade.util;

import com.cylania.boule.Observer;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionEvent;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;

public final class SelectedOrderEntryLegHelper {
	private SelectedOrderEntryLegHelper() {}

	public static <E extends Event> EventHandler<E> handleAction(final SelectableOrderEntryLegTarget target) {
		return e-> {
			OrderEntryLeg orderEntryLeg = target.getOrderEntryLeg();
			// With no leg, the event is left unconsumed so it can still reach other handlers, and
			// the tracker is not touched.
			if (null == orderEntryLeg) {
				return;
			}
			e.consume();

			OrderEntryLegSelectionTracker tracker = target.getOrderEntryLegSelectionTracker();
			tracker.toggle(orderEntryLeg);
		};
	}

	public static <T extends Node & SelectableOrderEntryLegTarget> Observer<OrderEntryLegSelectionEvent> handleSelectionUpdate(T target) {
		return (event)-> {
			OrderEntryLeg leg = target.getOrderEntryLeg();
			OrderEntryLegSelectionTracker tracker = target.getOrderEntryLegSelectionTracker();
			target.pseudoClassStateChanged(PseudoUtil.SELECTED, tracker.isSelected(leg));
		};
	}
}
