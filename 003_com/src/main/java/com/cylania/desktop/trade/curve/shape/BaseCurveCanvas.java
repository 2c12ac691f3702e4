/*
 * Base canvas for curve drawings that repaint through a throttled scheduler. The constructor wires
 * several changes to reDrawScheduler: stroke, stroke width, visibility and, when a container is
 * given, the container's height. The scheduler calls the subclass's redraw() only while the canvas
 * is visible. Subclasses paint with setupStroke() followed by strokePath(). They publish a price
 * through setPricePosition(), which CurvePricePositionable users read through the read-only
 * pricePositionProperty(). Stroke and width are styleable from CSS as -fx-stroke and
 * -fx-stroke-width.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.runloop.RunLoop;
import com.cylania.util.BackgroundExecutionService;

import java.util.List;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ObservableValue;
import javafx.css.CssMetaData;
import javafx.css.SimpleStyleableObjectProperty;
import javafx.css.Styleable;
import javafx.css.StyleablePropertyFactory;
import javafx.geometry.HPos;
import javafx.scene.Node;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

import tasty.javafx.util.CanvasUtil;

public abstract class BaseCurveCanvas extends Canvas implements CurvePricePositionable {
    /**
     * BaseDistributionCurve passes these to curve rendering: MAX_CURVE_WIDTH as the width cap,
     * PIXEL_STEP as point spacing, and DEVIATIONS to DistributionHelper.createBounds.
     */
    public static final double MAX_CURVE_WIDTH = 4000;
    public static final int DEVIATIONS = 5;
    public static final double PIXEL_STEP = 3;

    /**
     * Built on Node's CSS metadata, so getCssMetaData() returns Node's entries plus every property
     * created from this factory; it is protected so subclasses can register their own styleable
     * properties on it.
     */
    protected static final StyleablePropertyFactory<BaseCurveCanvas> BASE_CSS_FACTORY = new StyleablePropertyFactory<>(Node.getClassCssMetaData());
    /**
     * The CSS default is BLUEVIOLET, but the stroke field is constructed without an initial value,
     * so readers such as drawDaysToExpiration handle a null stroke.
     */
    private static final CssMetaData<BaseCurveCanvas, Paint> STROKE = BASE_CSS_FACTORY.createPaintCssMetaData(
            "-fx-stroke", s -> s.stroke, Color.BLUEVIOLET);
    private static final CssMetaData<BaseCurveCanvas, Number> STROKE_WIDTH = BASE_CSS_FACTORY.createSizeCssMetaData(
            "-fx-stroke-width", s -> s.strokeWidth, 4);

    private final SimpleStyleableObjectProperty<Paint> stroke = new SimpleStyleableObjectProperty<>(STROKE, this, "stroke");
    /**
     * Starts at 4, the same as the CSS default, so setupStroke has a usable width before any
     * stylesheet sets one.
     */
    private final SimpleStyleableObjectProperty<Number> strokeWidth = new SimpleStyleableObjectProperty<>(STROKE_WIDTH, this, "strokeWidth", 4);
    /**
     * Changed only through the protected setter; other code sees it read-only through
     * pricePositionProperty().
     */
    private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");

    protected final Region containerView;
    protected final CurveController curveController;
    protected final BackgroundExecutionService backgroundExecutionService;
    protected final JavaFxLoopUpdater reDrawScheduler;

    public BaseCurveCanvas(Region containerView) {
        this(containerView, null);
    }

    public BaseCurveCanvas(Region containerView, CurveController curveController) {
        this.containerView = containerView;
        this.curveController = curveController;
        // Without a controller there is no background executor, so subclasses that compute points
        // off the UI path need the constructor that takes a controller.
        this.backgroundExecutionService = null != this.curveController ? this.curveController.getBackgroundExecutionService() : null;
        // Changes to stroke, stroke width or visibility schedule the action through this throttle
        // set at RunLoop.FPS_60. Watching visibleProperty matters because a hidden canvas skips
        // redraw, so becoming visible again is what brings it up to date.
        this.reDrawScheduler = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_60)
                .thenRun(() -> {
                    if(!isVisible()) {
                        return;
                    }
                    redraw();
                })
                .on(stroke)
                .on(strokeWidth)
                .on(visibleProperty());
        // Container height is watched only when a container exists; subclasses derive their
        // drawing height from it.
        if(null != containerView) {
            reDrawScheduler
                    .on(containerView.heightProperty());
        }

        // Mouse transparent so hover handling reaches the nodes beneath. Unmanaged so the parent's
        // layout neither sizes nor moves it, leaving width and height to be set explicitly.
        setMouseTransparent(true);
        // Set unmanaged and translate to 0, 0
        setManaged(false);
        relocate(0, 0);
    }

    protected void clear() {
        CanvasUtil.clearAll(this);
    }

    protected abstract void redraw();

    @Override
    public double getPricePosition() {
        return pricePosition.get();
    }
    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return pricePosition;
    }

    protected void setPricePosition(double pricePosition) {
        this.pricePosition.set(pricePosition);
    }

    /**
     * Reported as LEFT, so the price position refers to the canvas's left edge;
     * BaseDistributionCurve sets it to the drawn result's minimum price.
     */
    @Override
    public HPos getPricePositionAlignment() {
        return HPos.LEFT;
    }

    public Paint getStroke() { return stroke.get(); }
    public ObservableValue<Paint> strokeProperty() { return stroke; }
    public void setStroke(Paint stroke) { this.stroke.set(stroke); }

    public Number getStrokeWidth() { return strokeWidth.get(); }
    public SimpleStyleableObjectProperty<Number> strokeWidthProperty() { return strokeWidth; }
    public void setStrokeWidth(Number strokeWidth) { this.strokeWidth.set(strokeWidth); }

    @Override
    public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() {
        return BASE_CSS_FACTORY.getCssMetaData();
    }

    /**
     * Copies the current stroke paint and width into the GraphicsContext, which keeps them for
     * every later path until changed.
     */
    protected void setupStroke() {
        final GraphicsContext context = getGraphicsContext2D();
        context.setLineWidth(getStrokeWidth().doubleValue());
        context.setStroke(getStroke());
    }

    protected void strokePath(double[] xPoints, double[] yPoints) {
        strokePath(this, xPoints, yPoints);
    }

    /**
     * Draws one polyline through paired points; yPoints must be at least as long as xPoints, and
     * an empty xPoints draws nothing.
     */
    static void strokePath(final Canvas canvas, double[] xPoints, double[] yPoints) {
        if(xPoints.length == 0) {
            return;
        }

        // The context keeps state between calls and drawStdLine leaves dashes set on it, so dashes
        // are cleared here to keep the path solid.
        final GraphicsContext context = canvas.getGraphicsContext2D();
        // clear dashes
        context.setLineDashes(null);

        final double firstX = xPoints[0];
        final double firstY = yPoints[0];
        // Example: points (0,10), (3,12), (6,11) give one move to the first point and two line
        // segments, all painted by the single stroke() call.
        context.beginPath();
        context.moveTo(firstX, firstY);
        for(int i = 1; i < xPoints.length; i++) {
            double x = xPoints[i];
            double y = yPoints[i];
            context.lineTo(x, y);
        }

        context.stroke();
    }
}
