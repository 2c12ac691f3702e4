/*
 * Settings panel for option-order defaults. It holds seven controls, each created with a label, a
 * field from TradingPreferences and a list of choices, and TwoColumnLayout places them on every
 * layout pass. The injected constructor takes the preferences from the session and delegates to
 * the constructor that accepts TradingPreferences directly. The plain profit target reads a
 * top-level preference field, while the bracket-order profit target and stop loss read from
 * getBracketOrderOption().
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

import tasty.desktop.javafx.IntegerTextFormatter;

public class TradeOptionsSettingsView extends Region {

	/**
	 * Only these two sessions are offered here. The stock panel, by contrast, lists every
	 * TradingHours value.
	 */
	private final static TradingHours[] optionsTradingHoursOptions = new TradingHours[] {TradingHours.MARKET_HOURS, TradingHours.TWENTY_FOUR_HOURS};

	private final EnumFieldChoiceBox<TradingHours> optionsTradingHours;

	private final IntegerFieldComboBox defaultOptionOrderQuantity;
	private final IntegerFieldComboBox optionOrderQuantityIncrement;
	private final IntegerFieldComboBox optionOrderMaxQuantity;
	private final PercentSettingsComboBox defaultOptionProfitTargetPercent;
	private final PercentSettingsComboBox defaultOptionBracketOrderProfitTargetPercent;
	private final PercentSettingsComboBox defaultOptionBracketOrderStopLossPercent;

	@Inject
	public TradeOptionsSettingsView(AppSession appSession) {
		this(appSession.getTradingPreferences());
	}

	/**
	 * Public so that a panel can be built from any TradingPreferences without going through
	 * AppSession.
	 */
	public TradeOptionsSettingsView(TradingPreferences preference) {
		optionsTradingHours = new EnumFieldChoiceBox<>("Default Options Session", preference.defaultOptionsTradingHoursField(), optionsTradingHoursOptions);

		defaultOptionOrderQuantity = new IntegerFieldComboBox("Default Option Order Quantity", preference.defaultOptionOrderQuantityField(), PreferenceUtil.OPTION_ORDER_QUANTITIES);
		optionOrderQuantityIncrement = new IntegerFieldComboBox("Option Order Quantity Increment", preference.optionOrderQuantityIncrementField(), PreferenceUtil.OPTION_ORDER_QUANTITY_INCREMENTS);
		// Only the maximum-quantity box is given MaxQuantityStringConverter and
		// MaxQuantityTextFormatter; the other two quantity boxes use the three-argument
		// constructor.
		optionOrderMaxQuantity = new IntegerFieldComboBox("Option Order Maximum Quantity", preference.optionOrderMaxQuantityField(), PreferenceUtil.OPTION_ORDER_MAX_QUANTITIES, new MaxQuantityStringConverter(), new MaxQuantityTextFormatter());
		// All three option percent boxes pair the whole-percent converter with an
		// IntegerTextFormatter. The stock panel's bracket boxes use the two-decimal converter
		// instead.
		defaultOptionProfitTargetPercent = new PercentSettingsComboBox("Default Option Profit Target %", preference.optionProfitTargetPercentField(), PreferenceUtil.OPTION_PERCENT_PROFIT_INCREMENTS, PercentSettingsComboBox.WHOLE_PERCENT_CONVERTER, new IntegerTextFormatter());
		// The bracket profit target and stop loss share
		// BracketOrderPreferences.PERCENT_INCREMENTS, while the plain profit target above uses the
		// option-specific list from PreferenceUtil.
		defaultOptionBracketOrderProfitTargetPercent = new PercentSettingsComboBox("Default Option Bracket Order Profit Target %", preference.getBracketOrderOption().profitTargetPercentField(), BracketOrderPreferences.PERCENT_INCREMENTS, PercentSettingsComboBox.WHOLE_PERCENT_CONVERTER, new IntegerTextFormatter());
		defaultOptionBracketOrderStopLossPercent = new PercentSettingsComboBox("Default Option Bracket Order Stop Loss %", preference.getBracketOrderOption().stopLossPercentField(), BracketOrderPreferences.PERCENT_INCREMENTS, PercentSettingsComboBox.WHOLE_PERCENT_CONVERTER, new IntegerTextFormatter());

		// TwoColumnLayout receives the children in this order, so the session choice, though
		// created first, is placed last.
		getChildren().addAll(defaultOptionOrderQuantity, optionOrderQuantityIncrement, optionOrderMaxQuantity, defaultOptionProfitTargetPercent,
				defaultOptionBracketOrderProfitTargetPercent, defaultOptionBracketOrderStopLossPercent, optionsTradingHours);

	}

	/**
	 * Every layout pass hands the placement of all children to TwoColumnLayout.
	 */
	@Override
	protected void layoutChildren() {
		TwoColumnLayout.layout(this, getChildren());
	}

}
