/*
 * Holds the preset look-back periods of date filters, each with a display label and a day count,
 * and turns a label back into its constant.
 */
package com.cylania.trade.model;

/**
 * Look-back periods of the date filters. CUSTOM has no day count: the user picks the dates.
 */
public enum DaysBack {
    TODAY("Today", 0),
    YESTERDAY("Yesterday", 1),
    ONE_WEEK("1 Week", 7),
    TWO_WEEKS("2 Weeks", 14),
    ONE_MONTH("1 Month", 30),
    TWO_MONTHS("2 Months", 60),
    FOUR_MONTHS("4 Months", 120),
    /**
     * The -1 day count only marks that CUSTOM has no count; callers must check for CUSTOM before
     * using getDays.
     */
    CUSTOM("Custom", -1);

    private final String label;
    private final int days;

    DaysBack(String label, int days) {
        this.label = label;
        this.days = days;
    }

    public String getLabel() {
        return label;
    }

    public int getDays() {
        return days;
    }

    public static DaysBack fromLabel(String label) {
        for (DaysBack value : values()) {
            // Matching is exact and case-sensitive on the label, such as "1 Week", not the
            // constant name. A null or unknown label gives null.
            if (value.label.equals(label)) {
                return value;
            }
        }
        return null;
    }
}
