// Stand-in for the dxChart library: the chart themes, one per theme the host supplies (dark, light, the user's custom one).
package com.devexperts.dxchartpro.theme;

public enum ThemeType {
    DARK,
    LIGHT,
    CUSTOM
}
