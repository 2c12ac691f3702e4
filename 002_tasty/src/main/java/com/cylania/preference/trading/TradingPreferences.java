/*
 * Preference tree for the trading namespace. It holds enum fields for order type, time in force,
 * trading hours and single-leg price mode, plus integer fields for default quantities and quantity
 * steps. It also holds maximum-quantity fields, an option profit target, three bracket-order
 * groups and a crypto group. Each enum field is given one of the BiMap tables declared here, which
 * pair its values with texts. Every setting can be reached through an accessor that returns its
 * field, and some also have a getter for the current value.
 */
package com.cylania.preference.trading;

import com.cylania.boule.Key;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.model.DoubleField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.IntegerField;
import com.cylania.preference.model.MaxQuantityField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.SingleLegPriceMode;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradingHours;
import com.cylania.util.BiMap;

import java.util.List;

/**
 * Order defaults: type, time in force, session, quantities and their limits, per instrument kind.
 */
public class TradingPreferences extends NamespacePreferences {

    /**
     * The order types offered as the default order type.
     */
    public static final List<OrderType> ORDER_TYPE_OPTIONS =
            List.of(OrderType.LIMIT, OrderType.MARKET, OrderType.STOP_LIMIT, OrderType.STOP_MARKET);

    /**
     * Pairs each order type with a text and is given to the defaultOrderType field. The four types
     * paired here are the same four listed in ORDER_TYPE_OPTIONS, so every offered type has a
     * text.
     */
    public static final BiMap<OrderType, String> ORDER_TYPE = BiMap.enums(OrderType.class)
            .map(OrderType.MARKET, "market")
            .map(OrderType.LIMIT, "limit")
            .map(OrderType.STOP_LIMIT, "stopLimit")
            .map(OrderType.STOP_MARKET, "stopMarket")
            .done();

    /**
     * Pairs five time-in-force values with texts. Both time-in-force fields share this table, so
     * the order default and the bracket-order default use the same texts.
     */
    public static final BiMap<TimeInForce, String> TIME_IN_FORCE = BiMap.enums(TimeInForce.class)
            .map(TimeInForce.DAY, "Day")
            .map(TimeInForce.GTC, "GTC")
            .map(TimeInForce.GTD, "GTD")
            .map(TimeInForce.EXT, "Ext")
            .map(TimeInForce.GTC_EXT, "GTC Ext")
            .done();

    /**
     * Shared by defaultTradingHours and defaultOptionsTradingHours, so both fields pair the same
     * three values with the same texts.
     */
    public static final BiMap<TradingHours, String> TRADING_HOURS = BiMap.enums(TradingHours.class)
            .map(TradingHours.MARKET_HOURS, "Market Hours")
            .map(TradingHours.EXTENDED_HOURS, "Extended Hours")
            .map(TradingHours.TWENTY_FOUR_HOURS, "24 Hours")
            .done();

    /**
     * Each mode is paired with its own getValue text instead of a literal written here. Only NAT
     * and MID have a pair.
     */
    public static final BiMap<SingleLegPriceMode, String> SINGLE_LEG_PRICE_MODE = BiMap.enums(SingleLegPriceMode.class)
            .map(SingleLegPriceMode.NAT, SingleLegPriceMode.NAT.getValue())
            .map(SingleLegPriceMode.MID, SingleLegPriceMode.MID.getValue())
            .done();

    /**
     * Each constant is the key of exactly one field below, in the same order as the fields are
     * declared. The bracket groups use string names instead, and the crypto group uses no key.
     */
    public enum Property implements Key {
        defaultOrderType,
        defaultOrderTimeInForce,
        defaultBracketOrderTimeInForce,
        defaultTradingHours,
        defaultOptionsTradingHours,
        optionSingleLegDefaultPrice,
        defaultOptionOrderQuantity,
        defaultStockOrderQuantity,
        defaultFutureOrderQuantity,
        optionOrderQuantityIncrement,
        stockOrderQuantityIncrement,
        futureOrderQuantityIncrement,
        optionOrderMaxQuantity,
        stockOrderMaxQuantity,
        futureOrderMaxQuantity,
        optionProfitTargetPercent,
    }

