/*
 * Builds the options page of the trading settings as five labelled controls. Integer combo boxes
 * hold the default quantity, the quantity step and the maximum quantity, and decimal combo boxes
 * hold the option bracket order profit target and stop loss percent. Each control receives a
 * label, a field from TradingPreferences and a fixed list of choices, and TwoColumnLayout places
 * them on each layout pass.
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


public class TradeOptionsSettingsView extends Region {

    private final IntegerFieldComboBox defaultOptionOrderQuantity;
    private final IntegerFieldComboBox optionOrderQuantityIncrement;
    private final IntegerFieldComboBox optionOrderMaxQuantity;
    private final DoubleFieldComboBox defaultOptionBracketOrderProfitTargetPercent;
    private final DoubleFieldComboBox defaultOptionBracketOrderStopLossPercent;

    /**
     * Injection entry point; it only fetches TradingPreferences from the session, which lets the
     * second constructor be used with a preferences object alone.
     */
    @Inject
    public TradeOptionsSettingsView(AppSession appSession){
        this(appSession.getTradingPreferences());
    }

    public TradeOptionsSettingsView(TradingPreferences preference) {
        defaultOptionOrderQuantity = new IntegerFieldComboBox("Default Option Order Quantity",
                preference.defaultOptionOrderQuantityField(), PreferenceUtil.OPTION_ORDER_QUANTITIES);
        optionOrderQuantityIncrement = new IntegerFieldComboBox("Option Order Quantity Increment",
                preference.optionOrderQuantityIncrementField(), PreferenceUtil.OPTION_ORDER_QUANTITY_INCREMENTS);
        // Only the maximum gets its own converter and formatter pair, and it is the only control
        // in this view passed to TwoColumnLayout.fullWidth.
        optionOrderMaxQuantity = new IntegerFieldComboBox("Option Order Maximum Quantity",
                preference.optionOrderMaxQuantityField(), PreferenceUtil.OPTION_ORDER_MAX_QUANTITIES,
                new MaxQuantityStringConverter(), new MaxQuantityTextFormatter());
        TwoColumnLayout.fullWidth(optionOrderMaxQuantity, true);

        // Both percent boxes read the option bracket order fields and share PERCENT_INCREMENTS
        // with the stock view. Each box gets its own converter and formatter, since one JavaFX
        // TextFormatter cannot be attached to two controls at once.
        defaultOptionBracketOrderProfitTargetPercent = new DoubleFieldComboBox("Default Option Bracket Order Profit Target %",
                preference.getBracketOrderOption().profitTargetPercentField(),
                BracketOrderPreferences.PERCENT_INCREMENTS, new ValidPercentStringConverter(), ValidPercentStringConverter.createTextFormatter());
        defaultOptionBracketOrderStopLossPercent = new DoubleFieldComboBox("Default Option Bracket Order Stop Loss %",
                preference.getBracketOrderOption().stopLossPercentField(),
                BracketOrderPreferences.PERCENT_INCREMENTS, new ValidPercentStringConverter(), ValidPercentStringConverter.createTextFormatter());

        // TwoColumnLayout.layout receives the children in the order of this list.
        getChildren().addAll(
                defaultOptionOrderQuantity,
                optionOrderQuantityIncrement,
                optionOrderMaxQuantity,
                defaultOptionBracketOrderProfitTargetPercent,
                defaultOptionBracketOrderStopLossPercent
        );
    }

    /**
     * Runs on each JavaFX layout pass and leaves all sizing and positioning of the five children
     * to TwoColumnLayout.
     */
    @Override
    protected void layoutChildren() {
        TwoColumnLayout.layout(this, getChildren());
    }

}
