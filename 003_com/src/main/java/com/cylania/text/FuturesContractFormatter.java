/*
 * Formats futures contract values for display: days until expiration as a whole-day count with a
 * "d" suffix, and the notional multiplier as a dollar amount shortened by
 * NumberFormatUtil.magnitude.
 */
package com.cylania.text;

import com.cylania.trade.model.FuturesContract;
import com.cylania.util.NumberFormatUtil;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class FuturesContractFormatter {

    private FuturesContractFormatter() {
    }

    /**
     * Whole days from now to the contract's expiration, such as "12d"; "--" without a date.
     */
    public static String daysToExpiration(FuturesContract contract) {
        final Date expirationDate = null == contract ? null : contract.getExpirationDate();
        if (null == expirationDate) {
            return "--";
        }
        // toDays truncates toward zero: 36 hours left gives 1. Past expirations give zero or a
        // negative count, and the max below turns the negative count into "0d".
        final long days = TimeUnit.MILLISECONDS.toDays(expirationDate.getTime() - System.currentTimeMillis());
        return Math.max(0, days) + "d";
    }

    /**
     * The contract's notional multiplier, shortened by magnitude: 50 gives "$50", 5000 "$5.00K".
     */
    public static String notional(double notionalMultiplier) {
        // Math.round turns the double into a long before magnitude formatting, so 49.6 becomes 50
        // and NaN becomes 0.
        return "$" + NumberFormatUtil.magnitude(Math.round(notionalMultiplier));
    }
}
