/*
 * Draws a distribution curve on a canvas. redraw() asks the subclass for a DistributionHelper,
 * reads the controller's strike ruler range, and hands both to CurveRenderingUtil with the
 * background execution service. When the result arrives, draw() resizes the canvas and paints the
 * curve, the one- and two-deviation dashed line pairs and a days-to-expiration label. It then
 * publishes the minimum price as the price position. Canvas height follows the container's layout
 * bounds, while width comes from each result; ruler range changes in the ticks state also schedule
 * a redraw.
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
import com.cylania.ui.orderEntry.curve.CurveRenderingUtil;
import tasty.ui.orderentry.curve.CurveTicksState;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;

/**
 * Canvas drawing a distribution curve computed from a {@link DistributionHelper}, together with its
 * standard deviation lines and the days to expiration.
 */
public abstract class BaseDistributionCurve extends BaseCurveCanvas {
    public static final String CSS_CLASS = "base-distribution-curve";

    protected final Font numericFont = getNumericFont();
    /**
     * Last drawn result; getViewWidth reports its curveWidth and gives NaN until the first draw.
     */
    protected CurveRenderingUtil.Result lastResult;

    public BaseDistributionCurve(Region containerView, CurveController curveController) {
        // This constructor dereferences both containerView and curveController, so neither may be
        // null here, unlike in BaseCurveCanvas.
        super(containerView, curveController);

        // Only height tracks the container bounds; width is set per result in draw(). The direct
        // call sizes the canvas before the first redraw.
        containerView.layoutBoundsProperty().addListener((observable, oldValue, newValue) -> updateCanvasBounds());
        updateCanvasBounds();

        // A new ruler range maps strikes to different pixels, so it must trigger a redraw.
        this.reDrawScheduler
                .on(curveController.getTicksState(), CurveTicksState.Property.rulerRange);

        getStyleClass().add(CSS_CLASS);
    }

    static Font getNumericFont() {
        return FontUtil.getNumeric(12);
    }

    protected void updateCanvasBounds() {
        updateCanvasBounds(this, containerView);
    }

    /**
     * Null bounds leave the current height unchanged.
     */
    static void updateCanvasBounds(final Canvas target, final Region containerView) {
        final Bounds bounds = containerView.getLayoutBounds();
        if(null == bounds) {
            return;
        }

        target.setHeight(bounds.getHeight());
    }

    @Override
    protected void redraw() {
        final DistributionHelper distributionHelper = getDistributionHelper();
        final StrikeRulerRange strikeRulerRange = curveController.getStrikeRulerRange();

        // With nothing to draw, the canvas is cleared so a stale curve does not linger.
        if(null == distributionHelper || null == strikeRulerRange) {
            clear();
            return;
        }

        // The curve gets the upper half of the container minus 15 px, e.g. 400 px gives 185;
        // BottomRowHighlighter starts its rows 15 px below the middle.
        final double height = containerView.getHeight() / 2 - 15;

        // Uses 60 px per ruler step, the curve height, PIXEL_STEP spacing and the MAX_CURVE_WIDTH
        // cap; draw later receives the helper and range read at the start of this call.
        final WrappedRequestState<CurveRenderingUtil.Result> pointsByCellsParallel =
                CurveRenderingUtil.createPointsByCellsParallel(backgroundExecutionService, distributionHelper,
                curveController.getStrikeRulerRange(), distributionHelper.createBounds(DEVIATIONS), 60, height,
                52.5, PIXEL_STEP, MAX_CURVE_WIDTH);

        pointsByCellsParallel.thenAccept(result -> draw(result, distributionHelper, strikeRulerRange));
    }

    protected abstract DistributionHelper getDistributionHelper();

    protected void draw(final CurveRenderingUtil.Result result, final DistributionHelper distributionHelper,
                        final StrikeRulerRange strikeRulerRange) {
        // Width is set first so clearing and painting use the new size. The curve is stroked
        // before the dashed lines because strokePath resets dashes while drawStdLine sets them;
        // the label is filled last.
        lastResult = result;
        setWidth(result.curveWidth);

        clear();
        setupStroke();
        drawCurve(result);
        drawStdLines(result, distributionHelper, strikeRulerRange);
        drawDaysToExpiration(result, distributionHelper, strikeRulerRange);
        // Published only after painting, pairing the left edge with the result's lowest price.
        setPricePosition(result.minPrice);
    }

