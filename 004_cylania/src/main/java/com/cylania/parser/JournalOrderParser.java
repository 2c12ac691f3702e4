/*
 * Fills a JournalOrder from a source that may or may not wrap the order under an "order" key.
 * parse unwraps that wrapper and passes the result to parseOrder. parseOrder sets scalar fields
 * directly and builds the legs and pricing-snapshot lists through helpers that turn each array
 * element into one model object. Missing prices fall back to NaN, and signed money values become
 * Cost objects whose debit or credit side follows the sign. The static helpers keep no state, so
 * other code can call them directly.
 */
package com.cylania.parser;

import com.cylania.follow.parser.PublicOrdersParser;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.JournalOrder;
import com.cylania.model.JournalOrderLeg;
import com.cylania.model.JournalOrderPricingSnapshot;
import com.cylania.tda.util.TdaSymbolUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.TimeInForce;
import com.cylania.util.Percent;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class JournalOrderParser implements RequestStateModelParser<JournalOrder> {
    @Override
    public void parse(JournalOrder target, SourceHelper source) {
        // Accepts both the wrapped shape {"order": {...}} and the bare order object, so callers
        // need not know which one the endpoint sent.
        SourceHelper sourceHelper = source.hasField("order") ? source.getChild("order") : source;
        parseOrder(target, sourceHelper);
    }

    public static void parseOrder(JournalOrder target, SourceHelper helper) {
        target.setId(helper.getInt("id"));
        target.setAccountCdi(helper.get("account_id"));
        target.setExpiration(TimeInForce.parse(helper.get("expiration")));
        target.setExpDate(helper.getDate("exp_date"));
        target.setOrderType(PublicOrdersParser.parseOrderType(helper.get("order_type")));
        // NaN, not 0, is the fallback, so a missing price stays distinguishable from a real zero
        // price.
        target.setPrice(helper.getDouble("price", Double.NaN));
        target.setStrategy(helper.get("strategy"));
        target.setTags(parseTagList(helper.get("tag_list")));
        target.setPlacedAt(helper.getDateTime("placed_at"));
        target.setSubmittedAt(helper.getDateTime("submitted_at"));
        target.setStatus(OrderStatusState.parse(helper.get("status")));
        target.setCancelledAt(helper.getDateTime("cancelled_at"));
        target.setRejectedAt(helper.getDateTime("rejected_at"));
        target.setFilledAt(helper.getDateTime("filled_at"));
        target.setSource(helper.get("source"));
        // Neither list is null after this: an absent or empty array yields the immutable
        // Collections.emptyList().
        target.setLegs(parserOrderLegs(helper.getArray("order_legs")));
        target.setPricingSnapshots(parsePricingSnapshots(helper.getArray("order_pricing_snapshots")));
    }

    /**
     * Maps each element, in source order, to one snapshot. A null or zero-length array returns the
     * shared immutable empty list, so callers must not add to the result in that case.
     */
    public static List<JournalOrderPricingSnapshot> parsePricingSnapshots(SourceArrayHelper arrayHelper) {
        if (null == arrayHelper || arrayHelper.length() < 1)
            return Collections.emptyList();
        List<JournalOrderPricingSnapshot> snapshots = new ArrayList<>(arrayHelper.length());
        for (int i = 0; i < arrayHelper.length(); i++) {
            SourceHelper helper = arrayHelper.getChild(i);
            JournalOrderPricingSnapshot snapshot = parsePricingSnapshot(helper);
            snapshots.add(snapshot);
        }
        return snapshots;
    }

    /**
     * Leg prices come from four fixed keys, leg0_price to leg3_price, on the snapshot itself and
     * not from the order_legs array. Absent percent fields become null, and absent doubles become
     * NaN.
     */
    public static JournalOrderPricingSnapshot parsePricingSnapshot(SourceHelper helper) {
        JournalOrderPricingSnapshot snapshot = new JournalOrderPricingSnapshot();
        snapshot.setProbabilityOfSuccess(parsePercent(helper, "probability_of_success"));
        snapshot.setReturnOnCapital(parsePercentDecimal(helper, "return_on_capital"));
        snapshot.setDaysToExpiration(helper.getInt("days_to_expiration"));
        snapshot.setUnderlyingPrice(helper.getDouble("underlying_price", Double.NaN));
        snapshot.setImpliedVolatility(parsePercent(helper, "implied_volatility"));
        snapshot.setLeg0Price(parseCost(helper, "leg0_price"));
        snapshot.setLeg1Price(parseCost(helper, "leg1_price"));
        snapshot.setLeg2Price(parseCost(helper, "leg2_price"));
        snapshot.setLeg3Price(parseCost(helper, "leg3_price"));
        snapshot.setSnapshotAt(helper.getDateTime("snapshot_at"));
        snapshot.setOpenPl(helper.getDouble("open_pl", Double.NaN));
        snapshot.setOrderPrice(parseCost(helper, "order_price"));
        snapshot.setImpliedVolatilityRank(parsePercent(helper, "implied_volatility_rank"));
        snapshot.setExtrinsicValue(parseCostOpposite(helper, "extrinsic_value"));
        return snapshot;
    }

    // Sign convention reversed from parseCost: negative values are debits.
    private static Cost parseCostOpposite(SourceHelper helper, String key) {
        // Worked example: -0.40 gives a debit of 0.40, 0.40 gives a credit of 0.40, and 0.0 falls
        // through to a credit of 0.0. A missing key gives null rather than a zero Cost.
        double price = helper.getDouble(key, Double.NaN);
        if (Double.isNaN(price)) return null;
        if (price < 0.0) return Cost.debit(Math.abs(price));
        return Cost.credit(price);
    }

    /**
     * A negative number is read as money received: -1.25 becomes a credit of 1.25, while 2.00 and
     * 0.0 become debits. A missing key returns null, so no price and a zero price stay distinct.
     */
    private static Cost parseCost(SourceHelper helper, String key) {
        double price = helper.getDouble(key, Double.NaN);
        if (Double.isNaN(price)) return null;
        if (price < 0.0) return Cost.credit(Math.abs(price));
        return Cost.debit(price);
    }

    /**
     * Keeps the same null-on-absent rule as parsePercent. The only difference is that the raw
     * number goes to Percent.fromDecimal instead of Percent.fromPercent.
     */
    private static Percent parsePercentDecimal(SourceHelper helper, String key) {
        if (!helper.hasField(key)) return null;
        double value = helper.getDouble(key);
        return Percent.fromDecimal(value);
    }

    public static Percent parsePercent(SourceHelper helper, String key) {
        if (!helper.hasField(key)) return null;
        double value = helper.getDouble(key);
        return Percent.fromPercent(value);
    }

    /**
     * Works like parsePricingSnapshots: it builds one leg per element in source order, or returns
     * the shared empty list for a null or empty array.
     */
    public static List<JournalOrderLeg> parserOrderLegs(SourceArrayHelper arrayHelper) {
        if (null == arrayHelper || arrayHelper.length() < 1)
            return Collections.emptyList();
        List<JournalOrderLeg> legs = new ArrayList<>(arrayHelper.length());
        for (int i = 0; i < arrayHelper.length(); i++) {
            SourceHelper helper = arrayHelper.getChild(i);
            JournalOrderLeg leg = parseLeg(helper);
            legs.add(leg);
        }
        return legs;
    }

    public static JournalOrderLeg parseLeg(SourceHelper helper) {
        JournalOrderLeg leg = new JournalOrderLeg();
        // The asset type is parsed first because it is passed along with the raw symbol to build
        // the leg's Security.
        AssetType assetType = AssetType.parse(helper.get("asset_type"));
        leg.setSecurity(TdaSymbolUtil.toSecurity(helper.get("symbol"), assetType));
        leg.setAction(Action.parse(helper.get("action")));
        leg.setQuantity(helper.getDouble("quantity", Double.NaN));
        leg.setLegPrice(helper.getDouble("leg_price", Double.NaN));
        return leg;
    }

    public static List<String> parseTagList(String tagList) {
        if (!StringUtil.isPresent(tagList)) return Collections.emptyList();
        // Splits only on the exact separator comma-plus-space, so "a, b" gives [a, b] but "a,b"
        // stays the single tag "a,b". The Arrays.asList result is fixed-size, so adding or
        // removing elements throws UnsupportedOperationException.
        String[] split = tagList.split(", ");
        return Arrays.asList(split);
    }
}
