// Stand-in for the dxChart library: the theme part of a chart's settings.
package com.devexperts.dxchartpro.theme;

public class ChartTheme {
    private ThemeType currentThemeType = ThemeType.DARK;

    public ThemeType getCurrentThemeType() {
        return currentThemeType;
    }

    /** Also makes the type the current chart theme. */
    public void setCurrentThemeType(ThemeType currentThemeType) {
        this.currentThemeType = currentThemeType;
        ThemeLoader.setCurrentThemeType(currentThemeType);
    }
}
