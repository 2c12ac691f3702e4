/*
 * Builds the futures page of the trading settings as five labelled controls. Integer combo boxes
 * hold the default quantity, the quantity step and the maximum quantity, and decimal combo boxes
 * hold the bracket order profit target and stop loss percent. Each control receives a label, a
 * field from TradingPreferences and a fixed list of choices, and TwoColumnLayout places them on
 * each layout pass.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.appsettings.control.IntegerFieldComboBox;
import com.cylania.desktop.appsettings.control.MaxQuantityStringConverter;
import com.cylania.desktop.appsettings.control.MaxQuantityTextFormatter;
import com.cylania.desktop.appsettings.control.DoubleFieldComboBox;
import com.cylania.desktop.appsettings.control.ValidPercentStringConverter;
import com.cylania.net.AppSession;
import com.cylania.model.PreferenceUtil;
import com.cylania.preference.trading.BracketOrderPreferences;
import com.cylania.preference.trading.TradingPreferences;

import javafx.scene.layout.Region;

import javax.inject.Inject;


public class TradeFuturesSettingsView extends Region {

    private final IntegerFieldComboBox defaultFutureOrderQuantity;
    private final IntegerFieldComboBox futureOrderQuantityIncrement;
    private final IntegerFieldComboBox futureOrderMaxQuantity;
    private final DoubleFieldComboBox defaultFutureBracketOrderProfitTargetPercent;
    private final DoubleFieldComboBox defaultFutureBracketOrderStopLossPercent;

    /**
     * Injection entry point; it only pulls TradingPreferences from the session and hands over to
     * the constructor below.
     */
    @Inject
    public TradeFuturesSettingsView(AppSession appSession){
        this(appSession.getTradingPreferences());
    }

    public TradeFuturesSettingsView(TradingPreferences preference) {
        defaultFutureOrderQuantity = new IntegerFieldComboBox("Default Future Order Quantity",
                preference.defaultFutureOrderQuantityField(), PreferenceUtil.FUTURE_ORDER_QUANTITIES);
        futureOrderQuantityIncrement = new IntegerFieldComboBox("Future Order Quantity Increment",
                preference.futureOrderQuantityIncrementField(), PreferenceUtil.FUTURE_ORDER_QUANTITY_INCREMENTS);
        // Only the maximum gets its own converter and formatter pair, and it is the only control
        // in this view passed to TwoColumnLayout.fullWidth.
        futureOrderMaxQuantity = new IntegerFieldComboBox("Future Order Maximum Quantity",
                preference.futureOrderMaxQuantityField(), PreferenceUtil.FUTURE_ORDER_MAX_QUANTITIES,
                new MaxQuantityStringConverter(), new MaxQuantityTextFormatter());
        TwoColumnLayout.fullWidth(futureOrderMaxQuantity, true);

        // The percent boxes read the futures bracket order fields and offer
        // FUTURES_PERCENT_INCREMENTS rather than the PERCENT_INCREMENTS used by the stock and
        // option views. Each box gets a fresh formatter because a JavaFX TextFormatter can be
        // attached to only one control at a time.
        defaultFutureBracketOrderProfitTargetPercent = new DoubleFieldComboBox("Default Future Bracket Order Profit Target %",
                preference.getBracketOrderFutures().profitTargetPercentField(),
                BracketOrderPreferences.FUTURES_PERCENT_INCREMENTS, new ValidPercentStringConverter(), ValidPercentStringConverter.createTextFormatter());
        defaultFutureBracketOrderStopLossPercent = new DoubleFieldComboBox("Default Future Bracket Order Stop Loss %",
                preference.getBracketOrderFutures().stopLossPercentField(),
                BracketOrderPreferences.FUTURES_PERCENT_INCREMENTS, new ValidPercentStringConverter(), ValidPercentStringConverter.createTextFormatter());

        // TwoColumnLayout.layout receives the children in the order of this list.
        getChildren().addAll(
                defaultFutureOrderQuantity,
                futureOrderQuantityIncrement,
                futureOrderMaxQuantity,
                defaultFutureBracketOrderProfitTargetPercent,
                defaultFutureBracketOrderStopLossPercent
        );
    }

    @Override
    protected void layoutChildren() {
        TwoColumnLayout.layout(this, getChildren());
    }

}
