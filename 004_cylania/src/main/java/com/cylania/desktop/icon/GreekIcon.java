/*
 * Supplies Greek-letter labels as ordinary text icons under the CSS class greek-icon; unlike the
 * other icon enums the constructor takes a String, so DELTA_BETA carries two characters.
 */
package com.cylania.desktop.icon;

import tasty.icon.FontIcon;

public enum GreekIcon implements FontIcon {

    DELTA_BETA("Δβ"),
    DELTA("Δ"),
    GAMMA("Γ"),
    THETA("θ"),
    VEGA("ν"),
    BETA("β");

    public static final String CSS_CLASS = "greek-icon";

    GreekIcon(final String str) {
        this.value = str;
    }

    private final String value;

    @Override
    public String getString() {
        return value;
    }

    @Override
    public String getCssClass() {
        return CSS_CLASS;
    }

    @Override
    public String toString() {
        return value;
    }
}
