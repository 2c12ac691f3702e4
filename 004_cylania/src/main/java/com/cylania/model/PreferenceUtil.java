/*
 * Supplies fixed, read-only lists of choices for order quantities, increments, maximum quantities,
 * profit targets, and price tick and offset multipliers. Each list is built once at class
 * initialization. The two offset lists are the matching tick-multiplier lists with NO_PRICE_OFFSET
 * put first.
 */
package com.cylania.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PreferenceUtil {
    /**
     * No instances; all members are static.
     */
    private PreferenceUtil() {
    }

    /**
     * Arrays.asList wraps the varargs array, and unmodifiableList makes add, remove and set throw
     * UnsupportedOperationException.
     */
    private static List<Integer> ints(Integer... values) {
        return Collections.unmodifiableList(Arrays.asList(values));
    }

    public static final List<Integer> OPTION_ORDER_QUANTITIES = ints(1, 10, 100, 1000);
    public static final List<Integer> STOCK_ORDER_QUANTITIES = ints(1, 100, 200, 500, 1000);
    public static final List<Integer> FUTURE_ORDER_QUANTITIES = ints(1, 10, 100, 1000);
    public static final List<Integer> OPTION_ORDER_QUANTITY_INCREMENTS = ints(1, 2, 5, 10);
    public static final List<Integer> STOCK_ORDER_QUANTITY_INCREMENTS = ints(100, 200, 500, 1000);
    public static final List<Integer> FUTURE_ORDER_QUANTITY_INCREMENTS = ints(1, 2, 5, 10, 20, 50, 100);
    /**
     * Maximum order quantities; 0 stands for no maximum ("Unlimited").
     */
    public static final List<Integer> OPTION_ORDER_MAX_QUANTITIES = ints(0, 10, 20, 50, 100);
    public static final List<Integer> STOCK_ORDER_MAX_QUANTITIES = ints(0, 1_000, 2_000, 5_000, 10_000);
    public static final List<Integer> FUTURE_ORDER_MAX_QUANTITIES = ints(0, 10, 20, 50, 100);
    /**
     * Profit target choices for options, in percent.
     */
    public static final List<Double> OPTION_PERCENT_PROFIT_INCREMENTS =
            Collections.unmodifiableList(Arrays.asList(25d, 50d, 75d, 100d));
    public static final List<Integer> STOCK_PRICE_TICK_MULTIPLIERS = ints(1, 5, 25, 100, 200, 500, 1000);
    public static final List<Integer> FUTURE_PRICE_TICK_MULTIPLIERS = ints(1, 2, 4, 8, 20, 40, 80);
    /**
     * Assigned once in the static blocks below.
     */
    public static final List<Integer> STOCK_PRICE_OFFSET_MULTIPLIERS;
    public static final List<Integer> FUTURE_PRICE_OFFSET_MULTIPLIERS;
    public static final int NO_PRICE_OFFSET = 0;

    static {
        // Static initializers run in source order, so the tick list above is already built here.
        // The copy is needed because that list cannot be modified. Inserting at index 0 gives [0,
        // 1, 5, 25, 100, 200, 500, 1000].
        List<Integer> stockOffsetOptions = new ArrayList<Integer>(STOCK_PRICE_TICK_MULTIPLIERS);
        stockOffsetOptions.add(0, NO_PRICE_OFFSET);
        STOCK_PRICE_OFFSET_MULTIPLIERS = Collections.unmodifiableList(stockOffsetOptions);
    }

    static {
        // Same as the stock block, giving [0, 1, 2, 4, 8, 20, 40, 80].
        List<Integer> futureOffsetOptions = new ArrayList<Integer>(FUTURE_PRICE_TICK_MULTIPLIERS);
        futureOffsetOptions.add(0, NO_PRICE_OFFSET);
        FUTURE_PRICE_OFFSET_MULTIPLIERS = Collections.unmodifiableList(futureOffsetOptions);
    }

}
