/*
 * Style class names for active-trader price elements, each built by appending a suffix to
 * ACTIVE_TRADER_PRICE, so ACTIVE_TRADER_PRICE_LINE is "active-trader-price-line".
 */
package com.cylania.desktop.trade.activetrader.control;

public final class ActiveTraderCommon {
	private ActiveTraderCommon() { }
	
	public static final String ACTIVE_TRADER_PRICE = "active-trader-price";
	public static final String ACTIVE_TRADER_PRICE_LINE = ACTIVE_TRADER_PRICE + "-line";
	public static final String ACTIVE_TRADER_PRICE_LABEL = ACTIVE_TRADER_PRICE + "-label";
	public static final String ACTIVE_TRADER_PRICE_VALUE = ACTIVE_TRADER_PRICE + "-value";
	public static final String ACTIVE_TRADER_PRICE_CARET = ACTIVE_TRADER_PRICE + "-caret";
}