    protected void drawDaysToExpiration(final CurveRenderingUtil.Result result, final DistributionHelper distributionHelper,
                                        final StrikeRulerRange strikeRulerRange) {
        // Rounded to the nearest whole day, e.g. 4.6 becomes 5.
        final int daysToExpiration = (int) Math.round(distributionHelper.getDaysToExpiration());
        // Full ruler width at 60 px per step, e.g. 10 steps give 600 px. Subtracting offsetX turns
        // a ruler pixel into a canvas pixel, e.g. an average at 270 with offsetX 120 gives x =
        // 150.
        final double width = 60 * strikeRulerRange.getStepCount();
        final double x = strikeRulerRange.priceToPixelOffset(distributionHelper.getAverage(), width)
                - result.offsetX;
        final String text = SecurityFormatter.daysToExpiration(daysToExpiration);
        drawDaysToExpiration(this, x, numericFont, text);
    }

    static void drawDaysToExpiration(final BaseCurveCanvas canvas, final double x, final Font numericFont,
                                     final String text) {
        final GraphicsContext context = canvas.getGraphicsContext2D();
        // The cast requires the stroke to be a Color or null. A null stroke falls back to blue;
        // otherwise the stroke colour at full opacity is used, so the label stays solid even with
        // a translucent stroke. Text is drawn with its baseline at y 45.
        final Color stroke = (Color) canvas.getStroke();
        if ( null == stroke ) {
            context.setFill( Color.BLUE );
        } else {
            context.setFill( ColorUtil.withOpacity( stroke, 1 ) );
        }
        context.setFont(numericFont);
        context.fillText(text, x, 45);
    }

    private void drawStdLines(final CurveRenderingUtil.Result result, final DistributionHelper distributionHelper,
                              final StrikeRulerRange strikeRulerRange) {
        // A NaN offset means positions cannot be mapped onto this canvas, so no lines are drawn.
        if(Double.isNaN(result.offsetX)) {
            return;
        }

        final double width = 60 * strikeRulerRange.getStepCount();

        drawStdLine(result, strikeRulerRange, distributionHelper.getOneStandardDeviationBounds(), ONE_DEV_DASH, width);
        drawStdLine(result, strikeRulerRange, distributionHelper.getTwoStandardDeviationBounds(), TWO_DEV_DASH, width);
    }

    /**
     * The one-deviation pattern is a 4 px dash and an 8 px gap; the 16 px gap makes the
     * two-deviation lines sparser.
     */
    public static final double[] ONE_DEV_DASH = new double[] {4, 8};
    public static final double[] TWO_DEV_DASH = new double[] {4, 16};

    /**
     * Draws both vertical lines at full canvas height in one path and leaves the dash pattern set
     * on the context.
     */
    static void drawStdLine(final Canvas canvas, final double[] dashes, final double lowerX, final double upperX) {
        final double height = canvas.getHeight();

        final GraphicsContext context = canvas.getGraphicsContext2D();
        context.setLineDashes(dashes);

        context.beginPath();
        context.moveTo(lowerX, 0);
        context.lineTo(lowerX, height);
        context.moveTo(upperX, 0);
        context.lineTo(upperX, height);
        context.stroke();
    }

    private void drawStdLine(final CurveRenderingUtil.Result result, final StrikeRulerRange strikeRulerRange, DistributionHelper.Bounds bounds,
                             final double[] dashes, final double width) {
        final double lowerX = strikeRulerRange.priceToPixelOffset(bounds.getLowerBound(), width)
                - result.offsetX;

        final double upperX = strikeRulerRange.priceToPixelOffset(bounds.getUpperBound(), width)
                - result.offsetX;

        // If either bound cannot be placed on the ruler, the pair is skipped entirely.
        if(Double.isNaN(lowerX) || Double.isNaN(upperX)) {
            return;
        }

        drawStdLine(this, dashes, lowerX, upperX);
    }

    protected void drawCurve(final CurveRenderingUtil.Result result) {
        drawCurve(this, result);
    }

    static void drawCurve(final Canvas canvas, final CurveRenderingUtil.Result result) {
        final double[] xPoints = result.xPoints;
        final double[] yPoints = result.yPoints;

        strokePath(canvas, xPoints, yPoints);
    }

    @Override
    public double getViewWidth() {
        return null == lastResult ? Double.NaN : lastResult.curveWidth;
    }
}
