/*
 * Builds the JavaFX vector shapes used by the Active Trader from fixed size constants: a small
 * right-pointing triangular caret and a black flag that is rounded on the left and pointed on the
 * right. Each call returns a new Path, so callers can add the same shape to several scene nodes.
 */
package com.cylania.desktop.trade.activetrader.util;

import javafx.scene.paint.Color;
import javafx.scene.shape.ClosePath;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.PathElement;
import javafx.scene.shape.QuadCurveTo;
import javafx.scene.shape.VLineTo;

/**
 * Utility methods for creating the shapes in the Active Trader.
 */
public final class ActiveTraderShapeUtil {
    /**
     * The caret is 5 wide and 10 tall, with its point at mid-height.
     */
    public static final double ARROW_HEIGHT = 10.0d;
    public static final double ARROW_WIDTH = 5.0d;

    /**
     * Slider flag geometry: the rounded corners use a radius of 5, the flag spans 55 by 25, and
     * the last 10 of its width form the pointed tip.
     */
    public static final double SLIDER_RADIUS = 5.0;
    public static final double SLIDER_FLAG_WIDTH = 55.0d;
    public static final double SLIDER_HEIGHT = 25.0d;
    public static final double SLIDER_FLAG_TIP_WIDTH = 10.0d;

    private ActiveTraderShapeUtil() {
    }


    /**
     * Create a caret shape.
     *
     * @return Path
     */
    public static Path createCaret() {
        // This traces a triangle (0,0), (5,5), (0,10); ClosePath draws the edge back to the
        // origin.
        return new Path(new MoveTo(0.0d, 0.0d),
            new LineTo(ARROW_WIDTH, ARROW_HEIGHT / 2),
            new LineTo(0.0d, ARROW_HEIGHT),
            new ClosePath());
    }

    /**
     * Create a slider flag shape.
     *
     * @return Path
     */
    public static Path createSliderFlag() {
        double radius = SLIDER_RADIUS;
        // The rectangular body ends at x = 55 - 10 = 45, where the tip begins.
        double innerWidth = SLIDER_FLAG_WIDTH - SLIDER_FLAG_TIP_WIDTH;
        // Construct the shape.
        MoveTo start = new MoveTo(radius, 0.0d);
        HLineTo top = new HLineTo(innerWidth);
        // The tip point sits at (55, 12.5), vertically centred on the flag.
        LineTo tip = new LineTo(innerWidth + SLIDER_FLAG_TIP_WIDTH, SLIDER_HEIGHT / 2);
        LineTo notTip = new LineTo(innerWidth, SLIDER_HEIGHT);
        HLineTo bottom = new HLineTo(radius);
        // The control point (0,25) and end (0,20) round the bottom-left corner with the radius of
        // 5; the path then runs up to y = 5.
        QuadCurveTo flattenedCorner = new QuadCurveTo(0.0d, SLIDER_HEIGHT,
            0.0d, SLIDER_HEIGHT - radius);
        VLineTo left = new VLineTo(radius);
        // This rounds the top-left corner back to the start point (5,0), which closes the outline
        // without a ClosePath.
        QuadCurveTo round = new QuadCurveTo(0.0d, 0.0d, radius, 0.0d);

        Path path = new Path(start, top, tip, notTip, bottom, flattenedCorner, left, round);
        path.setFill(Color.BLACK);

        return path;
    }
}
