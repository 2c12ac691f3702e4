// Stand-in for the dxChart library: the colors of one chart theme, read from a flat JSON object of "name": "#rrggbb".
package com.devexperts.dxchartpro.theme;

import com.devexperts.dxchartpro.theme.color.ChartColor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Known colors: neutralColor, appBackgroundColor; others are kept and written back as read.
 */
public class Theme {
    private final ThemeType type;
    private final Map<String, ChartColor> colors;

    Theme(ThemeType type, Map<String, ChartColor> colors) {
        this.type = type;
        this.colors = new LinkedHashMap<>(colors);
    }

    public ThemeType getType() {
        return type;
    }

    public ChartColor getNeutralColor() {
        return colors.getOrDefault("neutralColor", ChartColor.valueOf(128, 128, 128));
    }

    /** Dark gray for the dark theme, white otherwise, unless the theme names one. */
    public ChartColor getAppBackgroundColor() {
        ChartColor fallback = type == ThemeType.DARK ? ChartColor.valueOf(33, 33, 33) : ChartColor.valueOf(255, 255, 255);
        return colors.getOrDefault("appBackgroundColor", fallback);
    }

    Map<String, ChartColor> getColors() {
        return colors;
    }
}
