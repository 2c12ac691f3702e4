/*
 * A canvas that draws the price distribution curve, dashed one- and two-standard-deviation lines,
 * and a days-to-expiration label across the strike ruler. Changes to the distribution, the ruler
 * range, the container height and the CSS stroke all schedule redraw through a throttle. redraw
 * runs calcCurve on a background thread, and calcCurve hands the result back to the run loop for
 * draw. draw stores that result as lastResult, sets the canvas width from it and publishes
 * result.minPrice as pricePosition, which CurvePricePositionable callers read together with
 * getViewWidth. The canvas height follows the container, while its width follows each result.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.boule.ChangeEvent;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.desktop.util.FontUtil;
import com.cylania.javafx.util.CanvasUtil;
import com.cylania.math.util.DistributionHelper;
import com.cylania.runloop.LoopRunnable;
import com.cylania.text.SecurityFormatter;
import com.cylania.ui.orderEntry.curve.CurveDistributionState;
import com.cylania.ui.orderEntry.curve.CurveRenderingUtil;
import com.cylania.ui.orderEntry.curve.CurveTicksState;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.NumberUtil;

import java.util.List;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ObservableValue;
import javafx.css.CssMetaData;
import javafx.css.SimpleStyleableObjectProperty;
import javafx.css.Styleable;
import javafx.css.StyleablePropertyFactory;
import javafx.geometry.Bounds;
import javafx.geometry.HPos;
import javafx.scene.Node;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;

/**
 * The curve on the chart. Draws the path and the boundary (standard deviation) lines.
 */
