/*
 * Order durations, with a case-insensitive parser and display names. parse(toString(x)) gives back
 * x for every value except OTHER: "GTC Ext" upper-cases to "GTC EXT", which parses to GTC_EXT.
 */
package com.cylania.trade.model;

import com.cylania.util.StringUtil;

public enum TimeInForce {
    DAY,
    GTC,
    GTD,
    EXT,
    GTC_EXT,
    OTHER;

    /**
     * Missing text gives null and unknown text gives OTHER; "D" and "DAY" both map to DAY.
     */
    public static TimeInForce parse(String value) {
        if (!StringUtil.isPresent(value)) return null;
        switch (value.toUpperCase()) {
            case "D": case "DAY": return DAY;
            case "GTC": return GTC;
            case "GTD": return GTD;
            case "EXT": return EXT;
            case "GTC EXT": return GTC_EXT;
            default: return OTHER;
        }

    }

    /**
     * OTHER has no display name and returns null.
     */
    public static String toString(TimeInForce value) {
        if (null == value) return null;
        switch (value) {
            case DAY: return "Day";
            case GTD: return "GTD";
            case GTC: return "GTC";
            case EXT: return "Ext";
            case GTC_EXT: return "GTC Ext";
            default: return null;
        }
    }
}
