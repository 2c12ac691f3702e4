/*
 * Maps named icons to single characters of an icon font. Each character is stored as a
 * one-character string and returned by both getString and toString, and every constant reports the
 * CSS class dough-icon.
 */
package com.cylania.desktop.icon;

import tasty.icon.FontIcon;

public enum  DoughIcon implements FontIcon {

    TRADE('\ue601'),
    EXPORT_CSV('\ue60e'),
    CHECK_CIRCLE('\ue627'),
    OPPOSITE('\ue63b'),
    SIMILAR('\ue63c'),
    FORWARD('\ue641'),
    BACKWARD('\ue640'),
    UP_TICK('\ue649'),
    DOWN_TICK('\ue64a'),
    SAME_TICK('\ue64b'),
    SHORTEN('\ue64f'),
    WIDEN('\ue656'),
    QUANTITY_UP('\ue657'),
    QUANTITY_DOWN('\ue658'),
    SWAP('\ue659'),
    EXPIRATION_UP('\ue662'),
    EXPIRATION_DOWN('\ue663'),
    CLEAR('\ue664'),
    CLOSE_POPUP('\ue64e'),
    DRAGGER('\ue66a'),
    UNDO('\ue665'),
    REDO('\ue666'),

    WORKING('\ue907'),
    FILLED('\ue908'),
    CANCELED('\ue909'),
    SIGN_OUT('\ue90a'),
    BELL_CHEVRON('\ue90b'),
    WATCH('\ue90c'),
    TRADE_LEG_SLIDER('\ue90d');

    public static final String CSS_CLASS = "dough-icon";

    DoughIcon(final char unicode) {
        this.value = String.valueOf(unicode);
    }

    private final String value;

    @Override public String getString() {
        return value;
    }

    @Override
    public String getCssClass() {
        // Returns the same text as CSS_CLASS, written out as a literal instead of referring to the
        // constant.
        return "dough-icon";
    }

    @Override
    public String toString() {
        return value;
    }
}
