/*
 * Positions left-side offscreen indicators. Each one sits at its expiration's vertical position
 * near the right edge, and indicators sharing a row fan out leftwards so they don't cover each
 * other.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.control.flag.OffscreenIndicatorMeta;

import java.util.List;
import java.util.ListIterator;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.collections.ObservableList;

import tasty.ui.orderentry.OrderEntryFocusManager;

/**
 * Special subclass of {@link OffscreenIndicatorOverlay} for left-aligned indicators.
 */
public class LeftOffscreenIndicatorOverlay extends OffscreenIndicatorOverlay {

	public LeftOffscreenIndicatorOverlay(ReadOnlyObjectProperty<ObservableList<OffscreenIndicatorMeta>> sourceData, CurveController curveController, OrderEntryFocusManager orderEntryFocusManager) {
		super(sourceData, curveController, orderEntryFocusManager);
		getStyleClass().add("order-entry-curve-offscreen-indicator-overlay-left");
	}

	@Override
	protected void layoutChildren() {
		List<Indicator> managedChildren = adapter.getManagedChildren();

		MapCounter<Integer> mapCounter = new MapCounter<>();

		// The x anchor is 15 pixels in from the overlay's right edge.
		double offset = getWidth() - 15;

		// Walks from last to first, so the last indicator on a row takes the first, rightmost
		// slot.
		ListIterator<Indicator> iter = managedChildren.listIterator(managedChildren.size());

		while (iter.hasPrevious()) {
			Indicator child = iter.previous();
			OffscreenIndicatorMeta item = child.getItem();
			if (null == item) {
				// Indicators without an item are skipped and not counted.
				continue;
			}

			// The cast truncates, so positions 40.2 and 40.9 share row key 40 while y keeps the
			// exact value; in a 100-wide overlay, counts 0, 1, 2 give x 85, 80, 75.
			final int key = (int) item.getExpirationPosition();
			final int count = mapCounter.getAndIncrement(key);

			double x = count * 5D;
			double y = item.getExpirationPosition();
			child.relocate(offset - x, y);
		}
	}
}
