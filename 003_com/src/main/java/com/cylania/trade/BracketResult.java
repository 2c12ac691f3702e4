/*
 * Computes what a bracket's closing orders would yield against the opening price. compute takes
 * the direction, opening price, deliverable quantity and the three closing prices. It derives the
 * distance in percent for the profit limit and the stop trigger, and the gain or loss at each
 * exit. It returns all of them in one immutable BracketResult whose public final fields are read
 * directly.
 */
package com.cylania.trade;

import com.cylania.trade.model.Cost;
import com.cylania.util.Percent;

/**
 * The outcome of a bracket's two closing orders, worked out from the trigger (opening) price: for
 * the profit-taking order its limit price, its distance in percent and the gain; for the stop-loss
 * order its trigger, limit price, distance in percent and the loss.
 */
public class BracketResult {

    /**
     * Copied from the input unchanged; only the percents and offsets are derived.
     */
    public final double profitLimit;
    public final Percent profitPercent;
    /** The estimated profit (gain) of closing at the profit limit. */
    public final Cost profitOffset;

    public final double stopLossTrigger;
    /**
     * May be NaN when the stop has no limit; compute then values the loss at the trigger instead.
     */
    public final double stopLossLimit;
    public final Percent stopLossPercent;
    /** The estimated loss of closing at the stop. */
    public final Cost stopLossOffset;

    public BracketResult(double profitLimit, Percent profitPercent, Cost profitOffset,
                         double stopLossTrigger, double stopLossLimit, Percent stopLossPercent, Cost stopLossOffset) {
        this.profitLimit = profitLimit;
        this.profitPercent = profitPercent;
        this.profitOffset = profitOffset;
        this.stopLossTrigger = stopLossTrigger;
        this.stopLossLimit = stopLossLimit;
        this.stopLossPercent = stopLossPercent;
        this.stopLossOffset = stopLossOffset;
    }

    /**
     * Works out a bracket for an opening price and quantity times multiplier: a long opening gains
     * above and loses below, a short one the other way round. Percents are of the opening price.
     */
    public static BracketResult compute(boolean isLong, double openPrice, double deliverableQuantity,
                                        double profitLimit, double stopLossTrigger, double stopLossLimit) {
        Percent profitPercent = percentFrom(openPrice, profitLimit);
        Percent stopLossPercent = percentFrom(openPrice, stopLossTrigger);
        // The loss is valued at the stop limit when one is set and at the trigger otherwise, while
        // the stop percent always uses the trigger.
        double stopExit = Double.isNaN(stopLossLimit) ? stopLossTrigger : stopLossLimit;
        // Example, long: open 100, quantity 10, profit limit 110, stop trigger 95 with no limit.
        // That gives profit (110-100)*10 = 100 as a gain and loss (95-100)*10 = -50, stored as
        // Cost.loss(50).
        Cost profit = offset(isLong, openPrice, profitLimit, deliverableQuantity);
        Cost loss = offset(isLong, openPrice, stopExit, deliverableQuantity);
        return new BracketResult(profitLimit, profitPercent, profit, stopLossTrigger, stopLossLimit, stopLossPercent, loss);
    }

    /**
     * Returns the unsigned distance, so 110 and 90 from 100 both give 10%. A zero or NaN opening
     * price, or a NaN price, gives Percent.NaN.
     */
    private static Percent percentFrom(double openPrice, double price) {
        if (0 == openPrice || Double.isNaN(openPrice) || Double.isNaN(price)) {
            return Percent.NaN;
        }
        // Dividing by the absolute opening price keeps the sign of the change correct when the
        // opening price is negative.
        double change = (price - openPrice) / Math.abs(openPrice);
        return Percent.fromDecimal(Math.abs(change));
    }

    /**
     * Returns null when either price is NaN, so callers must allow a null gain or loss.
     */
    private static Cost offset(boolean isLong, double openPrice, double closePrice, double deliverableQuantity) {
        if (Double.isNaN(openPrice) || Double.isNaN(closePrice)) {
            return null;
        }
        // The sign flips for a short position: opening short at 100 and closing at 110 with
        // quantity 10 gives -100, reported as Cost.loss(100).
        double value = (closePrice - openPrice) * deliverableQuantity * (isLong ? 1 : -1);
        return value >= 0 ? Cost.gain(value) : Cost.loss(-value);
    }
}