    /**
     * This only passes the state and plugin up. The fields are built after it returns, because
     * Java runs field initializers after the superclass constructor and in declaration order, so
     * this already has its update state and child list when each field receives it.
     */
    public TradingPreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin plugin) {
        super(updateState, plugin);
    }

    /**
     * Each enum field gets a default and the table for its type, and every default is one of the
     * values paired in its table. These are LIMIT, DAY for both time-in-force fields, MARKET_HOURS
     * for both trading-hours fields, and NAT.
     */
    private final EnumField<OrderType> defaultOrderType = new EnumField<>(this, Property.defaultOrderType, OrderType.LIMIT, ORDER_TYPE);
    private final EnumField<TimeInForce> defaultOrderTimeInForce = new EnumField<>(this, Property.defaultOrderTimeInForce, TimeInForce.DAY, TIME_IN_FORCE);
    private final EnumField<TimeInForce> defaultBracketOrderTimeInForce = new EnumField<>(this, Property.defaultBracketOrderTimeInForce, TimeInForce.DAY, TIME_IN_FORCE);
    private final EnumField<TradingHours> defaultTradingHours = new EnumField<>(this, Property.defaultTradingHours, TradingHours.MARKET_HOURS, TRADING_HOURS);
    private final EnumField<TradingHours> defaultOptionsTradingHours = new EnumField<>(this, Property.defaultOptionsTradingHours, TradingHours.MARKET_HOURS, TRADING_HOURS);
    private final EnumField<SingleLegPriceMode> optionSingleLegDefaultPrice = new EnumField<>(this, Property.optionSingleLegDefaultPrice, SingleLegPriceMode.NAT, SINGLE_LEG_PRICE_MODE);

    /**
     * The default quantity and the step are equal for each kind: 1 for options and futures, 100
     * for stocks. A stock order therefore starts at exactly one step of 100.
     */
    private final IntegerField defaultOptionOrderQuantity = new IntegerField(this, Property.defaultOptionOrderQuantity, 1);
    private final IntegerField defaultStockOrderQuantity = new IntegerField(this, Property.defaultStockOrderQuantity, 100);
    private final IntegerField defaultFutureOrderQuantity = new IntegerField(this, Property.defaultFutureOrderQuantity, 1);
    private final IntegerField optionOrderQuantityIncrement = new IntegerField(this, Property.optionOrderQuantityIncrement, 1);
    private final IntegerField stockOrderQuantityIncrement = new IntegerField(this, Property.stockOrderQuantityIncrement, 100);
    private final IntegerField futureOrderQuantityIncrement = new IntegerField(this, Property.futureOrderQuantityIncrement, 1);
    private final MaxQuantityField optionOrderMaxQuantity = new MaxQuantityField(this, Property.optionOrderMaxQuantity, MaxQuantityField.UNLIMITED);
    private final MaxQuantityField stockOrderMaxQuantity = new MaxQuantityField(this, Property.stockOrderMaxQuantity, MaxQuantityField.UNLIMITED);
    private final MaxQuantityField futureOrderMaxQuantity = new MaxQuantityField(this, Property.futureOrderMaxQuantity, MaxQuantityField.UNLIMITED);
    /**
     * This is a separate field from bracketOrderOption's own profit target. Both start at 50, but
     * they have different keys and change independently.
     */
    private final DoubleField optionProfitTargetPercent = new DoubleField(this, Property.optionProfitTargetPercent, 50d);

    /**
     * Each group gets its name, then its profit target default, then its stop loss default:
     * options 50 and 100, stocks 10 and 5, futures 1 and 1. The option and stock values all appear
     * in PERCENT_INCREMENTS, and the futures value 1 appears in FUTURES_PERCENT_INCREMENTS.
     */
    private final BracketOrderPreferences bracketOrderOption = new BracketOrderPreferences(this, "bracketOrderOption", 50d, 100d);
    private final BracketOrderPreferences bracketOrderStock = new BracketOrderPreferences(this, "bracketOrderStock", 10d, 5d);
    private final BracketOrderPreferences bracketOrderFutures = new BracketOrderPreferences(this, "bracketOrderFutures", 1d, 1d);
    private final CryptoTradingPreferences cryptoTrading = new CryptoTradingPreferences(this);

    /**
     * The field accessors return the field objects themselves, for code that edits or observes a
     * setting. The matching getters only read the current value.
     */
    public EnumField<OrderType> defaultOrderTypeField() {
        return defaultOrderType;
    }

    public OrderType getDefaultOrderType() {
        return defaultOrderType.getValue();
    }

    public EnumField<TimeInForce> defaultOrderTimeInForceField() {
        return defaultOrderTimeInForce;
    }

    public TimeInForce getDefaultOrderTimeInForce() {
        return defaultOrderTimeInForce.getValue();
    }

    public EnumField<TimeInForce> defaultBracketOrderTimeInForceField() {
        return defaultBracketOrderTimeInForce;
    }

    public TimeInForce getDefaultBracketOrderTimeInForce() {
        return defaultBracketOrderTimeInForce.getValue();
    }

    public EnumField<TradingHours> defaultTradingHoursField() {
        return defaultTradingHours;
    }

    public TradingHours getDefaultTradingHours() {
        return defaultTradingHours.getValue();
    }

    public EnumField<TradingHours> defaultOptionsTradingHoursField() {
        return defaultOptionsTradingHours;
    }

    public TradingHours getDefaultOptionsTradingHours() {
        return defaultOptionsTradingHours.getValue();
    }

    public EnumField<SingleLegPriceMode> optionSingleLegDefaultPriceField() {
        return optionSingleLegDefaultPrice;
    }

    public SingleLegPriceMode getOptionSingleLegDefaultPrice() {
        return optionSingleLegDefaultPrice.getValue();
    }

    public IntegerField defaultOptionOrderQuantityField() {
        return defaultOptionOrderQuantity;
    }

    /**
     * The int return type unboxes the field's Integer value, so a null value would throw
     * NullPointerException here. The same holds for the other int getters.
     */
    public int getDefaultOptionOrderQuantity() {
        return defaultOptionOrderQuantity.getValue();
    }

    public IntegerField defaultStockOrderQuantityField() {
        return defaultStockOrderQuantity;
    }

    public int getDefaultStockOrderQuantity() {
        return defaultStockOrderQuantity.getValue();
    }

    public IntegerField defaultFutureOrderQuantityField() {
        return defaultFutureOrderQuantity;
    }

    public int getDefaultFutureOrderQuantity() {
        return defaultFutureOrderQuantity.getValue();
    }

    /**
     * The increments, the maximums and the option profit target have no value getters. Their
     * values are read through the returned field.
     */
    public IntegerField optionOrderQuantityIncrementField() {
        return optionOrderQuantityIncrement;
    }

    public IntegerField stockOrderQuantityIncrementField() {
        return stockOrderQuantityIncrement;
    }

    public IntegerField futureOrderQuantityIncrementField() {
        return futureOrderQuantityIncrement;
    }

    public MaxQuantityField optionOrderMaxQuantityField() {
        return optionOrderMaxQuantity;
    }

    public MaxQuantityField stockOrderMaxQuantityField() {
        return stockOrderMaxQuantity;
    }

    public MaxQuantityField futureOrderMaxQuantityField() {
        return futureOrderMaxQuantity;
    }

    public DoubleField optionProfitTargetPercentField() {
        return optionProfitTargetPercent;
    }

    /**
     * The nested groups are returned whole, and their values are read through their own getters
     * and field accessors.
     */
    public BracketOrderPreferences getBracketOrderOption() {
        return bracketOrderOption;
    }

    public BracketOrderPreferences getBracketOrderStock() {
        return bracketOrderStock;
    }

    public BracketOrderPreferences getBracketOrderFutures() {
        return bracketOrderFutures;
    }

    public CryptoTradingPreferences getCryptoTrading() {
        return cryptoTrading;
    }
}
