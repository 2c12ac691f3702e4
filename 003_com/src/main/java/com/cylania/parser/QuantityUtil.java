package com.cylania.parser;

import java.util.regex.Pattern;

public enum QuantityUtil {
    ;

    /**
     * Text that may be typed into a quantity: digits, with a decimal point for fractional
     * quantities.
     */
    public static final Pattern ALLOWED_QUANTITY = Pattern.compile("^[0-9.]+$");
}
