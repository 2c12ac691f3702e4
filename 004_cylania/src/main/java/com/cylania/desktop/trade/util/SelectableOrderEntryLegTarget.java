/*
 * Lets a UI target expose its order entry leg and the tracker that records which legs are
 * selected.
 */
package com.cylania.desktop.trade.util;

import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;

public interface SelectableOrderEntryLegTarget {
	OrderEntryLegSelectionTracker getOrderEntryLegSelectionTracker();
	OrderEntryLeg getOrderEntryLeg();
}
