// Stand-in for the dxChart library: the roles of host components that follow the chart theme's colors.
package com.devexperts.dxchartpro.theme;

public enum ThemeLookAndFeelComponentType {
    APP_BACKGROUND
}
