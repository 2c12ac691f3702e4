/*
 * Two comparison modes for conditional orders, plus a formatter that maps each mode to its display
 * label for rule descriptions.
 */
package com.cylania.trade.model;

/**
 * How a conditional order's trigger value is compared with its threshold: the order is sent once
 * the value is greater than or equal to (gte), or less than or equal to (lte), the threshold.
 */
public enum ConditionalOrderComparator {
    gte,
    lte;

    /**
     * The text shown for a comparator; empty for none.
     */
    public static String formatComparator(ConditionalOrderComparator comparator) {
        if (null == comparator) {
            return "";
        }
        switch (comparator) {
            case gte:
                return "At or above";
            case lte:
                return "At or below";
            // This branch is reached only if a constant is added without a label; that constant's
            // raw name is shown instead.
            default:
                return comparator.name();
        }
    }

}
