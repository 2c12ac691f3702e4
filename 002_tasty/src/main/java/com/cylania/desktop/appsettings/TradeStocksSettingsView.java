/*
 * Settings panel for stock-order defaults. It holds a session choice over every TradingHours
 * value, three quantity boxes and two bracket-order percent boxes, each tied to a field of
 * TradingPreferences and positioned by TwoColumnLayout. The injected constructor reads the
 * preferences from the session and delegates. The maximum-quantity box is flagged full width
 * before it is added, and the bracket percentages use decimal input where the option panel uses
 * whole numbers.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.appsettings.control.EnumFieldChoiceBox;
import com.cylania.desktop.appsettings.control.IntegerFieldComboBox;
import com.cylania.desktop.appsettings.control.MaxQuantityStringConverter;
import com.cylania.desktop.appsettings.control.MaxQuantityTextFormatter;
import com.cylania.desktop.appsettings.model.PercentSettingsComboBox;
import com.cylania.net.AppSession;
import com.cylania.model.PreferenceUtil;
import com.cylania.preference.trading.BracketOrderPreferences;
import com.cylania.preference.trading.TradingPreferences;
import com.cylania.trade.model.TradingHours;

import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.javafx.DecimalTextFormatter;

public class TradeStocksSettingsView extends Region {

	private final EnumFieldChoiceBox<TradingHours> tradingHours;
	private final IntegerFieldComboBox defaultStockOrderQuantity;
	private final IntegerFieldComboBox stockOrderQuantityIncrement;
	private final IntegerFieldComboBox stockOrderMaxQuantity;
	private final PercentSettingsComboBox defaultStockBracketOrderProfitTargetPercent;
	private final PercentSettingsComboBox defaultStockBracketOrderStopLossPercent;

	@Inject
	public TradeStocksSettingsView(AppSession appSession) {
		this(appSession.getTradingPreferences());
	}

	public TradeStocksSettingsView(TradingPreferences preference) {
		// Passes every TradingHours value, where the option panel limits its list to two.
		tradingHours = new EnumFieldChoiceBox<>("Default Equity Session", preference.defaultTradingHoursField(), TradingHours.values());
		defaultStockOrderQuantity = new IntegerFieldComboBox("Default Stock Order Quantity", preference.defaultStockOrderQuantityField(), PreferenceUtil.STOCK_ORDER_QUANTITIES);
		stockOrderQuantityIncrement = new IntegerFieldComboBox("Stock Order Quantity Increment", preference.stockOrderQuantityIncrementField(), PreferenceUtil.STOCK_ORDER_QUANTITY_INCREMENTS);

		stockOrderMaxQuantity = new IntegerFieldComboBox("Stock Order Maximum Quantity", preference.stockOrderMaxQuantityField(), PreferenceUtil.STOCK_ORDER_MAX_QUANTITIES, new MaxQuantityStringConverter(), new MaxQuantityTextFormatter());
		// Setting the flag before the box is added means TwoColumnLayout already sees it on its
		// first pass; what full width means is decided inside TwoColumnLayout.
		TwoColumnLayout.fullWidth(stockOrderMaxQuantity, true);

		// Both stock bracket boxes use the two-decimal converter and a DecimalTextFormatter,
		// unlike the whole-percent option boxes, and both read their fields from
		// getBracketOrderStock().
		defaultStockBracketOrderProfitTargetPercent = new PercentSettingsComboBox("Default Stock Bracket Order Profit Target %", preference.getBracketOrderStock().profitTargetPercentField(), BracketOrderPreferences.PERCENT_INCREMENTS, PercentSettingsComboBox.PERCENT_TWO_DECIMAL_CONVERTER, new DecimalTextFormatter());
		defaultStockBracketOrderStopLossPercent = new PercentSettingsComboBox("Default Stock Bracket Order Stop Loss %", preference.getBracketOrderStock().stopLossPercentField(), BracketOrderPreferences.PERCENT_INCREMENTS, PercentSettingsComboBox.PERCENT_TWO_DECIMAL_CONVERTER, new DecimalTextFormatter());

		// Children are passed to TwoColumnLayout in this order, with the session choice last even
		// though it is created first.
		getChildren().addAll(defaultStockOrderQuantity, stockOrderQuantityIncrement, stockOrderMaxQuantity, defaultStockBracketOrderProfitTargetPercent, defaultStockBracketOrderStopLossPercent, tradingHours);
	}

	/**
	 * Placement of all children is redone by TwoColumnLayout on each layout pass.
	 */
	@Override
	protected void layoutChildren() {
		TwoColumnLayout.layout(this, getChildren());
	}
}
