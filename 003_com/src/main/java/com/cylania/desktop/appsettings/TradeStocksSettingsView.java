/*
 * Builds the stocks page of the trading settings as five labelled controls. Integer combo boxes
 * hold the default quantity, the quantity step and the maximum quantity, and decimal combo boxes
 * hold the stock bracket order profit target and stop loss percent. Each control receives a label,
 * a field from TradingPreferences and a fixed list of choices, and TwoColumnLayout places them on
 * each layout pass.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.appsettings.control.IntegerFieldComboBox;
import com.cylania.desktop.appsettings.control.MaxQuantityStringConverter;
import com.cylania.desktop.appsettings.control.MaxQuantityTextFormatter;
import com.cylania.desktop.appsettings.control.DoubleFieldComboBox;
import com.cylania.desktop.appsettings.control.ValidPercentStringConverter;
import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceUtil;
import com.cylania.preference.trading.BracketOrderPreferences;
import com.cylania.preference.trading.TradingPreferences;

import javafx.scene.layout.Region;

import javax.inject.Inject;


public class TradeStocksSettingsView extends Region {

    private final IntegerFieldComboBox defaultStockOrderQuantity;
    private final IntegerFieldComboBox stockOrderQuantityIncrement;
    private final IntegerFieldComboBox stockOrderMaxQuantity;
    private final DoubleFieldComboBox defaultStockBracketOrderProfitTargetPercent;
    private final DoubleFieldComboBox defaultStockBracketOrderStopLossPercent;

    /**
     * Injection entry point; it only pulls TradingPreferences from the session and hands over to
     * the constructor below.
     */
    @Inject
    public TradeStocksSettingsView(AppSession appSession){
        this(appSession.getTradingPreferences());
    }

    public TradeStocksSettingsView(TradingPreferences preference) {
        defaultStockOrderQuantity = new IntegerFieldComboBox("Default Stock Order Quantity",
                preference.defaultStockOrderQuantityField(), PreferenceUtil.STOCK_ORDER_QUANTITIES);
        stockOrderQuantityIncrement = new IntegerFieldComboBox("Stock Order Quantity Increment",
                preference.stockOrderQuantityIncrementField(), PreferenceUtil.STOCK_ORDER_QUANTITY_INCREMENTS);
        // Only the maximum gets its own converter and formatter pair, and it is the only control
        // in this view passed to TwoColumnLayout.fullWidth.
        stockOrderMaxQuantity = new IntegerFieldComboBox("Stock Order Maximum Quantity", preference.stockOrderMaxQuantityField(),
                PreferenceUtil.STOCK_ORDER_MAX_QUANTITIES, new MaxQuantityStringConverter(), new MaxQuantityTextFormatter());
        TwoColumnLayout.fullWidth(stockOrderMaxQuantity, true);

        // The stock bracket order fields use PERCENT_INCREMENTS, the same list as the option view.
        // Each box gets a fresh converter and formatter, since a JavaFX TextFormatter can be
        // attached to only one control at a time.
        defaultStockBracketOrderProfitTargetPercent = new DoubleFieldComboBox("Default Stock Bracket Order Profit Target %",
                preference.getBracketOrderStock().profitTargetPercentField(),
                BracketOrderPreferences.PERCENT_INCREMENTS, new ValidPercentStringConverter(), ValidPercentStringConverter.createTextFormatter());
        defaultStockBracketOrderStopLossPercent = new DoubleFieldComboBox("Default Stock Bracket Order Stop Loss %",
                preference.getBracketOrderStock().stopLossPercentField(),
                BracketOrderPreferences.PERCENT_INCREMENTS, new ValidPercentStringConverter(), ValidPercentStringConverter.createTextFormatter());

        // TwoColumnLayout.layout receives the children in the order of this list.
        getChildren().addAll(
                defaultStockOrderQuantity,
                stockOrderQuantityIncrement,
                stockOrderMaxQuantity,
                defaultStockBracketOrderProfitTargetPercent,
                defaultStockBracketOrderStopLossPercent
        );
    }

    /**
     * Runs on each JavaFX layout pass and leaves all sizing and positioning to TwoColumnLayout.
     */
    @Override
    protected void layoutChildren() {
        TwoColumnLayout.layout(this, getChildren());
    }

}
