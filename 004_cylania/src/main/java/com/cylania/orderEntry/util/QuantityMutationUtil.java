/*
 * Steps the quantities of an order's legs up or down by the preference's increments, then writes
 * the new values back only if no leg goes past the maximum for its asset type. adjustQuantity
 * sends the legs down one of three paths: a single leg, a multi-leg order with a stock leg
 * (covered trade), or a multi-leg order without one. Each path fills a Quantities snapshot of
 * proposed values next to an untouched snapshot of the current ones. adjustLegQuantities then
 * picks one snapshot through adjustedQuantitiesByMax and copies it onto the legs, so the legs
 * change together or not at all.
 */
package com.cylania.orderEntry.util;

import com.cylania.model.Preference;
import com.cylania.trade.model.FutureOrderMaxQuantity;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OptionOrderMaxQuantity;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.StockOrderMaxQuantity;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.ListUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Functions to adjust quantities of one or more legs.
 */
public final class QuantityMutationUtil {

    private QuantityMutationUtil() {}

    /**
     * Adjusts quantity of the given order entry legs by an increment determined by the given preference.
     *
     * @param legs Order entries.
     * @param direction Direction of adjustment.
     * @param preference Preference determining adjustment increment.
     */
    public static void adjustQuantity(
            List<OrderEntryLeg> legs,
            NumericDirection direction,
            Preference preference) {
        // Returns without any change when ListUtil.isPresent rejects the list.
        if (!ListUtil.isPresent(legs)) {
            return;
        }
        if (legs.size() == 1) {
            OrderEntryLeg leg = legs.get(0);
            adjustSingle(leg, direction, preference);
        } else {
            adjustMultiLeg(legs, direction, preference);
        }
    }

    /**
     * Adjusts the quantities of multi-leg entries.
     *
     * @param legs Order entries.
     * @param direction Direction of adjustment.
     * @param preference Preference determining adjustment increment.
     */
    public static void adjustMultiLeg(List<OrderEntryLeg> legs, NumericDirection direction, Preference preference) {
        // Whether SecurityEntriesUtil finds a stock leg decides the path: with one, the stock is
        // sized from the option legs; without one, every leg is scaled by its ratio to the
        // smallest leg.
        OrderEntryLeg stockLeg = SecurityEntriesUtil.getStockEntry(legs);
        if (null == stockLeg) {
            adjustMultiLegOptionQuantity(legs, direction, preference);
        } else {
            adjustCoveredTrade(stockLeg, legs, direction, preference);
        }
    }

    /**
     * Adjusts the sole leg quantity.
     *
     * @param leg Order entry to adjust.
     * @param direction Direction of adjustment.
     * @param preference Preference determining adjustment increment.
     */
    public static void adjustSingle(
            OrderEntryLeg leg,
            NumericDirection direction,
            Preference preference) {
        // Both snapshots start from the leg's current quantity, and only nextQuantities is changed
        // below, so previousQuantities stays available as the fallback when the new value passes
        // the maximum.
        List<OrderEntryLeg> legs = Collections.singletonList(leg);
        Quantities previousQuantities = new Quantities(legs);
        Quantities nextQuantities = new Quantities(legs);

        // The increment is chosen by asset type; the checks run stock, then futures, then
        // option-like, so a leg that answers true to more than one takes the first match.
        if (leg.isStock()) {
            int nextQuantity = OrderEntryMutationUtil.nextQuantity(
                    nextQuantities.getQuantity(leg),
                    preference.getStockOrderQuantityIncrement(),
                    direction);
            nextQuantities.setQuantity(leg, nextQuantity);
        } else if (leg.isFutures()) {
            int nextQuantity = OrderEntryMutationUtil.nextQuantity(
                    nextQuantities.getQuantity(leg),
                    preference.getFutureOrderQuantityIncrement(),
                    direction);
            nextQuantities.setQuantity(leg, nextQuantity);
        } else if (leg.isOptionLike()) {
            int nextQuantity = OrderEntryMutationUtil.nextQuantity(
                    nextQuantities.getQuantity(leg),
                    preference.getOptionOrderQuantityIncrement(),
                    direction);
            nextQuantities.setQuantity(leg, nextQuantity);
        } else {
            // A leg of none of the three kinds fails with an exception instead of being left
            // unchanged.
            throw new IllegalStateException("Unknown assetType: " + leg.getAssetType());
        }

        adjustLegQuantities(previousQuantities, nextQuantities, direction, preference);
    }

    public static void adjustLegQuantities(
            Quantities previousQuantities,
            Quantities nextQuantities,
            NumericDirection direction,
            Preference preference) {
        // Even when the previous snapshot wins, every leg is still written back, receiving its own
        // unchanged value.
        Quantities adjustedQuantities =
                adjustedQuantitiesByMax(previousQuantities, nextQuantities, direction, preference);
        for (OrderEntryLeg leg : adjustedQuantities.getLegs()) {
            leg.setQuantity(adjustedQuantities.getQuantity(leg));
        }
    }

    public static Quantities adjustedQuantitiesByMax(
            Quantities previousQuantities,
            Quantities nextQuantities,
            NumericDirection direction,
            Preference preference) {
        // Only upward moves are capped, so a DOWN step is applied as computed. If any single leg
        // exceeds its cap, the whole previous snapshot is returned: raising a two-leg order where
        // one leg would reach 12 against a cap of 10 leaves both legs at their old quantities.
        if (NumericDirection.UP.equals(direction) && adjustmentsExceedMax(nextQuantities, preference)) {
            return previousQuantities;
        }
        return nextQuantities;
    }

