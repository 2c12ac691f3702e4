/*
 * Renders a security entry as a small text label on the curve. As a renderer cell it stores the
 * entry in its adapter and shows a one- or two-character asset marker. It exposes the adapter's
 * price position, position type and security so an overlay can place it.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.desktop.trade.model.SecurityEntryAdapter;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;

import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.geometry.HPos;
import javafx.scene.control.Label;

public class MiniFlagView<T extends SecurityEntry> extends Label implements CellRenderer<T>,
		CurvePricePositionable {
	public static final String CSS_STYLE = "order-entry-curve-mini-flag";

	protected final SecurityEntryAdapter<T> adapter;

	public MiniFlagView(SecurityEntryAdapter<T> adapter, String miniFlagStyle) {
		this.adapter = adapter;
		// Adds the shared style class plus a variant: "position" gives
		// order-entry-curve-mini-flag-position.
		getStyleClass().addAll(CSS_STYLE, CSS_STYLE + '-' + miniFlagStyle);
	}

	@Override
	public void setUpRenderer() {
	}

	@Override
	public T getItem() {
		return adapter.getEntry();
	}

	@Override
	public void updateItem(int index, T item) {
		// The adapter holds the entry that backs getItem and the position properties, while the
		// label text is derived from the item directly.
		adapter.setEntry(item);
		setText(toText(item));
	}

	/**
	 * Maps asset type to a marker. STOCK gives "S" and FUTURES gives "/". An option gives its
	 * call/put short code, and a futures option prefixes that code with "/". A null entry or any
	 * other type yields null, so the label shows no text.
	 */
	public static String toText(SecurityEntry securityEntry) {
		if (null == securityEntry) return null;

		switch (securityEntry.getAssetType()) {
			case STOCK:
				return "S";
			case OPTION:
				return securityEntry.getCallOrPut().getShortCode();
			case FUTURES:
				return "/";
			case FUTURES_OPTION:
				return "/" + securityEntry.getCallOrPut().getShortCode();
			default:
				return null;
		}
	}

	@Override
	public void tearDownRenderer() {
		// Clearing the adapter's entry detaches this view from the entry it last rendered.
		adapter.setEntry(null);
	}

	@Override
	public double getViewWidth() {
		// The width is the label's preferred width for its current text, with no height constraint
		// (-1).
		return prefWidth(-1);
	}

	@Override
	public HPos getPricePositionAlignment() {
		return null;
	}

	@Override
	public ReadOnlyDoubleProperty pricePositionProperty() {
		return adapter.pricePositionProperty();
	}

	public ReadOnlyProperty<PositionType> positionTypeProperty() {
		return adapter.positionTypeProperty();
	} 

	public Security getSecurity() {
		return adapter.getSecurity();
	}

	public PositionType getPositionType() {
		return positionTypeProperty().getValue();
	}
}
