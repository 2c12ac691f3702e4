/*
 * Draws a distribution curve on a canvas that follows its container's size, restyles itself in
 * analysis mode and places itself on the price axis. The constructor links the container's layout
 * bounds to a canvas resize and registers the helper's curve points with the redraw scheduler.
 * Each redraw reads the helper's current points, standard deviation positions and
 * days-to-expiration label and paints them in order. Instances come from the assisted Factory,
 * where callers pass only the container.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.javafx.boule.BoulePropertyUtil;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import javafx.css.PseudoClass;
import javafx.scene.layout.Region;
import javafx.scene.text.Font;

import com.cylania.javafx.util.PseudoUtil;
import tasty.ui.orderentry.curve.CurveDistributionCanvasHelper;
import com.cylania.ui.orderEntry.curve.CurveRenderingUtil;

public class DistributionCurve extends BaseCurveCanvas implements CurvePricePositionable {
    /**
     * Pseudo-class that is switched on while the analysis state's show-analysis flag is true, so
     * stylesheets can restyle the curve in that mode.
     */
    private static final PseudoClass ANALYSIS = PseudoClass.getPseudoClass("analysis");
    public static final String CSS_CLASS = "distribution-curve";

    private final PseudoUtil.Bindable analysisBinding;
    /**
     * Font for the days-to-expiration text, shared through BaseDistributionCurve.
     */
    private final Font numericFont = BaseDistributionCurve.getNumericFont();

    /**
     * Source of everything drawn: curve points, standard deviation x positions, the
     * days-to-expiration position and text, and the view width.
     */
    private final CurveDistributionCanvasHelper curveDistributionCanvasHelper;

    @AssistedInject
    public DistributionCurve(@Assisted Region containerView, CurveDistributionCanvasHelper curveDistributionCanvasHelper, CurveAnalysisState analysisState) {
        super(containerView, null);

        // Update bounds to match parent
        containerView.layoutBoundsProperty().addListener((observable, oldValue, newValue) -> updateCanvasBounds());
        // Sizes the canvas once now, because the listener only fires on later changes to the
        // bounds.
        updateCanvasBounds();

        // Curve points triggers redraw
        this.curveDistributionCanvasHelper = curveDistributionCanvasHelper;
        reDrawScheduler.on(curveDistributionCanvasHelper.curvePointsProperty());

        // The binding is kept in a field and driven by observe, which passes each show-analysis
        // value to setActive to add or remove the pseudo-class.
        analysisBinding = PseudoUtil.bindable(this, ANALYSIS);
        BoulePropertyUtil.observe(this, analysisState.showAnalysisProperty(), analysisBinding::setActive);

        // CSS Styling
        getStyleClass().addAll("base-distribution-curve", CSS_CLASS);
    }

    private void updateCanvasBounds() {
        BaseDistributionCurve.updateCanvasBounds(this, containerView);
    }

    @Override
    public double getViewWidth() {
        // Reports the helper's view width, not the canvas width, which redraw resets to the curve
        // width.
        return curveDistributionCanvasHelper.getViewWidth();
    }

    @Override
    protected void redraw() {
        // Read once so that the null check and all the drawing below use the same result.
        final CurveRenderingUtil.Result curvePoints = curveDistributionCanvasHelper.getCurvePoints();

        // Always clear redraw events
        clear();

        // Nothing to draw
        if (null == curvePoints) {
            return;
        }

        // The canvas width follows the computed curve, so a narrower result shrinks the canvas.
        setWidth(curvePoints.curveWidth);
        setupStroke();

        // Draw the curve
        BaseDistributionCurve.drawCurve(this, curvePoints);

        // Draw standard deviation lines
        BaseDistributionCurve.drawStdLine(this,
                BaseDistributionCurve.ONE_DEV_DASH,
                curveDistributionCanvasHelper.getOneStandardDeviationLowerX(),
                curveDistributionCanvasHelper.getOneStandardDeviationUpperX());

        // The two-deviation lines are drawn after the one-deviation lines with their own dash, so
        // where they overlap they paint on top.
        BaseDistributionCurve.drawStdLine(this,
                BaseDistributionCurve.TWO_DEV_DASH,
                curveDistributionCanvasHelper.getTwoStandardDeviationLowerX(),
                curveDistributionCanvasHelper.getTwoStandardDeviationUpperX());

        BaseDistributionCurve.drawDaysToExpiration(this,
                curveDistributionCanvasHelper.getDaysToExpirationX(),
                numericFont,
                curveDistributionCanvasHelper.getDaysToExpirationText());

        // Passes the curve's minimum price to setPricePosition as the price this canvas is placed
        // at; this runs after painting.
        setPricePosition(curvePoints.minPrice);
    }

    /**
     * Assisted factory: callers supply the container, and injection supplies the canvas helper and
     * the analysis state.
     */
    @AssistedFactory
    public interface Factory {
        public DistributionCurve create(Region containerView);
    }
}
