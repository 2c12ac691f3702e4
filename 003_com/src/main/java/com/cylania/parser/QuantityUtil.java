/*
 * Holds the character check applied to quantity text fields.
 */
package com.cylania.parser;

import java.util.regex.Pattern;

/**
 * An enum with no constants, used only as a holder for the pattern.
 */
public enum QuantityUtil {
    ;

    /**
     * Text that a quantity field may hold: digits, with a decimal point for fractional quantities
     * and commas grouping thousands, led by a dollar sign where the quantity is an amount of money
     * and followed by the coin's symbol where it is coins (crypto: "$6,400.00", "0.1 BTC").
     */
    public static final Pattern ALLOWED_QUANTITY = Pattern.compile("^\\$?[0-9,.]*( [A-Z0-9]*)?$");
}
