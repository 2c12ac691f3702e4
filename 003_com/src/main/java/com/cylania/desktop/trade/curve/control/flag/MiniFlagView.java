/*
 * Shows a small label for one position or working-order leg on the curve, with the text chosen
 * from the entry's asset type. Its price position, security and position type are read through the
 * adapter, which updateItem fills and tearDownRenderer clears.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.desktop.trade.model.SecurityEntryAdapter;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;

import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.geometry.HPos;
import javafx.scene.control.Label;

import com.cylania.javafx.control.CellRenderer;

public class MiniFlagView<T extends SecurityEntry> extends Label implements CellRenderer<T>, CurvePricePositionable {
	public static final String CSS_STYLE = "order-entry-curve-mini-flag";

	protected final SecurityEntryAdapter<T> adapter;

	public MiniFlagView(SecurityEntryAdapter<T> adapter, String miniFlagStyle) {
		this.adapter = adapter;
		// Adds the shared class plus a suffixed one; for example "working" gives
		// order-entry-curve-mini-flag-working.
		getStyleClass().addAll(CSS_STYLE, CSS_STYLE + "-" + miniFlagStyle);
	}

	public void setUpRenderer() {
	}

	@Override
	public T getItem() {
		return this.adapter.getEntry();
	}

	@Override
	public void updateItem(int index, T item) {
		this.adapter.setEntry(item);
		setText(toText(item));
	}

	/**
	 * Stocks give S, futures a slash, options the call/put short code, and futures options a slash
	 * plus that code; a null entry or any other asset type gives null.
	 */
	public static String toText(SecurityEntry securityEntry) {
		if (null == securityEntry) {
			return null;
		}
		switch (securityEntry.getAssetType()) {
			case STOCK: {
				return "S";
			}
			case OPTION: {
				return securityEntry.getCallOrPut().getShortCode();
			}
			case FUTURES: {
				return "/";
			}
			case FUTURES_OPTION: {
				return "/" + securityEntry.getCallOrPut().getShortCode();
			}
		}
		return null;
	}

	/**
	 * Drops the entry from the adapter, undoing the assignment made in updateItem.
	 */
	public void tearDownRenderer() {
		this.adapter.setEntry(null);
	}

	@Override
	public double getViewWidth() {
		// The width is the label's preferred width for its current text.
		return prefWidth(-1);
	}

	@Override
	public HPos getPricePositionAlignment() {
		return null;
	}

	@Override
	public ReadOnlyDoubleProperty pricePositionProperty() {
		return this.adapter.pricePositionProperty();
	}

	public ReadOnlyProperty<PositionType> positionTypeProperty() {
		return this.adapter.positionTypeProperty();
	}

	public Security getSecurity() {
		return this.adapter.getSecurity();
	}

	public PositionType getPositionType() {
		return positionTypeProperty().getValue();
	}
}
