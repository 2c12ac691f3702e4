/*
 * Turns an OrderEntry into the JSON body of an order request. serialize writes, in order, the
 * order type, time in force, limit price and price effect, stop trigger, legs and conditional
 * rules. The public static add* helpers are shared with the edit serializer, which leaves out the
 * legs. Enums are mapped to fixed strings, and prices are sent as strings: plain for futures,
 * formatted without commas otherwise. Unsupported values throw. A missing order type instead
 * records an error message on the entry and skips only that field.
 */
package com.cylania.tw.serializer;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.serializer.JsonObjectSerializer;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.ConditionalOrderEntry;
import com.cylania.trade.model.ConditionalOrderRules;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.TimeInForceUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.DateTimeUtil;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.util.StringUtil;

import java.util.Date;

public class TwOrderEntrySerializer implements JsonObjectSerializer<OrderEntry> {
    /**
     * These are the two strings written under "price-effect".
     */
    public static final String DEBIT = "Debit";
    public static final String CREDIT= "Credit";

    /**
     * Serialize a source model into a json object
     *
     * @param target        The source model
     * @param builder The builder for serializing the source
     */
    @Override
    public void serialize(OrderEntry target, JsonObjectBuilder builder) {
        addOrderType(target, builder);
        addGtc(target, builder);
        addLimitPrice(target, builder);
        addStopTrigger(target, builder);

        addLegs(target, builder);
        addRules(target, builder);
    }

    /**
     * A conditional order carries its rules: one condition on the trigger security.
     */
    public static void addRules(OrderEntry target, JsonObjectBuilder builder) {
        // A plain order gets no "rules" key, and neither does a conditional entry whose rules are
        // null.
        if (!(target instanceof ConditionalOrderEntry)) {
            return;
        }
        final ConditionalOrderRules rules = ((ConditionalOrderEntry) target).getConditionalOrderRules();
        if (null == rules) {
            return;
        }
        // The path built is rules, then a conditions array, then a single condition object. The
        // indicator and comparator are sent by enum name. The threshold is priced against the
        // trigger security, so a futures trigger gets a plain number.
        JsonObjectBuilder condition = builder.createNestedObject("rules").createNestedArray("conditions").addNestedObject();
        condition.put("instrument-type", TwSymbolUtil.toTwAssetType(rules.getTriggerSecurity().getAssetType()));
        condition.put("symbol", TwSymbolUtil.INSTANCE.translate(rules.getTriggerSecurity()));
        condition.put("indicator", rules.getIndicator().name());
        condition.put("comparator", rules.getComparator().name());
        condition.put("threshold", serializePrice(rules.getThreshold(), rules.getTriggerSecurity()));
    }

    public static void addStopTrigger(OrderEntry target, JsonObjectBuilder builder) {
        // Only stop-like order types carry "stop-trigger", priced against the order's underlying
        // security.
        if (OrderType.STOP_LIKE.contains(target.getOrderType())) {
            builder.put("stop-trigger", serializePrice(target.getStopTriggerPrice(), target.getUnderlyingSecurity()));
        }
    }

    public static void addOrderType(OrderEntry target, JsonObjectBuilder builder) {
        final OrderType orderType = target.getOrderType();

        // A null order type does not throw here: the entry gets an error message, no "order-type"
        // is written, and the other helpers still run.
        if (null == orderType) {
            target.setErrorMessage("orderType required");
            return;
        }

        builder.put("order-type", serializeOrderType(orderType));
    }

    public static void addLegs(OrderEntry target, JsonObjectBuilder builder) {
        // The "legs" array is created even when the entry has no legs, which gives an empty array.
        JsonArrayBuilder builderLegs = builder.createNestedArray("legs");
        for (OrderEntryLeg targetLeg : target.getLegs()) {
            JsonObjectBuilder builderLeg = builderLegs.addNestedObject();
            serializeLeg(targetLeg, builderLeg);
        }
    }

    public static void serializeLeg(OrderEntryLeg targetLeg, JsonObjectBuilder builderLeg) {
        builderLeg.put("instrument-type", TwSymbolUtil.toTwAssetType(targetLeg.getAssetType()));
        builderLeg.put("symbol", TwSymbolUtil.INSTANCE.translate(targetLeg.getSecurity()));
        builderLeg.put("quantity", targetLeg.getQuantity());
        builderLeg.put("action", serializeAction(targetLeg.getAssetType(), targetLeg.getAction()));
    }

    /**
     * Futures actions carry no open or close part, so every buy maps to "Buy" and every sell to
     * "Sell". Other asset types always carry one: plain BUY is sent as "Buy to Open" and plain
     * SELL as "Sell to Close". For example, SELL_TO_OPEN gives "Sell" on a futures leg but "Sell
     * to Open" on an option leg.
     */
    public static String serializeAction(AssetType assetType, Action action) {
        if (null == action) {
            throw new IllegalStateException("Action cannot be null");
        }

        if (assetType.isFutures()) {
            switch (action) {
                case BUY_TO_OPEN:
                case BUY:
                case BUY_TO_CLOSE:
                    return "Buy";
                case SELL_TO_OPEN:
                case SELL_TO_CLOSE:
                case SELL:
                    return "Sell";
                default:
                    throw new UnsupportedOperationException("Unsupported: " + action);
            }
        }

        switch (action) {
            case BUY_TO_OPEN:
            case BUY:
                return "Buy to Open";
            case BUY_TO_CLOSE:
                return "Buy to Close";
            case SELL_TO_OPEN:
                return "Sell to Open";
            case SELL_TO_CLOSE:
            case SELL:
                return "Sell to Close";
            default:
                throw new UnsupportedOperationException("Unsupported: " + action);
        }
    }

