/*
 * Base for canvases that overlay a curve view. It holds the curve controller and container, owns a
 * throttled redraw scheduler, and publishes a price position for lining the drawing up with
 * prices. The scheduler runs the subclass's redraw only while the canvas is visible; subclasses
 * add further triggers through reDrawScheduler.on.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.util.BackgroundExecutionService;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.geometry.HPos;
import javafx.scene.layout.Region;

import tasty.javafx.control.StyleableCanvas;

public abstract class BaseCurveCanvas extends StyleableCanvas implements CurvePricePositionable {
    public static final double MAX_CURVE_WIDTH = 4000.0;
    public static final int DEVIATIONS = 5;
    public static final double PIXEL_STEP = 3.0;

    private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");

    protected final Region containerView;
    protected final CurveController curveController;
    protected final BackgroundExecutionService backgroundExecutionService;

    protected final JavaFxLoopUpdater reDrawScheduler;

    public BaseCurveCanvas(Region containerView, CurveController curveController) {
        this.containerView = containerView;
        this.curveController = curveController;

        // Null when no curve controller is given.
        this.backgroundExecutionService = null == curveController ? null : curveController.getBackgroundExecutionService();

        // Hidden canvases skip the work, and because visibility is itself a trigger, showing the
        // canvas again queues a redraw.
        reDrawScheduler = JavaFxLoopUpdater.createThrottle(16L).thenRun(() -> {
            if (!isVisible()) {
                return;
            }

            redraw();
        }).on(strokeProperty())
                .on(strokeWidthProperty())
                .on(visibleProperty())
        ;

        if (null != containerView) {
            reDrawScheduler.on(containerView.heightProperty());
        }

        // The canvas ignores the mouse and is excluded from parent layout, so it keeps the origin
        // set here and the size its subclass sets.
        setMouseTransparent(true);
        setManaged(false);

        relocate(0.0, 0.0);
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

    @Override
    public HPos getPricePositionAlignment() {
        return HPos.LEFT;
    }


}
