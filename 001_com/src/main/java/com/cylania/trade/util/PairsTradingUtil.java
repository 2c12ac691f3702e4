/*
 * Holds a pattern for typed price ratios in which every part is optional. Input such as .5, 3. or
 * empty text passes, while signs fail.
 */
package com.cylania.trade.util;

import java.util.regex.Pattern;

/**
 * Helpers of pairs trading.
 */
public final class PairsTradingUtil {
    /**
     * A ratio of prices as typed: digits with at most one decimal point, e.g. "1.25".
     */
    public static final Pattern ALLOWED_RATIO = Pattern.compile("^[0-9]*\\.?[0-9]*$");

    private PairsTradingUtil() {}
}
