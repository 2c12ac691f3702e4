/*
 * Builds black slider outlines for the order-entry curve: a body with rounded corners plus an
 * arrow tip, pointing down for buy and up for sell. The height is split into thirds, and the tip
 * takes one third. The buy and sell builders draw the body and hand only the two tip edges to an
 * ArrowTipCreator. Stock-like tips use mirrored cubic curves and option tips use straight lines.
 * createShape picks the variant by asset type at a fixed size of 90 by 120.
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

    public static Path createBuyStock(double width, double height, double stickWidth) {
        // With height 120 the segment is 40 and the tip starts at y 80, so cp1 is 109.2 and cp2 is
        // 94. The right half's control points mirror the left half's about xCenter, which makes
        // the tip symmetric.
        return createBuySlider(width, height, stickWidth, (arrowStartY, heightSegment, xCenter)-> {
            double cp1 = heightSegment * 0.73 + arrowStartY;
            double cp2 = heightSegment * 0.35 + arrowStartY;
            CubicCurveTo rightBottom = new CubicCurveTo(width, cp1, xCenter, cp2, xCenter, height);
            CubicCurveTo leftBottom = new CubicCurveTo(xCenter, cp2, 0, cp1, 0, arrowStartY);
            return new PathElement[] {rightBottom, leftBottom};
        });
    }

    public static Path createSellStock(double width, double height, double stickWidth) {
        return createSellSlider(width, height, stickWidth, (arrowStartY, heightSegment, xCenter)-> {
            // Sell tips mirror the buy curve upward: with height 120 the tip starts at y 40, cp1
            // is 10.8, cp2 is 26, and the curve ends at y 0.
            double cp1 = arrowStartY - heightSegment * 0.73;
            double cp2 = arrowStartY - heightSegment * 0.35;
            CubicCurveTo rightTop = new CubicCurveTo(width, cp1, xCenter, cp2, xCenter, 0);
            CubicCurveTo leftTop = new CubicCurveTo(xCenter, cp2, 0, cp1, 0, arrowStartY);
            return new PathElement[] {rightTop, leftTop};
        });
    }

    public static Path createBuyOption(double width, double height, double stickWidth) {
        return createBuySlider(width, height, stickWidth, (arrowStartY, heightSegment, xCenter)-> {
            LineTo rightBottom = new LineTo(xCenter, height);
            LineTo leftBottom = new LineTo(0, arrowStartY);
            return new PathElement[] {rightBottom, leftBottom};
        });
    }

    public static Path createSellOption(double width, double height, double stickWidth) {
        return createSellSlider(width, height, stickWidth, (arrowStartY, heightSegment, xCenter)-> {
            LineTo rightTop = new LineTo(xCenter, 0);
            LineTo leftTop = new LineTo(0, arrowStartY);
            return new PathElement[] {rightTop, leftTop};
        });
    }

    public static Shape createShape(AssetType assetType, boolean buy) {
        switch (assetType) {
            // A null asset type makes the switch throw NullPointerException; any constant not
            // listed here reaches the default branch and throws.
            case STOCK:
            case FUTURES:
            case INDEX:
                return buy ? createBuyStock(90,120,5) : createSellStock(90,120,5);
            case OPTION:
            case FUTURES_OPTION:
                return buy ? createBuyOption(90,120,5) : createSellOption(90,120,5);
            default:
                throw new IllegalStateException("AssetType: " + assetType);
        }
    }

    public static Path createBuySlider(double width, double height, double stickWidth, ArrowTipCreator arrowTipCreator) {
        double xCenter = width / 2d;
        double heightSegment = height / 3d;
        double arrowStartY = heightSegment * 2d;

        // The path starts on the left edge one stickWidth down. Each QuadCurveTo uses the corner
        // as its control point, so stickWidth acts as the corner radius.
        MoveTo leftTop = new MoveTo(0, stickWidth);
        QuadCurveTo topLeft = new QuadCurveTo(0, 0, stickWidth, 0);
        HLineTo top = new HLineTo(width - stickWidth);
        QuadCurveTo topRight = new QuadCurveTo(width, 0, width, stickWidth);
        VLineTo right = new VLineTo(arrowStartY);

        // The creator must return at least two elements. The first runs from (width, arrowStartY)
        // to the tip, and the second runs from the tip back to (0, arrowStartY), where the left
        // edge then picks up.
        PathElement[] rightBottomLeftBottom = arrowTipCreator.createArrowTip(arrowStartY, heightSegment, xCenter);
        PathElement rightBottom = rightBottomLeftBottom[0];
        PathElement leftBottom = rightBottomLeftBottom[1];

        VLineTo left = new VLineTo(stickWidth);

        Path path = new Path(leftTop, topLeft, top, topRight, right, rightBottom, leftBottom, left);
        path.setFill(Color.BLACK);
        return path;
    }

    public static Path createSellSlider(double width, double height, double stickWidth, ArrowTipCreator arrowTipCreator) {
        double xCenter = width / 2d;
        double heightSegment = height / 3d;
        double arrowStartY = heightSegment;

        // Here the body sits at the bottom, so the rounded corners are drawn along y height and
        // the tip fills the top third.
        MoveTo leftTop = new MoveTo(0, height - stickWidth);
        QuadCurveTo topLeft = new QuadCurveTo(0, height - stickWidth, stickWidth, height);
        HLineTo top = new HLineTo(width - stickWidth);
        QuadCurveTo topRight = new QuadCurveTo(width, height, width, height - stickWidth);
        VLineTo right = new VLineTo(arrowStartY);

        PathElement[] rightBottomLeftBottom = arrowTipCreator.createArrowTip(arrowStartY, heightSegment, xCenter);
        PathElement rightBottom = rightBottomLeftBottom[0];
        PathElement leftBottom = rightBottomLeftBottom[1];

        // The left side ends at y height - stickWidth, so the closing edge returns to the start
        // point.
        VLineTo left = new VLineTo(height - stickWidth);
        Path path = new Path(leftTop, topLeft, top, topRight, right, rightBottom, leftBottom, left);
        path.setFill(Color.BLACK);
        return path;
    }

    /**
     * Callback for the tip edges. It receives the tip's starting y, one third of the height and
     * the horizontal centre.
     */
    interface ArrowTipCreator {
        PathElement[] createArrowTip(double arrowStartY, double heightSegment, double xCenter);
    }
}
