/*
 * Renders a small circle in a table cell whose CSS pseudo-classes reflect the offscreen type and
 * simplified asset type of the row's security entry. Subclasses supply getSecurityEntry to pull
 * that entry from a row item. The circle's left edge sits at x 0 and its center on y 0.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.model.OffscreenIndicatorType;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.SimplifiedAssetType;

import javafx.scene.shape.Circle;

import com.cylania.javafx.control.CellRenderer;

/**
 * {@link CellRenderer} extension to visually represent if a row is off-screen
 */
public abstract class OffscreenIndicator<T> extends Circle implements CellRenderer<T> {
	public static final double RADIUS = 5d;
	private T item;

	public OffscreenIndicator() {
		getStyleClass().addAll("order-entry-table-offscreen-indicator");
		setRadius(RADIUS);
		// Setting the center x to the radius puts the circle's left edge at x 0.
		setCenterX(RADIUS);
		setCenterY(0);
	}

	public void setUpRenderer() {
		// Empty method
	}

	@Override
	public T getItem() {
		return item;
	}

	/**
	 * The item is stored even when it is null. Both pseudo-class groups are cleared when the item
	 * or its entry is missing, so a reused cell shows no styling left from an earlier row.
	 */
	public void updateItem(int index, T item) {
		this.item = item;

		if (null == item || null == getSecurityEntry(item)) {
			OffscreenIndicatorType.HELPER.clearAll(this);
			EnumPseudo.SIMPLIFIED_ASSET_TYPE.clearAll(this);
			return;
		}

		SecurityEntry md = getSecurityEntry(item);
		OffscreenIndicatorType type = OffscreenIndicatorType.determineType(md);

		OffscreenIndicatorType.HELPER.clearAndSet(this, type);
		// Both groups are cleared and then set, so exactly one value from each group is active at
		// a time.
		EnumPseudo.SIMPLIFIED_ASSET_TYPE.clearAndSet(this, SimplifiedAssetType.get(md.getSecurity()));
	}

	public void tearDownRenderer() {
		// Empty method
	}

	public abstract SecurityEntry getSecurityEntry(T item);
}
