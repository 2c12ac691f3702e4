/*
 * Marks a position as long, short, none or unknown, with helpers to flip the side and to parse it
 * from text.
 */
package com.cylania.trade.model;

import com.cylania.util.StringUtil;

public enum PositionType {
    LONG, SHORT, NO_POSITION, UNKNOWN;

    public boolean isLong() {
        return this == LONG;
    }

    public boolean isShort() {
        return this == SHORT;
    }

    public PositionType getOpposite() {
        switch (this) {
            case LONG:
                return SHORT;
            case SHORT:
                return LONG;
            case NO_POSITION:
                return NO_POSITION;
            default:
                // UNKNOWN has no opposite and throws.
                throw new IllegalStateException();
        }
    }

    public static PositionType parse(String value) {
        if (!StringUtil.isPresent(value)) {
            return null;
        }
        // Only the first character counts, case-insensitively: "Long" gives LONG, "sell" gives
        // SHORT and anything else gives NO_POSITION, so parse never returns UNKNOWN.
        final char c = value.charAt(0);
        switch (c) {
            case 'L':
            case 'l':
                return LONG;
            case 'S':
            case 's':
                return SHORT;
            default:
                return NO_POSITION;
        }
    }
}
