/*
 * Draws one clickable indicator for each entry of a bound list of offscreen-indicator metadata.
 * The whole layer is shown only while the curve controller's expiration visibility mode equals
 * LEGS. A rendering adapter keeps the child nodes in step with that list and builds each new node
 * through createCell. Clicking an indicator that holds an item asks the shared focus manager to
 * focus that item's security entry.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.control.OffscreenIndicator;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.control.flag.OffscreenIndicatorMeta;
import com.cylania.trade.model.SecurityEntry;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.collections.ObservableList;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.CollectionRenderingAdapter;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.curve.ExpirationVisibilityMode;

public class OffscreenIndicatorOverlay extends Region {

	public static final String CSS_CLASS = "order-entry-curve-offscreen-indicator-overlay";


	protected final CollectionRenderingAdapter<OffscreenIndicatorMeta, Indicator, OffscreenIndicatorOverlay> adapter;
	private final OrderEntryFocusManager orderEntryFocusManager;

	public OffscreenIndicatorOverlay(ReadOnlyObjectProperty<ObservableList<OffscreenIndicatorMeta>> sourceData,
	                                 CurveController curveController, OrderEntryFocusManager orderEntryFocusManager) {
		this.orderEntryFocusManager = orderEntryFocusManager;
		// The adapter writes its cells straight into this region's children and calls createCell
		// for each cell it needs, so the list and the children are replaced together.
		this.adapter = new CollectionRenderingAdapter<>(this, getChildren(), 10, this::createCell);
		this.adapter.sourceProperty().bind(sourceData);
		// With pick-on-bounds off, the empty parts of the overlay do not catch mouse events meant
		// for the curve beneath; only the indicator nodes are hit.
		setPickOnBounds(false);
		visibleProperty().bind(Bindings.equal(curveController.expirationVisibilityModeProperty(),
				ExpirationVisibilityMode.LEGS));
	}

	/**
	 * The parent argument is ignored, and every cell shares this overlay's focus manager.
	 */
	public Indicator createCell(OffscreenIndicatorOverlay parent) {
		return new Indicator(orderEntryFocusManager);
	}

	static class Indicator extends OffscreenIndicator<OffscreenIndicatorMeta> {

		Indicator(OrderEntryFocusManager orderEntryFocusManager) {
			// A click on an indicator with no item yet returns without consuming, so the event
			// keeps bubbling; otherwise it is consumed before focus is requested.
			setOnMouseClicked(event -> {
				OffscreenIndicatorMeta item = getItem();
				if (null == item) {
					return;
				}
				event.consume();
				orderEntryFocusManager.requestSecurityEntryFocus(item.getSecurityEntry());
			});
		}

		@Override
		public SecurityEntry getSecurityEntry(OffscreenIndicatorMeta item) {
			return item.getSecurityEntry();
		}
	}

	/**
	 * Gives each key its own counter: the first call for a key returns 0, the next returns 1, and
	 * so on. Keys are matched by equals and hashCode, as in any HashMap.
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
			return count++;
		}

	}
}
