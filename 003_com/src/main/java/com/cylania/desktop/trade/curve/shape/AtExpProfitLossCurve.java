/*
 * A canvas curve draws the at-expiration profit/loss points computed by the analysis graphics
 * state. It redraws when those points, the line toggle or the zone mode change. Zones are drawn
 * only in AT_EXP zone mode, and the line is drawn only when its toggle is on; the base class's
 * drawLineAndZones handles both.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurvePricePositionable;

import javafx.beans.binding.DoubleBinding;
import javafx.scene.layout.Region;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import tasty.ui.util.GraphRenderingUtil;

public class AtExpProfitLossCurve extends BaseAnalysisCurve implements CurvePricePositionable {
    private final CurveAnalysisManager analysisManager;
    private final CurveAnalysisGraphicsState graphicsState;

    public AtExpProfitLossCurve(Region containerView, DoubleBinding offsetY, CurveController curveController) {
        super(containerView, offsetY);
        analysisManager = curveController.getAnalysisManager();
        graphicsState = analysisManager.getGraphicsState();
        // The graphics state computes the points; the curve redraws them and their zones.
        reDrawScheduler.on(graphicsState.atExpProfitLossResultProperty())
                .on(graphicsState.showAtExpProfitLossLineProperty())
                .on(analysisManager.zoneModeProperty());
        getStyleClass().add("at-exp-profit-loss-curve");
    }

    @Override
    protected GraphRenderingUtil.Result getResult() {
        return graphicsState.getAtExpProfitLossResult();
    }

    @Override
    protected void draw(GraphRenderingUtil.Result result) {
        // The zones show in AT_EXP zone mode, with the line when it is enabled.
        drawLineAndZones(result, analysisManager.getZoneMode() == CurveAnalysisState.ZoneMode.AT_EXP,
                graphicsState.isShowAtExpProfitLossLine(), graphicsState);
    }
}
