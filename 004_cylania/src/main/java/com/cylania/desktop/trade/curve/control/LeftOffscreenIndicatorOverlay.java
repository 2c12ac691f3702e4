/*
 * Left-side overlay that places each offscreen indicator at its expiration's vertical position,
 * close to the gutter's right edge. Indicators that share a row are fanned leftwards.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.control.flag.OffscreenIndicatorMeta;

import java.util.List;
import java.util.ListIterator;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.collections.ObservableList;

public class LeftOffscreenIndicatorOverlay extends OffscreenIndicatorOverlay {


    public LeftOffscreenIndicatorOverlay(ReadOnlyObjectProperty<ObservableList<OffscreenIndicatorMeta>> sourceData,
                                         CurveController curveController) {
        super(sourceData, curveController);
        getStyleClass().add("order-entry-curve-offscreen-indicator-overlay-left");
    }


    @Override
    protected void layoutChildren() {
        List<Indicator> managedChildren = adapter.getManagedChildren();
        MapCounter<Integer> mapCounter = new MapCounter<>();
        // The first slot is 15 pixels inside the right edge, and each further indicator in the
        // same row moves 5 pixels left. Example: width 100 and three indicators at position 42.7
        // place the last child at x 85, the next at 80 and the first at 75, all at y 42.7.
        double offset = getWidth() - 15;

        // indicators sharing an expiration row are stacked leftwards from the right edge
        ListIterator<Indicator> iter = managedChildren.listIterator(managedChildren.size());
        while (iter.hasPrevious()) {
            Indicator indicator = iter.previous();
            OffscreenIndicatorMeta meta = indicator.getItem();
            // Indicators without data are skipped and do not take a slot.
            if (null == meta) {
                continue;
            }
            // The row key truncates the position, so 42.2 and 42.9 share one stack while each
            // keeps its own exact y.
            int key = (int) meta.getExpirationPosition();
            int count = mapCounter.getAndIncrement(key);
            double x = count * 5d;
            double y = meta.getExpirationPosition();
            indicator.relocate(offset - x, y);
        }
    }
}
