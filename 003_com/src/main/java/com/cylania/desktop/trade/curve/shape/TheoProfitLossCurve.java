package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.math.util.Equation;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.WrappedRequestState;

import java.util.Collection;

import javafx.beans.binding.DoubleBinding;
import javafx.scene.layout.Region;

import tasty.ui.util.GraphRenderingUtil;

/**
 * Profit and loss curve for the theoretical equation, also driving the profit and loss zones when
 * the zone mode is THEO.
 */
public class TheoProfitLossCurve extends BaseAnalysisCurve implements CurvePricePositionable {

    private final FuturesContractHelper futuresContractHelper;

    public TheoProfitLossCurve(Region containerView, DoubleBinding offsetY, CurveController curveController, FuturesContractHelper futuresContractHelper) {
        super(containerView, offsetY, curveController);

        this.futuresContractHelper = futuresContractHelper;

        // Wire up listeners
        reDrawScheduler
                .on(graphicsState.showTheoProfitLossLineProperty())
                .on(analysisManager.theoProfitLossEquationProperty());

        // CSS Styling
        getStyleClass().add("theo-profit-loss-curve");
    }

    @Override
    protected boolean isValid() {
        // FIXME: Figure out how to disable profit & loss line for equity
        final Cost limitCost = curveController.getAnalysisManager().getTotalCost();
        // No total cost means nothing to plot, so the curve reports itself invalid.
        if (null == limitCost) {
            return false;
        }

        return true;
    }

    @Override
    protected void reset() {
        graphicsState.setTheoProfitLossResult(null);
    }

    @Override
    protected WrappedRequestState<GraphRenderingUtil.Result> redraw(GraphRenderingUtil.Context context, Collection<? extends SecurityEntry> entries) {
        // Points are still needed in THEO zone mode even when the line itself is hidden, because
        // the zones are drawn from them.
        if (analysisManager.getZoneMode() != AnalysisManager.ZoneMode.THEO && !graphicsState.isShowTheoProfitLossLine()) {
            graphicsState.setTheoProfitLossResult(null);
            return WrappedRequestState.wrappedError("Not visible");
        }

        final Equation equation = analysisManager.getTheoProfitLossEquation();
        if (null == equation) {
            graphicsState.setTheoProfitLossResult(null);
            return WrappedRequestState.wrappedError("No inputs");
        }

        // Vertical scale is read before the background work starts, so the whole computation uses
        // one value.
        final double scaleY = graphicsState.getProfitLossLineScaleY();

        return GraphRenderingUtil
                .createPointsParallel(backgroundExecutionService, context, equation, scaleY)
                .thenApply(graphicsState::setTheoProfitLossResult);
    }

    @Override
    protected void draw(GraphRenderingUtil.Result result) {
        // THEO mode always draws the zones, adding the line when enabled; in other modes only the
        // line is shown, or the canvas is cleared.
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
