/*
 * Places costs on a horizontal bar between the natural and opposite prices. Each cost becomes a
 * signed number, and the smaller end becomes left. toOffset and toCost interpolate linearly
 * between these numbers and positions, clamped to the bar, and the isPast and isTowards tests
 * compare costs in the same signed space.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;

/**
 * Maps costs onto the mid/natural bar: the bar runs from the lower to the higher of the natural
 * and opposite costs, where credits count positive and debits negative. The natural end may be on
 * either side.
 */
public class MidNatBarHelper {

    public final Cost left;
    public final Cost right;
    private final Cost mid;
    private final boolean natLeft;

    public MidNatBarHelper(Cost natural, Cost mid, Cost opposite) {
        // When natural equals opposite, natural is put on the left.
        this.natLeft = signed(natural) <= signed(opposite);
        this.left = natLeft ? natural : opposite;
        this.right = natLeft ? opposite : natural;
        this.mid = mid;
    }

    /** Null when the pricing lacks a natural, mid or opposite cost. */
    public static MidNatBarHelper fromPricing(OrderEntryPricing pricing) {
        if (null == pricing || null == pricing.getNaturalCost() || null == pricing.getMidCost()
                || null == pricing.getOppositeCost()) {
            return null;
        }
        return new MidNatBarHelper(pricing.getNaturalCost(), pricing.getMidCost(), pricing.getOppositeCost());
    }

    static double signed(Cost cost) {
        if (cost.isDebit()) {
            return -cost.getValue();
        }
        return cost.getValue();
    }

    static Cost fromSigned(double value) {
        if (value < 0) {
            return new Cost(-value, CostEffect.DEBIT);
        }
        // Zero maps to NO_COST rather than CREDIT; 0.25 gives a 0.25 credit and -0.25 gives a 0.25
        // debit.
        return new Cost(value, value == 0 ? CostEffect.NO_COST : CostEffect.CREDIT);
    }

    public boolean isNatLeft() {
        return natLeft;
    }

    public boolean isPastLeft(Cost cost) {
        return signed(cost) < signed(left);
    }

    public boolean isPastRight(Cost cost) {
        return signed(cost) > signed(right);
    }

    /** True when the cost lies beyond the mid on the natural side. */
    public boolean isTowardsNatural(Cost cost) {
        double value = signed(cost);
        // The mid is used when present; otherwise the middle of the two ends is used, e.g. left
        // -1.00 and right 0.50 give -0.25.
        double middle = null == mid ? (signed(left) + signed(right)) / 2 : signed(mid);
        return natLeft ? value < middle : value > middle;
    }

    /** The cost at x on a bar of the given width. */
    public Cost toCost(double x, double width) {
        double lo = signed(left);
        double hi = signed(right);
        // A width of zero or less gives fraction 0, and an x outside the bar is clamped, so the
        // result never leaves the left-to-right range.
        double fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, x / width));
        double value = lo + (hi - lo) * fraction;
        // Rounds to cents. With left -1.00, right 0.50, x 50 and width 200, the value is -1.00 +
        // 1.50 * 0.25 = -0.625; Math.round(-62.5) gives -62, so the result is a 0.62 debit.
        return fromSigned(Math.round(value * 100) / 100.0);
    }

    /** The x of the cost on a bar of the given width, clamped to the bar. */
    public double toOffset(Cost cost, double width) {
        double lo = signed(left);
        double hi = signed(right);
        if (hi == lo) {
            // Equal ends would divide by zero, so every cost is placed at the bar's center
            // instead.
            return width / 2;
        }
        double fraction = (signed(cost) - lo) / (hi - lo);
        return Math.max(0, Math.min(1, fraction)) * width;
    }
}