public class DistributionCurve extends Canvas
                                implements CurvePricePositionable {
    public static final double MAX_CURVE_WIDTH = 8000;
    public static final int DEVIATIONS = 5;
    public static final double PIXEL_STEP = 3;

    // Default stroke for the entire curve
    private static final StyleablePropertyFactory<DistributionCurve> CSS_FACTORY = new StyleablePropertyFactory<>(Node.getClassCssMetaData());
    /**
     * -fx-stroke supplies the paint for the curve, both deviation lines and the days label, with
     * BLUEVIOLET as the CSS default.
     */
    private static final CssMetaData<DistributionCurve, Paint> STROKE = CSS_FACTORY.createPaintCssMetaData("-fx-stroke",
            s -> s.stroke, Color.BLUEVIOLET);
    /**
     * -fx-stroke-width, default 4, is applied once in draw before anything is stroked, so the
     * dashed deviation lines share it with the curve.
     */
    private static final CssMetaData<DistributionCurve, Number> STROKE_WIDTH = CSS_FACTORY.createSizeCssMetaData("-fx-stroke-width",
            s -> s.strokeWidth, 4);

    private final SimpleStyleableObjectProperty<Paint> stroke = new SimpleStyleableObjectProperty(
                                                    STROKE, this, "stroke");
    private final SimpleStyleableObjectProperty<Number> strokeWidth = new SimpleStyleableObjectProperty<>(
                                                    STROKE_WIDTH, this, "strokeWidth", 4);

    // This is the point on screen where the last price is
    private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");

    private final Region containerView;
    private final CurveController curveController;
    private final AsyncTaskService asyncTaskService;
    private final Font numericFont;

    /**
     * The last result drawn. It is null before the first draw and after a new distribution
     * arrives; while null, getViewWidth reports NaN.
     */
    private CurveRenderingUtil.Result lastResult;
    private LoopRunnable reDrawScheduler;

    /**
     * Written by calcCurve on the background thread.
     */
    private double height;

    public DistributionCurve(Region containerView, CurveController curveController) {
        this.containerView = containerView;
        this.curveController = curveController;
        this.asyncTaskService = curveController.getAsyncTaskService();
        this.numericFont = FontUtil.getNumeric(10);

        // Every trigger below schedules through this throttle, created with 16, rather than
        // calling redraw directly.
        reDrawScheduler = asyncTaskService.createThrottle(16, this::redraw);

        setMouseTransparent(true);
        // Unmanaged, so the parent layout neither sizes nor positions it. It stays at 0,0 and sets
        // its own height here and its own width in draw.
        setManaged(false);
        relocate(0, 0);

        containerView.layoutBoundsProperty().addListener((observable, oldValue, newValue) -> updateCanvasBounds());
        // The direct call covers the bounds the container already has; the listener above handles
        // later changes.
        updateCanvasBounds();

        curveController.getDistributionState().addObserver(
                CurveDistributionState.Property.distributionHelper,
                event -> {
                    // We're starting over when we've got a new chain, so clear the last
                    // result and drop the canvas
                    lastResult = null;
                    CanvasUtil.clearAll(this);
                    reDrawScheduler.schedule();
                });
        curveController.getTicksState().addObserver(
                CurveTicksState.Property.rulerRange,
                event -> reDrawScheduler.schedule());
        containerView.heightProperty().addListener((observable, oldValue, newValue) -> {
            // Heights that NumberUtil.isEqual treats as equal skip the redraw.
            if (NumberUtil.isEqual(oldValue.doubleValue(), newValue.doubleValue())) {
                return;
            }

            reDrawScheduler.schedule();
        });

        getStyleClass().add("distribution-curve");

        // Stroke and width are applied only while drawing, so a CSS change needs a fresh draw to
        // show.
        stroke.addListener((observable, oldValue, newValue) -> reDrawScheduler.schedule());
        strokeWidth.addListener((observable, oldValue, newValue) -> reDrawScheduler.schedule());
    }

    /**
     * A 4px dash and 8px gap for the one-deviation lines.
     */
    private static final double[] ONE_DEV_DASH = new double[] { 4, 8 };
    /**
     * Needs both a distribution helper and a ruler range. If either is missing, the canvas is only
     * cleared, and lastResult and pricePosition keep their old values. Otherwise the point
     * calculation is queued on a background thread, and drawing happens later.
     */
    public void redraw() {
        DistributionHelper distributionHelper = curveController.getDistributionHelper();
        StrikeRulerRange strikeRulerRange = curveController.getStrikeRulerRange();
        if (null != distributionHelper && null != strikeRulerRange) {
            asyncTaskService.inBackground(this::calcCurve);
        } else {
            CanvasUtil.clearAll(this);
        }
    }

    private void updateCanvasBounds() {
        Bounds bounds = containerView.getLayoutBounds();
        if (null == bounds) {
            return;
        }

        // Only the height is taken from the container; the width comes from each rendering result.
        setHeight(bounds.getHeight());
    }

    /**
     * RUN ON BACKGROUND THREAD
     */
    private void calcCurve() {
        // Half the container height less 15px. For example, a container of 400 gives 185. The same
        // 15px gap around the middle appears in BottomRowHighlighter.
        this.height = containerView.getHeight() / 2 - 15;
        DistributionHelper distributionHelper = curveController.getDistributionHelper();
        // The literals line up with values used elsewhere. 5 equals DEVIATIONS and 3 equals
        // PIXEL_STEP. 60 is the column width in ColumnHighlighter and the per-step width in
        // drawStdLines. 30.0 is BottomRowHighlighter's row step.
        CurveRenderingUtil.Result result = CurveRenderingUtil.createPointsByCells(distributionHelper,
                                                                                  curveController.getStrikeRulerRange(),
                                                                                  distributionHelper.createBounds(5),
                                                                                  60, // HARDCODE
                                                                                  height,
                                                                                  30.0, // HARDCODE
                                                                                  3, // HARDCODE
                                                                                  MAX_CURVE_WIDTH);

        // The result returns through onRunLoop because draw changes the canvas and pricePosition,
        // which the draw methods are marked to do on the JavaFX thread.
        asyncTaskService.onRunLoop(() -> draw(result));
    }


    // ---
    // Transferable curve things ----------------------------------------------
    // ---

    /**
     * CALL ON JAVAFX APPLICATION THREAD
     */
    protected void draw(CurveRenderingUtil.Result result) {
        this.lastResult = result;

        // Update the width of the drawing surface
        setWidth(result.curveWidth);

        // Clear the internal canvas
        CanvasUtil.clearAll(this);

        // Setup our stroke and width
        GraphicsContext context = getGraphicsContext2D();
        // Line width and stroke are set once here and serve the curve and both deviation lines.
        // Dashes are set separately by drawCurve and by each drawStdLine.
        context.setLineWidth(getStrokeWidth().doubleValue());
        context.setStroke(getStroke());

        // Draw the curve
        drawCurve(result);
        drawStdLines(result);
        drawDaysToExpiration(result);

        // Published after the canvas width already matches the result it describes.
        pricePosition.setValue(result.minPrice);
    }

    private void drawDaysToExpiration(CurveRenderingUtil.Result result) {
        DistributionHelper distributionHelper = curveController.getDistributionHelper();
        if (null == distributionHelper) {
            return;
        }

        StrikeRulerRange strikeRulerRange = curveController.getStrikeRulerRange();
        if (null == strikeRulerRange) {
            return;
        }

        // Days are rounded up. For example, 2.1 shows as 3 and 0.4 shows as 1.
        int daysToExpiration = (int)Math.ceil(distributionHelper.getDaysToExpiration());
        GraphicsContext context = getGraphicsContext2D();

        // The full ruler width is 60px per step, so 12 steps give 720. The label x is the average
        // price's offset on that width minus result.offsetX, which moves it from ruler space into
        // this canvas.
        double width = 60.0d * strikeRulerRange.getStepCount(); // HARDCODE
        double x = strikeRulerRange.priceToPixelOffset(distributionHelper.getAverage(), width) - result.offsetX;

        context.setFill(getStroke());
        context.setFont(numericFont);

        // A fixed 20px baseline from the canvas top. The label is filled with the stroke paint, so
        // it matches the curve.
        double y = 20;
        context.fillText(SecurityFormatter.daysToExpiration(daysToExpiration), x, y);
    }

    /**
     * The same 4px dash as the one-deviation lines, with a wider 16px gap.
     */
    private static final double[] TWO_DEV_DASH = new double[] { 4, 16 };
    /**
     * CALL ON JAVAFX APPLICATION THREAD
     */
    private void drawStdLines(CurveRenderingUtil.Result result) {
        // With a NaN offsetX every line x would be NaN, so nothing is drawn.
        if (Double.isNaN(result.offsetX)) {
            return;
        }

        DistributionHelper distributionHelper = curveController.getDistributionHelper();
        if (null == distributionHelper) {
            return;
        }

        StrikeRulerRange strikeRulerRange = curveController.getStrikeRulerRange();
        if (null == strikeRulerRange) {
            return;
        }

        // Like the days label, the lines convert prices using the full ruler width.
        double width = 60.0d * strikeRulerRange.getStepCount(); // HARDCODE

        // Both calls share the context state set in draw. Each call sets its own dash pattern
        // before stroking.
        drawStdLine(result, strikeRulerRange, distributionHelper.getOneStandardDeviationBounds(), ONE_DEV_DASH, width);
        drawStdLine(result, strikeRulerRange, distributionHelper.getTwoStandardDeviationBounds(), TWO_DEV_DASH, width);
    }

    private void drawStdLine(CurveRenderingUtil.Result result,
                             StrikeRulerRange strikeRulerRange,
                             DistributionHelper.Bounds bounds,
                             double[] dashes,
                             double width) {

        // Lines span the full canvas height, not the curve height computed in calcCurve.
        final double height = getHeight();
        final GraphicsContext context = getGraphicsContext2D();

        // The dash pattern stays on the context after this method returns. drawCurve clears it
        // before its own stroke.
        context.setLineDashes(dashes);

        // Each bound is mapped like the days label. For example, a ruler offset of 480 with
        // offsetX 300 draws at x 180.
        double lowerX = strikeRulerRange.priceToPixelOffset(bounds.getLowerBound(), width) - result.offsetX;
        double upperX = strikeRulerRange.priceToPixelOffset(bounds.getUpperBound(), width) - result.offsetX;

        if (Double.isNaN(lowerX) || Double.isNaN(upperX)) {
            return; // we're outside the range
        }

        // A single path holding two separate vertical segments, stroked once.
        context.beginPath();
        context.moveTo(lowerX, 0);
        context.lineTo(lowerX, height);
        context.moveTo(upperX, 0);
        context.lineTo(upperX, height);
        context.stroke();
    }

    /**
     * CALL ON JAVAFX APPLICATION THREAD
     */
    protected void drawCurve(CurveRenderingUtil.Result result) {
        // Points are x, y pairs already in canvas pixels. An empty array draws no curve but still
        // leaves the deviation lines and label to follow.
        double[][] points = result.points;
        if (result.points.length == 0) {
            return;
        }

        GraphicsContext context = getGraphicsContext2D();

        // Remove line dashes, if there
        context.setLineDashes(null);

        // Grab our first point
        double[] firstPoint = points[0];

        // Start the curve path
        context.beginPath();
        context.moveTo(firstPoint[0], firstPoint[1]);

        // Move through our points
        for (int i = 1; i < points.length; i++) {
            double[] point = points[i];
            context.lineTo(point[0], point[1]);
        }

        // Complete the path
        context.stroke();
    }

    // ---
    // Property things --------------------------------------------------------
    // ---

    public Paint getStroke() {
        return (Paint) stroke.get();
    }

    public ObservableValue<Paint> strokeProperty() {
        return stroke;
    }

    public void setStroke(Paint stroke) {
        this.stroke.set(stroke);
    }

    public Number getStrokeWidth() {
        return (Number) strokeWidth.get();
    }

    public SimpleStyleableObjectProperty<Number> strokeWidthProperty() {
        return strokeWidth;
    }

    public void setStrokeWidth(Number strokeWidth) {
        this.strokeWidth.set(strokeWidth);
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return pricePosition;
    }

    @Override
    public double getViewWidth() {
        // NaN until a result has been drawn, and NaN again after a new distribution clears
        // lastResult.
        return null == lastResult ? Double.NaN : lastResult.curveWidth;
    }

    @Override
    public HPos getPricePositionAlignment() {
        return HPos.LEFT;
    }

    // ---
    // CSSable things ---------------------------------------------------------
    // ---


    @Override
    public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() {
        // Returns the factory's list: the Node metadata it was built on plus -fx-stroke and
        // -fx-stroke-width.
        return CSS_FACTORY.getCssMetaData();
    }
}
