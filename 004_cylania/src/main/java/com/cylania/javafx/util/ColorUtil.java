package com.cylania.javafx.util;

import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

public final class ColorUtil {
    private ColorUtil() {
    }

    public static Color withOpacity(Color base, double opacity) {
        return new Color(base.getRed(), base.getGreen(), base.getBlue(), opacity);
    }

    /**
     * A colour gets the opacity; any other paint (a gradient, say) is returned unchanged.
     */
    public static Paint withOpacity(Paint base, double opacity) {
        return base instanceof Color ? withOpacity((Color) base, opacity) : base;
    }

    /**
     * The colour channels are scaled to 0-255; opacity stays on 0-1, so full opacity prints as 1.0, not 255.
     */
    public static String toRgba(Color color) {
        return String.format("rgba(%d, %d, %d, %s)", toInt(color.getRed()), toInt(color.getGreen()), toInt(color.getBlue()), color.getOpacity());
    }

    /**
     * Maps 0..1 to 0..255 with rounding, e.g. 0.5 * 255 = 127.5 rounds to 128.
     */
    public static int toInt(double value) {
        return (int) Math.round(value * 255);
    }
}