    /**
     * Returns true as soon as any leg's proposed quantity is strictly above the cap for its asset
     * type, and an UNLIMITED cap skips the check for that type. With a stock cap of 500, a
     * proposed 500 passes and 501 fails.
     */
    public static boolean adjustmentsExceedMax(Quantities nextQuantities, Preference preference) {
        for (OrderEntryLeg leg : nextQuantities.getLegs()) {
            StockOrderMaxQuantity stockOrderMaxQuantity = preference.getStockOrderMaxQuantity();
            if (leg.isStock() && !StockOrderMaxQuantity.UNLIMITED.equals(stockOrderMaxQuantity)) {
                if (nextQuantities.getQuantity(leg) > stockOrderMaxQuantity.getValue()) {
                    return true;
                }
            }

            FutureOrderMaxQuantity futuresOrderMaxQuantity = preference.getFutureOrderMaxQuantity();
            if (leg.isFutures() && !FutureOrderMaxQuantity.UNLIMITED.equals(futuresOrderMaxQuantity)) {
                if (nextQuantities.getQuantity(leg) > futuresOrderMaxQuantity.getValue()) {
                    return true;
                }
            }

            OptionOrderMaxQuantity optionOrderMaxQuantity = preference.getOptionOrderMaxQuantity();
            if (leg.isOptionLike() && !OptionOrderMaxQuantity.UNLIMITED.equals(optionOrderMaxQuantity)) {
                if (nextQuantities.getQuantity(leg) > optionOrderMaxQuantity.getValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adjusts a covered trade, making a new quantity for the stock that is a multiple of the largest new options quantity.
     * @param stockLeg Stock leg.
     * @param legs All legs.
     * @param direction Direction of adjustment.
     * @param preference Preference including all increments and max quantities.
     */
    public static void adjustCoveredTrade(
            OrderEntryLeg stockLeg,
            List<OrderEntryLeg> legs,
            NumericDirection direction,
            Preference preference) {
        Quantities previousQuantities = new Quantities(legs);
        Quantities nextQuantities = new Quantities(legs);

        // Starts at zero, so a covered trade with no option legs sizes the stock to zero.
        int maxOptionQty = 0;
        // Only option legs are stepped here; the stock leg's value is replaced after the loop.
        for (OrderEntryLeg leg : SecurityEntriesUtil.getOptionEntries(nextQuantities.getLegs())) {
            int nextQuantity = OrderEntryMutationUtil.nextQuantity(
                    nextQuantities.getQuantity(leg),
                    preference.getOptionOrderQuantityIncrement(),
                    direction);
            maxOptionQty = Math.max(maxOptionQty, nextQuantity);
            nextQuantities.setQuantity(leg, nextQuantity);
        }
        // The stock leg follows the largest stepped option quantity rather than taking its own
        // increment. With a multiplier of 100 and option legs stepped to 2 and 3, the stock
        // becomes 300.
        int stockQuantity = SecurityEntriesUtil.getMultiplier(legs) * maxOptionQty;
        nextQuantities.setQuantity(stockLeg, stockQuantity);

        adjustLegQuantities(previousQuantities, nextQuantities, direction, preference);
    }

    /**
     * Adjusts the quantity of multi-leg options order, scaling each leg's increment by its ratio
     * to the smallest leg quantity.
     *
     * @param legs Order entries.
     * @param direction Direction of adjustment.
     * @param preference Preference determining adjustment increment.
     */
    public static void adjustMultiLegOptionQuantity(List<OrderEntryLeg> legs,
            NumericDirection direction,
            Preference preference) {
        int increment = preference.getOptionOrderQuantityIncrement();
        // Increments below one are rejected before any leg is read.
        if (increment < 1) {
            throw new IllegalArgumentException();
        }

        int minQuantity = OrderEntryMutationUtil.getMinQuantity(legs);
        // Stepping down is skipped entirely when the smallest leg is already below one increment,
        // so a smallest leg of 3 with an increment of 5 keeps every leg unchanged.
        if (minQuantity < increment && NumericDirection.DOWN == direction) {
            return;
        }

        Quantities previousQuantities = new Quantities(legs);
        Quantities nextQuantities = new Quantities(legs);
        for (OrderEntryLeg leg : nextQuantities.getLegs()) {
            double ratio = OrderEntryMutationUtil.getRatio(minQuantity, leg);
            // Each leg's step is its ratio times the increment, truncated by the int cast: a ratio
            // of 2.0 with an increment of 5 gives 10, while a ratio of 1.5 with an increment of 1
            // gives 1.
            int nextQuantity = OrderEntryMutationUtil.nextQuantity(
                    nextQuantities.getQuantity(leg),
                    (int) (ratio * increment),
                    direction);
            nextQuantities.setQuantity(leg, nextQuantity);
        }

        adjustLegQuantities(previousQuantities, nextQuantities, direction, preference);
    }

    /**
     * Snapshot of per-leg quantities keyed by the legs themselves, so lookups follow
     * OrderEntryLeg's equals and hashCode, and equal legs share one entry.
     */
    public static class Quantities {
        private final Map<OrderEntryLeg, Double> quantities;

        public Quantities(Collection<OrderEntryLeg> legs) {
            quantities = new HashMap<>(legs.size());
            for (OrderEntryLeg leg : legs) {
                quantities.put(leg, leg.getQuantity());
            }
        }

        public double getQuantity(OrderEntryLeg leg) {
            // Asking for a leg that was never added unboxes null and throws NullPointerException.
            return quantities.get(leg);
        }

        public void setQuantity(OrderEntryLeg leg, double quantity) {
            quantities.put(leg, quantity);
        }

        public Collection<OrderEntryLeg> getLegs() {
            // Read-only view of the live key set. The adjust loops can call setQuantity while
            // iterating because replacing the value of an existing key is not a structural change
            // to a HashMap.
            return Collections.unmodifiableSet(quantities.keySet());
        }
    }
}
