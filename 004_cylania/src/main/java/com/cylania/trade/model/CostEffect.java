/*
 * Direction of a Cost: CREDIT and DEBIT are opposites, and NO_COST marks a zero amount, with GAIN
 * and LOSS as aliases for credit and debit. Each constant carries a display name and a short code.
 * The static helpers turn text or a signed number into an effect.
 */
package com.cylania.trade.model;

import com.cylania.util.NumberUtil;
import com.cylania.util.StringUtil;

public enum  CostEffect {
    CREDIT("credit", "cr"),
    DEBIT("debit", "db"),
    NO_COST("no cost", "");

    public static final CostEffect GAIN = CREDIT;
    public static final CostEffect LOSS = DEBIT;

    private final String displayName;
    private final String shortCode;

    CostEffect(String displayName, String shortCode) {
        this.displayName = displayName;
        this.shortCode = shortCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getShortCode() {
        return shortCode;
    }

    /**
     * The name of the price effect in the futures roll price choice: a roll at no cost is even.
     */
    public String getRollFuturesDisplayName() {
        switch (this) {
            case CREDIT:
                return "Credit";
            case DEBIT:
                return "Debit";
            default:
                return "Even";
        }
    }

    public boolean isCredit() {
        return CREDIT == this;
    }

    public boolean isDebit() {
        return DEBIT == this;
    }

    public boolean isGain() {
        return isCredit();
    }

    public boolean isLoss() {
        return isDebit();
    }

    /**
     * NO_COST is its own opposite, which lets Cost.multiply and Cost.getOpposite work on zero
     * costs.
     */
    public CostEffect getOpposite() {
        switch (this) {
            case CREDIT:
                return DEBIT;

            case DEBIT:
                return CREDIT;

            default:
                return NO_COST;
        }
    }

    /**
     * True unless isOpposite says otherwise, so NO_COST counts as the same as either side.
     */
    @Deprecated
    public static boolean isBasicallyTheSame(CostEffect first, CostEffect second) {
        return !isOpposite(first, second);
    }

    public static boolean isOpposite(CostEffect first, CostEffect second) {
        if (NO_COST == first || NO_COST == second) {
            // if one of them is NO_COST, then they aren't "opposite"
            // using the False-default works best for comparisons
            return false;
        }

        return first != second;
    }

    /**
     * Text that StringUtil.isPresent rejects gives null. Other text is lower-cased before
     * matching, so "CR" gives CREDIT, and text that matches nothing gives NO_COST rather than
     * null.
     */
    public static CostEffect parse(String input) {
        if (!StringUtil.isPresent(input)) {
            return null;
        }

        switch (input.toLowerCase()) {
            case "cr":
            case "credit":
            case "c":
            case "Credit":
            case "net_credit":
                return CREDIT;

            case "db":
            case "debit":
            case "d":
            case "Debit":
            case "net_debit":
                return DEBIT;

            default:
                return NO_COST;
        }
    }

    /**
     * Reads the sign as a net amount: negative is CREDIT and positive is DEBIT, so -3.5 gives
     * CREDIT and 2 gives DEBIT.
     */
    public static CostEffect effectFromValue(double value) {
        if (NumberUtil.isZero(value)) {
            return NO_COST;
        }
        else if (value < 0) {
            return CREDIT;
        }
        else {
            return DEBIT;
        }
    }
}
