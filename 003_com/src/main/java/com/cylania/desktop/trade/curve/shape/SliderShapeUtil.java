/*
 * Builds black, tab-shaped slider outlines for buy and sell: a body with rounded corners at one
 * end and an arrow tip at the other. createShape picks the variant by asset type and side at a
 * fixed 90 by 120 size. The buy and sell builders lay out the shared body and call an
 * ArrowTipCreator for the two elements that form the tip, curved for stock-like assets and
 * straight for options. Buy shapes point down and sell shapes point up.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.trade.model.AssetType;

import javafx.scene.paint.Color;
import javafx.scene.shape.CubicCurveTo;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.PathElement;
import javafx.scene.shape.QuadCurveTo;
import javafx.scene.shape.Shape;
import javafx.scene.shape.VLineTo;

public final class SliderShapeUtil {

    /**
     * Curved tip: with createShape's sizes (thirdHeight 40, arrowStartY 80, halfWidth 45) the
     * control points sit at y 109.2 and 94, so the edge bends from (90,80) down to the point
     * (45,120) and back up to (0,80).
     */
    public static Path createBuyStock(double width, double height, double radius) {
        return createBuySlider(width, height, radius, (arrowStartY, thirdHeight, halfWidth) -> {
            final double crRt_L = thirdHeight * .73;
            final double c_YTop = thirdHeight * .35 + arrowStartY;
            final double crBot_L = crRt_L + arrowStartY;

            final CubicCurveTo rightBottom = new CubicCurveTo(width, crBot_L, halfWidth, c_YTop, halfWidth, height);
            final CubicCurveTo leftBottom = new CubicCurveTo(halfWidth, c_YTop, 0, crBot_L, 0, arrowStartY);

            return new PathElement[] { rightBottom, leftBottom};
        });
    }

    /**
     * Mirror of the buy tip about arrowStartY: with thirdHeight 40 and arrowStartY 40 the control
     * points sit at y 10.8 and 26, and the tip reaches (45,0).
     */
    public static Path createSellStock(double width, double height, double radius) {
        return createSellSlider(width, height, radius, (arrowStartY, thirdHeight, halfWidth) -> {
            final double crRt_L = thirdHeight * .73;
            final double c_YTop = arrowStartY - thirdHeight * .35;
            final double crBot_L = arrowStartY - crRt_L;

            final CubicCurveTo rightTop = new CubicCurveTo(width, crBot_L, halfWidth, c_YTop, halfWidth, 0);
            final CubicCurveTo leftTop = new CubicCurveTo(halfWidth, c_YTop, 0, crBot_L, 0, arrowStartY);

            return new PathElement[] { rightTop, leftTop };
        });
    }

    /**
     * Straight tip: one line from the right edge to the centre point at the bottom, and one back
     * to the left edge.
     */
    public static Path createBuyOption(double width, double height, double radius) {
        return createBuySlider(width, height, radius, (arrowStartY, thirdHeight, halfWidth) -> {
            final LineTo rightBottom = new LineTo(halfWidth, height);
            final LineTo leftBottom = new LineTo(0, arrowStartY);

            return new PathElement[]{rightBottom, leftBottom};
        });
    }

    public static Path createSellOption(double width, double height, double radius) {
        return createSellSlider(width, height, radius, (arrowStartY, thirdHeight, halfWidth) -> {
            final LineTo rightTop = new LineTo(halfWidth, 0);
            final LineTo leftTop = new LineTo(0, arrowStartY);

            return new PathElement[] { rightTop, leftTop };
        });
    }

    /**
     * Stock-like assets get the curved tip and options the straight one. Any other asset type
     * throws IllegalStateException, and a null type makes the switch throw NullPointerException.
     */
    public static Shape createShape(AssetType assetType, boolean buy) {
        final double width = 90;
        final double height = 120;
        final double radius = 5;

        switch (assetType) {
            case STOCK:
            case FUTURES:
            case INDEX:
            case WARRANT:
            case CRYPTO:
                return buy ? createBuyStock(width, height, radius) : createSellStock(width, height, radius);
            case OPTION:
            case FUTURES_OPTION:
                return buy ? createBuyOption(width, height, radius) : createSellOption(width, height, radius);
            default:
                throw new IllegalStateException("AssetType: " + assetType);
        }
    }

    // Top 2/3 is the same for Buy for equity or option
    public static Path createBuySlider(double width, double height, double radius, ArrowTipCreator arrowTipCreator) {
        // The body fills the top two thirds and the tip the bottom third; for example, height 120
        // gives thirdHeight 40 and arrowStartY 80.
        final double halfWidth = width / 2;
        final double thirdHeight = height / 3;
        final double arrowStartY = 2 * thirdHeight;

        // Traced clockwise from just below the top-left corner: a quadratic corner of the given
        // radius, the top edge, the other corner, the right side down to arrowStartY, the tip,
        // then the left side back up to the start, so the outline returns to its first point
        // without a ClosePath.
        final MoveTo moveTo = new MoveTo(0, radius);
        final QuadCurveTo topLeftCorner = new QuadCurveTo(0, 0, radius, 0);
        final HLineTo topLine = new HLineTo(width - radius);
        final QuadCurveTo topRightCorner = new QuadCurveTo(width, 0, width, radius);

        final VLineTo rightSide = new VLineTo(arrowStartY);

        // Only the first two elements are used, in this order: right edge to tip, then tip to left
        // edge at arrowStartY. A shorter array throws ArrayIndexOutOfBoundsException.
        final PathElement[] arrowElements = arrowTipCreator.createArrowTip(arrowStartY, thirdHeight, halfWidth);
        final PathElement rightBottom = arrowElements[0];
        final PathElement leftBottom = arrowElements[1];

        final VLineTo leftSide = new VLineTo(radius);

        final Path shape;
        shape = new Path(
                moveTo,
                topLeftCorner,
                topLine,
                topRightCorner,
                rightSide,
                rightBottom,
                leftBottom,
                leftSide);
        shape.setFill(Color.BLACK);
        return shape;
    }

    /**
     * The sell shape mirrors the buy shape vertically: the body fills the bottom two thirds and
     * the tip the top third, so arrowStartY is one third of the height.
     */
    public static Path createSellSlider(double width, double height, double radius, ArrowTipCreator arrowTipCreator) {
        final double halfWidth = width / 2;
        final double thirdHeight = height / 3;
        final double arrowStartY = thirdHeight;

        // Starts just above the bottom-left corner and runs along the bottom edge, although the
        // element names still say top.
        final MoveTo moveTo = new MoveTo(0, height - radius);
        final QuadCurveTo topLeftCorner = new QuadCurveTo(0, height - radius, radius, height);
        final HLineTo topLine = new HLineTo(width - radius);
        final QuadCurveTo topRightCorner = new QuadCurveTo(width, height, width, height - radius);

        final VLineTo rightSide = new VLineTo(arrowStartY);

        final PathElement[] arrowElements = arrowTipCreator.createArrowTip(arrowStartY, thirdHeight, halfWidth);
        final PathElement rightBottom = arrowElements[0];
        final PathElement leftBottom = arrowElements[1];

        final VLineTo leftSide = new VLineTo(height - radius);

        final Path shape;
        shape = new Path(
                moveTo,
                topLeftCorner,
                topLine,
                topRightCorner,
                rightSide,
                rightBottom,
                leftBottom,
                leftSide);
        shape.setFill(Color.BLACK);
        return shape;
    }

    /**
     * Supplies the tip between the body's right and left sides from where the tip starts, a third
     * of the height and half the width.
     */
    @FunctionalInterface
    interface ArrowTipCreator {
        PathElement[] createArrowTip(double arrowStartY, double thirdHeight, double halfWidth);
    }

}
