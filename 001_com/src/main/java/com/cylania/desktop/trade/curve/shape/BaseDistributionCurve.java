/*
 * Draws a probability distribution curve onto a canvas whose height follows a container region.
 * The constructor schedules a redraw whenever the controller's ruler range changes. redraw asks
 * the subclass for a DistributionHelper and computes curve points through the background execution
 * service, then passes the result to draw. draw sets the width, strokes the curve, and adds dashed
 * one- and two-standard-deviation lines and a days-to-expiration label. The static helpers for
 * height, dashed lines and the label are shared with DistributionCurve, and lastResult keeps the
 * latest result for getViewWidth.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.util.FontUtil;
import com.cylania.math.util.DistributionHelper;
import com.cylania.text.SecurityFormatter;
import com.cylania.util.WrappedRequestState;

import javafx.geometry.Bounds;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;

import com.cylania.javafx.util.ColorUtil;
import tasty.ui.orderentry.curve.CurveRenderingUtil;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.StrikeRulerRange;

public abstract class BaseDistributionCurve extends BaseCurveCanvas {
    public static final String CSS_CLASS = "base-distribution-curve";

    /**
     * Numeric 12-point font used only for the days-to-expiration label.
     */
    protected final Font numericFont;
    /**
     * Set at the start of every draw; it stays null until the first result arrives, and
     * getViewWidth reports NaN until then.
     */
    protected CurveRenderingUtil.Result lastResult;

    public BaseDistributionCurve(Region containerView,
                                 CurveController curveController) {
        super(containerView, curveController);

        numericFont = getNumericFont();

        // Only the height follows the container's layout bounds; the width is set separately in
        // draw from each render result.
        containerView.layoutBoundsProperty().addListener((observable, oldValue, newValue) -> updateCanvasBounds());
        updateCanvasBounds();

        // Pixel positions depend on the ruler range, so any change to it must repaint the curve.
        reDrawScheduler.on(curveController.getTicksState(), CurveTicksState.Property.rulerRange);

        getStyleClass().add(CSS_CLASS);
    }

    static Font getNumericFont() {
        return FontUtil.getNumeric(12);
    }

    protected void updateCanvasBounds() {
        updateCanvasBounds(this, containerView);
    }

    /**
     * Copies only the container's height onto the target canvas, and leaves the canvas unchanged
     * when the container has no layout bounds.
     */
    static void updateCanvasBounds(Canvas target, Region containerView) {
        Bounds layoutBounds = containerView.getLayoutBounds();
        if (null == layoutBounds) {
            return;
        }

        target.setHeight(layoutBounds.getHeight());
    }

    @Override
    protected void redraw() {
        DistributionHelper distributionHelper = getDistributionHelper();
        StrikeRulerRange strikeRulerRange = curveController.getStrikeRulerRange();
        // Without both a distribution and a ruler range there is nothing to map, so the canvas is
        // cleared rather than keeping a stale curve.
        if (null == distributionHelper || null == strikeRulerRange) {
            clear();
            return;
        }

        double numericWidth = 60;
        double strikeWidth = 52.5;
        double strikeSpacingWidth = 3;
        double skipPixelLength = 4000;

        // The curve gets half the container height less a 15 px margin, so a 400 px container
        // gives 400 / 2 - 15 = 185 px.
        double height = containerView.getHeight() / 2.0 - 15.0;
        WrappedRequestState<CurveRenderingUtil.Result> pointsState = CurveRenderingUtil.createPointsByCellsParallel(
                backgroundExecutionService,
                distributionHelper,
                curveController.getStrikeRulerRange(),
                distributionHelper.createBounds(5),
                numericWidth,
                height,
                strikeWidth,
                strikeSpacingWidth,
                skipPixelLength
        );
        // draw runs when the asynchronous result arrives, with the same helper and ruler range
        // that produced the points.
        pointsState.thenAccept(result -> draw(result, distributionHelper, strikeRulerRange));
    }

    protected abstract DistributionHelper getDistributionHelper();

    protected void draw(CurveRenderingUtil.Result result,
                        DistributionHelper distributionHelper,
                        StrikeRulerRange strikeRulerRange) {
        // Stored before painting so getViewWidth already reports this result's width.
        lastResult = result;
        setWidth(result.curveWidth);

        // The order matters: clear removes the old picture, and setupStroke runs before any stroke
        // so the curve and deviation lines share one style. The label takes its colour from that
        // stroke.
        clear();
        setupStroke();
        drawCurve(result);
        drawStdLines(result, distributionHelper, strikeRulerRange);
        drawDaysToExpiration(result, distributionHelper, strikeRulerRange);
        setPricePosition(result.minPrice);
    }

    protected void drawDaysToExpiration(CurveRenderingUtil.Result result,
                                        DistributionHelper distributionHelper,
                                        StrikeRulerRange strikeRulerRange) {
        // Fractional days are rounded to the nearest whole day, so 2.6 becomes 3.
        int daysToExpiration = (int) Math.round(distributionHelper.getDaysToExpiration());

        double strikeStepWidth = 60;
        // The ruler uses 60 px per step, so 10 steps give 600 px. The average price is placed on
        // that width, then shifted by result.offsetX into canvas coordinates.
        double totalWidth = strikeStepWidth * strikeRulerRange.getStepCount();
        double averageX = strikeRulerRange.priceToPixelOffset(distributionHelper.getAverage(), totalWidth) - result.offsetX;
        String text = SecurityFormatter.daysToExpiration(daysToExpiration);

        drawDaysToExpiration(this, averageX, numericFont, text);
    }

    /**
     * The fill is the canvas stroke colour at full opacity, or blue when there is no stroke. The
     * text is drawn at y = 45 px from averageX.
     */
    static void drawDaysToExpiration(BaseCurveCanvas canvas, double averageX, Font numericFont, String text) {
        GraphicsContext g = canvas.getGraphicsContext2D();
        Color stroke = (Color) canvas.getStroke();
        if (null == stroke) {
            g.setFill(Color.BLUE);
        } else {
            g.setFill(ColorUtil.withOpacity(stroke, 1));
        }
        g.setFont(numericFont);
        g.fillText(text, averageX, 45);
    }

    private void drawStdLines(CurveRenderingUtil.Result result, DistributionHelper distributionHelper, StrikeRulerRange strikeRulerRange) {
        // A NaN offset means the result has no placement, so neither deviation pair is drawn.
        if (Double.isNaN(result.offsetX)) {
            return;
        }

        double strikeStepWidth = 60;
        double totalWidth = strikeStepWidth * strikeRulerRange.getStepCount();
        drawStdLine(result, strikeRulerRange, distributionHelper.getOneStandardDeviationBounds(), ONE_DEV_DASH, totalWidth);
        drawStdLine(result, strikeRulerRange, distributionHelper.getTwoStandardDeviationBounds(), TWO_DEV_DASH, totalWidth);
    }

    /**
     * Draws each x position as a full-height vertical line, with both lines in one path and one
     * stroke. The dash pattern stays set on the graphics context after this call.
     */
    static void drawStdLine(Canvas canvas, double[] dashes, double lowerX, double upperX) {
        double curveHeight = canvas.getHeight();

        GraphicsContext g = canvas.getGraphicsContext2D();
        g.setLineDashes(dashes);

        g.beginPath();
        g.moveTo(lowerX, 0);
        g.lineTo(lowerX, curveHeight);
        g.moveTo(upperX, 0);
        g.lineTo(upperX, curveHeight);
        g.stroke();
    }

    /**
     * Both patterns use 4 px dashes; the two-deviation lines have gaps twice as wide (16 px
     * against 8 px), so they look sparser.
     */
    public static final double[] ONE_DEV_DASH = { 4.0, 8.0 };
    public static final double[] TWO_DEV_DASH = { 4.0, 16.0 };

    /**
     * Turns a pair of price bounds into canvas x positions the same way as the label, and skips
     * the pair if either position is NaN.
     */
    private void drawStdLine(CurveRenderingUtil.Result result, StrikeRulerRange strikeRulerRange, DistributionHelper.Bounds bounds, double[] devDash, double totalWidth) {
        double lowerX = strikeRulerRange.priceToPixelOffset(bounds.getLowerBound(), totalWidth) - result.offsetX;
        double upperX = strikeRulerRange.priceToPixelOffset(bounds.getUpperBound(), totalWidth) - result.offsetX;
        if (Double.isNaN(lowerX) || Double.isNaN(upperX)) {
            return;
        }

        drawStdLine(this, devDash, lowerX, upperX);
    }

    /**
     * Subclasses can override this. By default it strokes the polyline that the renderer computed.
     */
    protected void drawCurve(CurveRenderingUtil.Result result) {
        strokePath(result.xPoints, result.yPoints);
    }

    @Override
    public double getViewWidth() {
        return null == lastResult ? Double.NaN : lastResult.curveWidth;
    }
}
