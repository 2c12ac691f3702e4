/*
 * Lists glyph-halfling icon characters as one-character strings, all reported with the CSS class
 * glyph-halfling-icon.
 */
package com.cylania.desktop.icon;

import tasty.icon.FontIcon;

public enum GlyphHalflingIcon implements FontIcon {

    CHEVRON_LEFT('\ue079'),
    CHEVRON_RIGHT('\ue080'),
    CHEVRON_DOWN('\ue114'),
    CHEVRON_UP('\ue113'),

    EXCLAMATION_SIGN('\ue101'),

    /**
     * MINUS and PLUS hold ordinary characters outside the private-use range that the other
     * constants use.
     */
    MINUS('\u2212'),
    MINUS_SIGN('\ue082'),

    PLUS('+'),
    PLUS_SIGN('\ue081'),

    REMOVE('\ue014');

    public static final String CSS_CLASS = "glyph-halfling-icon";

    GlyphHalflingIcon(final char unicode) {
        this.value = String.valueOf(unicode);
    }

    private final String value;

    @Override
    public String getCssClass() {
        return CSS_CLASS;
    }

    @Override
    public String getString() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
