/*
 * Builds Cost values in two ways: from a pair of source fields (an amount and a Debit/Credit/None
 * label), or from one signed number whose sign picks debit or credit and where zero maps to
 * Cost.ZERO.
 */
package com.cylania.tw.util;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.util.NumberUtil;

public class TwCostUtil {
    private TwCostUtil() {
    }

    public static Cost parseCost(SourceHelper source, String value, String effect) {
        // Both fields must be present; if either is missing, the whole cost is null rather than
        // half-built.
        if (source.hasField(value) && source.hasField(effect)) {
            return new Cost(source.getDouble(value), parseCostEffect(source.getString(effect)));
        } else {
            return null;
        }
    }

    public static CostEffect parseCostEffect(String costEffect) {
        if (null == costEffect) {
            return null;
        }

        switch (costEffect) {
        case "Debit":
            return CostEffect.DEBIT;
        case "Credit":
            return CostEffect.CREDIT;
        case "None":
            return CostEffect.NO_COST;
        // Unknown labels throw, so a null result from this method only ever means the label itself
        // was null.
        default:
            throw new IllegalArgumentException("Cost effect: " + costEffect);
        }
    }

    @Deprecated
    public static Cost toCostNegativeIsCredit(double value) {
        if (Double.isNaN(value)) {
            return null;
        }
        if (NumberUtil.isZero(value)) {
            return Cost.ZERO;
        }
        double abs = Math.abs(value);
        // This uses the opposite sign rule to toCostNegativeIsDebit: -2.5 gives Cost.credit(2.5),
        // and 2.5 gives Cost.debit(2.5).
        return value < 0 ? Cost.credit(abs) : Cost.debit(abs);
    }

    /**
     * A negative value is a debit, a positive one a credit; NaN gives null.
     */
    public static Cost toCostNegativeIsDebit(double value) {
        if (Double.isNaN(value)) {
            return null;
        }
        if (NumberUtil.isZero(value)) {
            return Cost.ZERO;
        }
        double abs = Math.abs(value);
        return value < 0 ? Cost.debit(abs) : Cost.credit(abs);
    }
}
