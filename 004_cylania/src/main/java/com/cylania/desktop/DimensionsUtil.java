package com.cylania.desktop;

/**
 * Shared layout dimension constants.
 * 
 */
public final class DimensionsUtil {

    /**
     * The base unit: row height is 30, column width 60 and half column 30.
     */
    public static final double VERTICAL_METER = 15d;   // used for margin/padding height
    public static final double ROW_HEIGHT = VERTICAL_METER * 2;   // row height for main cells

    public static final double HORIZONTAL_METER = VERTICAL_METER * 4;   // used for margin/padding widths
    public static final double COLUMN_WIDTH = HORIZONTAL_METER; // column width for cells
    public static final double HALF_COLUMN_WIDTH = COLUMN_WIDTH / 2; // half column width for cells

    public static final double SMALL_PADDING = 3.0;
    public static final double PADDING = 5.0;
    /**
     * Ten, twice PADDING; RADIUS follows PADDING at five.
     */
    public static final double LARGE_PADDING = PADDING * 2;

    public static final double RADIUS = PADDING;

    private DimensionsUtil() { }
}
