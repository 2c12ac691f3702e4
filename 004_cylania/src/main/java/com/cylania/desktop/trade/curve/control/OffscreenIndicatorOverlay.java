/*
 * Transparent overlay that turns a bound list of offscreen indicator data into clickable Indicator
 * nodes. A CollectionRenderingAdapter keeps the region's children in step with the source list and
 * creates nodes through createCell. Subclasses read the adapter's managed children to place them.
 * The overlay is visible only in LEGS expiration mode. Clicking an indicator asks the order entry
 * controller to focus that indicator's security entry.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.OffscreenIndicator;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.control.flag.OffscreenIndicatorMeta;
import com.cylania.javafx.util.CollectionRenderingAdapter;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.curve.ExpirationVisibilityMode;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.collections.ObservableList;
import javafx.scene.layout.Region;

public class OffscreenIndicatorOverlay extends Region {

    public static final String CSS_CLASS = "order-entry-curve-offscreen-indicator-overlay";

    protected final CollectionRenderingAdapter<OffscreenIndicatorMeta, OffscreenIndicatorOverlay.Indicator, OffscreenIndicatorOverlay> adapter;

    private final OrderEntryController orderEntryController;

    public OffscreenIndicatorOverlay(ReadOnlyObjectProperty<ObservableList<OffscreenIndicatorMeta>> sourceData,
                                     CurveController curveController) {
        this.orderEntryController = curveController.getOrderEntryController();
        adapter = new CollectionRenderingAdapter<>(this,
                getChildren(),
                10, this::createCell);
        adapter.sourceProperty().bind(sourceData);
        // Only the indicators themselves pick up clicks; the rest of the overlay lets events
        // through to the curve.
        setPickOnBounds(false);
        visibleProperty().bind(Bindings.equal(
                curveController.expirationVisibilityModeProperty(), ExpirationVisibilityMode.LEGS));
    }

    public Indicator createCell(OffscreenIndicatorOverlay parent) {
        return new OffscreenIndicatorOverlay.Indicator(orderEntryController);
    }
    static class Indicator extends OffscreenIndicator<OffscreenIndicatorMeta> {

        private final OrderEntryController orderEntryController;

        Indicator(OrderEntryController orderEntryController) {
            this.orderEntryController = orderEntryController;
            // A click on an indicator with no item is left unconsumed so it can propagate.
            // Otherwise the click is consumed here, so parent nodes do not handle it as well.
            setOnMouseClicked(event -> {
                OffscreenIndicatorMeta item = getItem();
                if (null == item) {
                    return; // no action if we've got nothing
                }
                event.consume();
                orderEntryController.requestSecurityEntryFocus(item.getSecurityEntry());
            });
        }

        @Override
        public SecurityEntry getSecurityEntry(OffscreenIndicatorMeta item) {
            return item.getSecurityEntry();
        }
    }

    /**
     * Keeps a separate running count per key, each starting at 0. For example, the keys a, a, b
     * return 0, 1, 0. A new instance is needed for each fresh count.
     */
    static class MapCounter<K> {
        private final Map<K, Counter> map = new HashMap<>();

        public int getAndIncrement(K key) {
            Counter counter = map.get(key);
            if (null == counter) {
                counter = new Counter();
                map.put(key, counter);
            }
            return counter.getAndIncrement();
        }
    }

    static class Counter {
        int count = 0;

        int getAndIncrement() {
            // Post-increment returns the value before adding one.
            return count++;
        }
    }
}
