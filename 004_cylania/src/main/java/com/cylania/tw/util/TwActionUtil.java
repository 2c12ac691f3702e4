/*
 * Maps the exact display labels of trade actions, such as "Buy to Open", to Action constants, and
 * passes null through as null.
 */
package com.cylania.tw.util;

import com.cylania.trade.model.Action;

public class TwActionUtil {
    private TwActionUtil() {
    }

    public static Action parse(String action) {
        if (null == action) {
            return null;
        }
        switch (action) {
        case "Buy":
            return Action.BUY;
        case "Sell":
            return Action.SELL;
        case "Buy to Open":
            return Action.BUY_TO_OPEN;
        case "Buy to Close":
            return Action.BUY_TO_CLOSE;
        case "Sell to Open":
            return Action.SELL_TO_OPEN;
        case "Sell to Close":
            return Action.SELL_TO_CLOSE;
        // Matching is case-sensitive, so "buy" or any unlisted label throws instead of being
        // silently dropped.
        default:
            throw new IllegalArgumentException("Action: " + action);
        }
    }
}
