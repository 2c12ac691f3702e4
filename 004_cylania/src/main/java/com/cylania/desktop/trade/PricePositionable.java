package com.cylania.desktop.trade;

import javafx.beans.property.ReadOnlyDoubleProperty;

/**
 * Allows for an object with a specific "current market price" to have
 * quotes positioned relative to it.
 *
 */
public interface PricePositionable {
	/**
	 * This is NaN and marks "at market" rather than a numeric price. Test for it with
	 * Double.isNaN, since NaN never compares equal to itself.
	 */
	final static double MARKET_PRICE = 0.0 / 0.0;

	public ReadOnlyDoubleProperty pricePositionProperty();

	public default double getPricePosition() {
		return pricePositionProperty().get();
	}
}
