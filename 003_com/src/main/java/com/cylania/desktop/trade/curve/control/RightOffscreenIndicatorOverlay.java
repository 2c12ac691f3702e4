/*
 * Offscreen indicator overlay for the right edge. Indicators that share an expiration row are
 * stacked side by side, each one 5 px further right than the one before.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.control.flag.OffscreenIndicatorMeta;

import java.util.List;
import java.util.ListIterator;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.collections.ObservableList;

import tasty.ui.orderentry.OrderEntryFocusManager;

public class RightOffscreenIndicatorOverlay extends OffscreenIndicatorOverlay
{
	public RightOffscreenIndicatorOverlay(ReadOnlyObjectProperty<ObservableList<OffscreenIndicatorMeta>> sourceData, CurveController curveController, OrderEntryFocusManager orderEntryFocusManager)
	{
		super(sourceData, curveController, orderEntryFocusManager);
		getStyleClass().add("order-entry-curve-offscreen-indicator-overlay-right");
	}

	@Override
	protected void layoutChildren()
	{	
		final List<Indicator> managedChildren = adapter.getManagedChildren();
		
		final MapCounter<Integer> mapCounter = new MapCounter<>();
		final double offset = 5;
		
		// Walks the children from last to first, so the last child gets the smallest x. A fresh
		// counter for each pass keeps offsets from growing across layouts. Example: three
		// indicators at expiration position 42.7 share key 42, get counts 0, 1 and 2, and land at
		// x 5, 10 and 15 with y 42.7.
		final ListIterator<Indicator> iter = managedChildren.listIterator(managedChildren.size());
		while(iter.hasPrevious())
		{	
			Indicator indicator = iter.previous();
			OffscreenIndicatorMeta meta = indicator.getItem();
			// The key truncates the position, so positions 42.2 and 42.9 stack together, while y
			// keeps the exact value.
			int key = (int)meta.getExpirationPosition();
			int count = mapCounter.getAndIncrement(key);
			
			double x = offset * count;
			double y = meta.getExpirationPosition();
			
			indicator.relocate(offset + x, y);
		}
	}
}
