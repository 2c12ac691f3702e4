/*
 * Maps a position's side to a cost effect, a sign and a direction, and values a position at a
 * given price. calcCurrentValue multiplies the deliverable quantity by the mark and reports the
 * result with the cost effect opposite to the position's own.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.NumberUtil;

public final class PositionUtil {

    private PositionUtil() {
    }

    public static CostEffect getCostEffect(PositionType positionType) {
        switch (positionType) {
            case LONG:
                return CostEffect.DEBIT;
            case SHORT:
                return CostEffect.CREDIT;
            case NO_POSITION:
                return CostEffect.NO_COST;
            default:
                // Could be NO_COST... but it should be an intentional thing?
                throw new IllegalStateException("Don't know how to handle positionType: " + positionType);
        }
    }

    /**
     * Values the position at the quote's mid price.
     */
    public static Cost calcCurrentValue(PositionEntry positionEntry, Quote quote) {
        double mid = quote.getMidPrice();
        return calcCurrentValue(positionEntry, mid);
    }

    public static Cost calcCurrentValue(PositionEntry positionEntry, double mark) {
        double quantity = positionEntry.getDeliverableQuantity();
        // A NaN price or quantity yields Cost.ZERO rather than a NaN cost.
        if (Double.isNaN(mark) || Double.isNaN(quantity)) {
            return Cost.ZERO;
        }
        // E.g. a mark of 1.50 and a deliverable quantity of 200 give 300, tagged with the opposite
        // of the position's cost effect.
        double value = mark * quantity;
        // Have the quote, flip the cost effect to show current value
        CostEffect opposite = positionEntry.getCostEffect().getOpposite();
        if (NumberUtil.isNonZeroReal(value)
                && CostEffect.NO_COST == opposite) {
            // The value isn't zero but there's no cost effect, which doesn't make sense,
            // so fall back to zero
            return Cost.ZERO;
        }
        return new Cost(value, opposite);
    }

    public static double getDirectionEffect(SecurityEntry entry) {
        return getDirectionEffect(entry.getPositionType());
    }

    /**
     * Gives the sign multiplier for a position: +1 for long, -1 for short, and +1 for NO_POSITION
     * and any other type.
     */
    public static double getDirectionEffect(PositionType positionType) {
        switch (positionType) {
            case LONG:
                return 1.0;
            case SHORT:
                return -1.0;
            case NO_POSITION:
                // TODO Not sure what to do here?
            default:
                return 1.0;
        }
    }

    /**
     * Only LONG and SHORT have a direction; every other type returns null, which callers must
     * handle.
     */
    public static NumericDirection getNumericDirection(PositionType positionType) {
        switch (positionType) {
            case LONG:
                return NumericDirection.UP;
            case SHORT:
                return NumericDirection.DOWN;
            default:
                return null;
        }
    }

}
