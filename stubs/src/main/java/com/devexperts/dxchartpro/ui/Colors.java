// Stand-in for the dxChart library (older API): the colors of chart roles, from the current chart theme.
package com.devexperts.dxchartpro.ui;

import com.devexperts.dxchartpro.indicator.api.ColorType;
import com.devexperts.dxchartpro.theme.ThemeLoader;

import java.awt.Color;

public final class Colors {
    private Colors() {}

    /** The axis foreground is the theme's neutral color. */
    public static Color getColor(ColorType type) {
        return ThemeLoader.getCurrentTheme().getNeutralColor().toColor();
    }
}
