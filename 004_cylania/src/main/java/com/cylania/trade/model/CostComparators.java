package com.cylania.trade.model;

import com.cylania.util.ComparatorUtil;

import java.util.Comparator;

/**
 * Orderings for CostEffect and Cost, with each reversed form built from the debit-first form.
 */
public class CostComparators {
    public static final Comparator<CostEffect> EFFECT_DEBIT_BEFORE_CREDIT = new Comparator<CostEffect>() {
        @Override
        public int compare(CostEffect o1, CostEffect o2) {
            if (o1 == o2) {
                return 0;
            }

            // A null sorts before every non-null effect.
            if (null == o1) {
                return -1;
            }

            if (null == o2) {
                return 1;
            }

            // DEBIT sorts first, then NO_COST, then CREDIT.
            if (o1.isDebit()) {
                // o1 before o2
                return -1;
            }

            if (o2.isDebit()) {
                // o2 before o1
                return 1;
            }

            if (CostEffect.NO_COST == o1) {
                // no cost before a credit
                return -1;
            }

            if (CostEffect.NO_COST == o2) {
                // no cost before a credit
                return 1;
            }

            // Reached only when both effects are CREDIT and are the same constant, which the
            // identity test at the top already handles, so this only fires if an effect is added.
            throw new IllegalStateException("Cannot compare " + o1 + " and " + o2);
        }
    };
    /**
     * The reverse ordering also moves nulls to the end.
     */
    public static final Comparator<CostEffect> EFFECT_CREDIT_BEFORE_DEBIT = ComparatorUtil.reversed(EFFECT_DEBIT_BEFORE_CREDIT);

    public static final Comparator<Cost> DEBIT_BEFORE_CREDIT = new Comparator<Cost>() {
        @Override
        public int compare(Cost o1, Cost o2) {
            if (o1 == o2) {
                return 0;
            }

            if (null == o1) {
                return -1;
            }

            if (null == o2) {
                return 1;
            }

            int effectCompare = EFFECT_DEBIT_BEFORE_CREDIT.compare(o1.getEffect(), o2.getEffect());

            if (effectCompare != 0) {
                // we have a compare on the effects, lets use that
                return effectCompare;
            }

            // Same effect and not null, compare the values
            switch (o1.getEffect()) {
                case NO_COST:
                    // should be zero
                    return 0;

                case DEBIT:
                    // less debit value is better
                    return Double.compare(o2.getValue(), o1.getValue());

                case CREDIT:
                    // more credit value is better
                    return Double.compare(o1.getValue(), o2.getValue());

                default:
                    throw new IllegalStateException("Cannot compare " + o1 + " and "  + o2);
            }
        }
    };
    public static final Comparator<Cost> CREDIT_BEFORE_DEBIT = ComparatorUtil.reversed(DEBIT_BEFORE_CREDIT);

    // for better readability - they mean the same thing but in some contexts
    // these are clearer than credit/debit
    public static final Comparator<Cost> GAIN_BEFORE_LOSS = CREDIT_BEFORE_DEBIT;
    public static final Comparator<Cost> LOSS_BEFORE_GAIN = DEBIT_BEFORE_CREDIT;
}