    public static void addLimitPrice(OrderEntry target, JsonObjectBuilder builder) {
        // Order types outside LIMIT_LIKE get neither "price" nor "price-effect".
        if (!OrderType.LIMIT_LIKE.contains(target.getOrderType())) {
            return;
        }

        builder.put("price", serializePrice(target.getLimitPrice(), target.getUnderlyingSecurity()));
        builder.put("price-effect", serializeLimitPriceEffect(target));
    }

    public static String serializePrice(double value, Security security) {
        // Futures and futures options use Double.toString, so 4125.25 is sent as "4125.25".
        // Anything else goes through QuotePriceFormatter with commas removed: a formatted
        // "1,234.50" is sent as "1234.50".
        if (security.getAssetType().isFutures() || security.getAssetType().isFuturesOption()) {
            return Double.toString(value);
        }

        return QuotePriceFormatter.format(value, security).replace(",", "");
    }

    /**
     * Throws on a null order type. Market kinds give no effect; net orders take it from the type;
     * plain limit orders take the Cost Type chosen for more than one leg, else derive it from their
     * one leg.
     */
    public static String serializeLimitPriceEffect(OrderEntry target) {
        OrderType orderType = target.getOrderType();
        if (null == orderType) {
            throw new IllegalArgumentException("OrderType required");
        }

        // The debit or credit chosen as Cost Type of a multi-leg limit or stop limit, whose type
        // carries none; net orders keep the effect of their type.
        if (null != target.getPriceEffectOverride() && (OrderType.LIMIT == orderType || OrderType.STOP_LIMIT == orderType)) {
            return target.getPriceEffectOverride().isDebit() ? DEBIT : CREDIT;
        }

        // Any order type not listed here throws, including types that serializeOrderType itself
        // accepts.
        switch (orderType) {
            case MARKET:
            case STOP_MARKET:
                return null;
            case LIMIT:
            case STOP_LIMIT:
                return serializeLimitPriceEffectForSingleLeg(target);
            case NET_CREDIT:
                return CREDIT;
            case NET_DEBIT:
                return DEBIT;
            default:
                throw new IllegalStateException("Unsupported " + orderType);
        }
    }

    public static String serializeLimitPriceEffectForSingleLeg(OrderEntry target) {
        // A plain limit or stop limit with more than one leg and no override throws here.
        // Otherwise the effect follows the one leg's action: every buy gives Debit and every sell
        // gives Credit. For example, a single SELL_TO_CLOSE leg gives "Credit".
        if (!target.isSingleLeg()) {
            throw new IllegalStateException("Limit order can only have a single leg");
        }

        Action action = target.getLegs().get(0).getAction();

        switch (action) {
            case BUY_TO_OPEN:
            case BUY:
            case BUY_TO_CLOSE:
                return DEBIT;
            case SELL_TO_OPEN:
            case SELL_TO_CLOSE:
            case SELL:
                return CREDIT;
            default:
                throw new IllegalStateException("Unsupported action: " + action);
        }
    }

    /**
     * The time in force is sent as routed for the order's session (Day in extended hours is Ext);
     * it must map to a non-empty string or serialization stops; a date is added only for GTD.
     */
    public static void addGtc(OrderEntry target, JsonObjectBuilder builder) {
        TimeInForce timeInForce = TimeInForceUtil.toRoutedTif(target.getTimeInForce(), target.getTradingHours());
        String serialized = TimeInForce.toString(timeInForce);

        // An absent or empty string throws instead of writing an empty "time-in-force". By then
        // "order-type" may already be in the builder.
        if (!StringUtil.isPresent(serialized)) {
            throw new IllegalStateException("Unsupported timeInForce: " + timeInForce);
        }

        builder.put("time-in-force", serialized);

        // Only GTD sends "gtc-date", formatted by DateTimeUtil. For any other time in force, the
        // entry's good-til date is ignored.
        if (TimeInForce.GTD == timeInForce) {
            builder.put("gtc-date", serializeGtcDate(target.getGoodTilCanceledAt()));
        }
    }

    public static String serializeGtcDate(Date date) {
        return DateTimeUtil.formatDate(date);
    }

    /**
     * NET_CREDIT and NET_DEBIT both go out as "Limit", since the debit or credit side travels in
     * "price-effect". Trailing stops and exercise throw UnsupportedOperationException, and any
     * other unlisted type throws IllegalStateException. A null type would throw
     * NullPointerException at the switch, which is why addOrderType checks for null first.
     */
    public static String serializeOrderType(OrderType orderType) {
        switch (orderType) {
            case MARKET:
                return "Market";
            case STOP_MARKET:
                return "Stop";
            case LIMIT:
            case NET_CREDIT:
            case NET_DEBIT:
                return "Limit";
            case STOP_LIMIT:
                return "Stop Limit";
            case NOTIONAL_MARKET:
                return "Notional Market";
            case TRAIL_STOP_LIMIT:
            case TRAIL_STOP_PERCENT:
            case EXERCISE:
                throw new UnsupportedOperationException("Unsupported orderType: " + orderType);
            default:
                throw new IllegalStateException("Unknown orderType: " + orderType);
        }
    }
}
