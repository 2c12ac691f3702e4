/*
 * Draws the theoretical profit/loss analysis curve from the analysis manager's equation as a line,
 * shaded zones, both, or nothing. A change to the show-line flag or to the equation schedules a
 * redraw. isValid requires a total cost to exist. redraw computes points only when the line is
 * shown or the zone mode is THEO, scales them by the graphics state's profit/loss line scale, and
 * stores the result in the graphics state. draw then picks its style from the same two settings.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.math.util.Equation;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.WrappedRequestState;

import java.util.Collection;

import javafx.beans.binding.DoubleBinding;
import javafx.scene.layout.Region;

import tasty.ui.util.GraphRenderingUtil;

public class TheoProfitLossCurve extends BaseAnalysisCurve implements CurvePricePositionable {

    public TheoProfitLossCurve(Region containerView,
                               DoubleBinding offsetY,
                               CurveController curveController) {
        super(containerView, offsetY, curveController);

        reDrawScheduler
                .on(graphicsState.showTheoProfitLossLineProperty())
                .on(analysisManager.theoProfitLossEquationProperty());

        getStyleClass().add("theo-profit-loss-curve");
    }

    @Override
    protected boolean isValid() {
        // The curve counts as valid only when the analysis manager has a total cost.
        Cost limitCost = curveController.getAnalysisManager().getTotalCost();
        return null != limitCost;
    }

    @Override
    protected void reset() {
        graphicsState.setTheoProfitLossResult(null);
    }

    @Override
    protected WrappedRequestState<GraphRenderingUtil.Result> redraw(GraphRenderingUtil.Context context, Collection<? extends SecurityEntry> entries) {
        boolean isZoneMode = analysisManager.getZoneMode() == AnalysisManager.ZoneMode.THEO;
        // Points are needed for either the line or the THEO zones; when neither is visible, the
        // stored result is cleared and no computation runs.
        if (!isZoneMode && !graphicsState.isShowTheoProfitLossLine()) {
            graphicsState.setTheoProfitLossResult(null);
            return WrappedRequestState.wrappedError("Not visible");
        }

        Equation equation = analysisManager.getTheoProfitLossEquation();
        // With no equation, the stored result is cleared and an error state labelled "No inputs"
        // is returned.
        if (null == equation) {
            graphicsState.setTheoProfitLossResult(null);
            return WrappedRequestState.wrappedError("No inputs");
        }

        // Applies the shared profit/loss vertical scale to the points, and stores the scaled
        // result in the graphics state.
        double scaleY = graphicsState.getProfitLossLineScaleY();
        return GraphRenderingUtil.createPointsParallel(backgroundExecutionService, context, equation, scaleY)
                .thenApply(graphicsState::setTheoProfitLossResult);
    }

    @Override
    protected void draw(GraphRenderingUtil.Result result) {
        // THEO zone mode draws zones, plus the line when it is shown. Any other mode draws the
        // line alone, or clears the canvas when the line is hidden.
        if (analysisManager.getZoneMode() == AnalysisManager.ZoneMode.THEO) {
            if (graphicsState.isShowTheoProfitLossLine()) {
                drawWithZones(result);
            } else {
                drawZonesOnly(result);
            }
        } else {
            if (graphicsState.isShowTheoProfitLossLine()) {
                drawLineOnly(result);
            } else {
                clear();
            }
        }
    }
}
