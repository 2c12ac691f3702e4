// Stand-in for the dxChart library: a font of chart text, by point size.
package com.devexperts.dxchartpro.core;

import java.awt.Font;

public final class ChartFont {
    private final int size;

    public ChartFont(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public Font toFont() {
        return new Font(Font.SANS_SERIF, Font.PLAIN, size);
    }
}
