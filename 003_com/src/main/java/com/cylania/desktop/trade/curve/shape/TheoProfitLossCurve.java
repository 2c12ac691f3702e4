/*
 * Draws the theoretical profit and loss result on an analysis canvas as a line, shaded zones, or
 * both. The result and the line toggle come from the analysis graphics state, and the zone mode
 * comes from the analysis manager. The canvas redraws when any of those three values changes.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.trade.model.FuturesContractHelper;

import javafx.beans.binding.DoubleBinding;
import javafx.scene.layout.Region;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import tasty.ui.util.GraphRenderingUtil;

public class TheoProfitLossCurve extends BaseAnalysisCurve implements CurvePricePositionable {
    private final FuturesContractHelper futuresContractHelper;
    private final CurveAnalysisManager analysisManager;
    private final CurveAnalysisGraphicsState graphicsState;

    public TheoProfitLossCurve(Region containerView, DoubleBinding offsetY, CurveController curveController, FuturesContractHelper futuresContractHelper) {
        super(containerView, offsetY);
        this.futuresContractHelper = futuresContractHelper;
        // The manager is stored before graphicsState is read from it, and both fields keep these
        // objects for the curve's lifetime.
        this.analysisManager = curveController.getAnalysisManager();
        this.graphicsState = analysisManager.getGraphicsState();

        // Wire up listeners
        reDrawScheduler
                .on(graphicsState.theoProfitLossResultProperty())
                .on(graphicsState.showTheoProfitLossLineProperty())
                .on(analysisManager.zoneModeProperty());

        // CSS Styling
        getStyleClass().add("theo-profit-loss-curve");
    }

    @Override
    protected GraphRenderingUtil.Result getResult() {
        return graphicsState.getTheoProfitLossResult();
    }

    @Override
    protected void draw(GraphRenderingUtil.Result result) {
        // THEO mode draws the zones, adding the line when enabled; other modes only the line.
        drawLineAndZones(result, analysisManager.getZoneMode() == CurveAnalysisState.ZoneMode.THEO,
                graphicsState.isShowTheoProfitLossLine(), graphicsState);
    }
}
