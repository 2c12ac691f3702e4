/*
 * Four quote fields a conditional order can watch, with a formatter that gives each one its
 * capitalised display label; ConditionalOrderRules uses that label in its description.
 */
package com.cylania.trade.model;

/**
 * Which quote value of the trigger security a conditional order watches.
 */
public enum ConditionalOrderIndicator {
    last,
    bid,
    ask,
    mark;

    /**
     * The text shown for an indicator; empty for none.
     */
    public static String formatIndicator(ConditionalOrderIndicator indicator) {
        if (null == indicator) {
            return "";
        }
        switch (indicator) {
            case last:
                return "Last";
            case bid:
                return "Bid";
            case ask:
                return "Ask";
            case mark:
                return "Mark";
            // Falls back to the raw name for any constant that has no case.
            default:
                return indicator.name();
        }
    }
}
