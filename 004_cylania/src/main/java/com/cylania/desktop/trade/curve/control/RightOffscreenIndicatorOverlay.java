/*
 * Lays out right-side offscreen indicators at their expiration position. Indicators that fall on
 * the same whole-pixel row are fanned out horizontally in 5 px steps.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.control.flag.OffscreenIndicatorMeta;

import java.util.List;
import java.util.ListIterator;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.collections.ObservableList;

public class RightOffscreenIndicatorOverlay extends OffscreenIndicatorOverlay {
    public RightOffscreenIndicatorOverlay(ReadOnlyObjectProperty<ObservableList<OffscreenIndicatorMeta>> sourceData, CurveController curveController) {
        super(sourceData, curveController);
        getStyleClass().add("order-entry-curve-offscreen-indicator-overlay-right");
    }

    @Override
    protected void layoutChildren() {
        List<Indicator> managedChildren = adapter.getManagedChildren();

        MapCounter<Integer> mapCounter = new MapCounter<>();
        double offset = 5;

        // Walks the children from last to first, so the last managed child is counted first for
        // its row and gets the smallest offset.
        ListIterator<Indicator> iter = managedChildren.listIterator(managedChildren.size());
        while (iter.hasPrevious()) {
            Indicator indicator = iter.previous();
            OffscreenIndicatorMeta meta = indicator.getItem();

            // The position is truncated to an int for grouping only. For example, 100.2 and 100.9
            // share row key 100, while y keeps the exact value.
            int key = (int) meta.getExpirationPosition();
            // If getAndIncrement returns 0, 1, 2 for three indicators with the same key, they land
            // at x 5, 10 and 15.
            int count = mapCounter.getAndIncrement(key);
            double x = count * offset;
            double y = meta.getExpirationPosition();
            indicator.relocate(5 + x, y);
        }
    }
}
