package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.beans.binding.DoubleBinding;
import javafx.scene.layout.Region;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.ui.profitability.ProfitLossGraphCalculator;
import tasty.ui.util.GraphRenderingUtil;
import tasty.ui.util.GraphUtil;

/**
 * At-expiration profit/loss curve; it also supplies the shading used by the AT_EXP zone mode.
 */
public class AtExpProfitLossCurve extends BaseAnalysisCurve implements CurvePricePositionable {
    private final static Logger logger = LoggerFactory.getLogger(AtExpProfitLossCurve.class);

    public AtExpProfitLossCurve(Region containerView, DoubleBinding offsetY, CurveController curveController) {
        super(containerView, offsetY, curveController);
        reDrawScheduler.on(graphicsState.showAtExpProfitLossLineProperty());
        getStyleClass().add("at-exp-profit-loss-curve");
    }

    @Override
    protected boolean isValid() {
        Cost limitCost = analysisManager.getTotalCost();
        return null != limitCost;
    }

    @Override
    protected void reset() {
        graphicsState.setAtExpProfitLossResult(null);
    }

    @Override
    protected WrappedRequestState<GraphRenderingUtil.Result> redraw(GraphRenderingUtil.Context context, Collection<? extends SecurityEntry> entries) {
        // Calculation still runs when the line is hidden but zones are in AT_EXP mode, because
        // zones need the points; otherwise the stored result is cleared.
        if (analysisManager.getZoneMode() != AnalysisManager.ZoneMode.AT_EXP && !graphicsState.isShowAtExpProfitLossLine()) {
            graphicsState.setAtExpProfitLossResult(null);
            return WrappedRequestState.wrappedError("Not visible");
        }
        Cost totalCost = analysisManager.getTotalCost();
        // The entries are copied before the parallel calculation, which then works on this fixed
        // list.
        List<SecurityEntry> copy = new ArrayList<>(entries);

        WrappedRequestState<GraphUtil.Result> plResultRs = ProfitLossGraphCalculator.calculateParallel(
                backgroundExecutionService,
                totalCost,
                copy,
                context.minPrice, context.priceStep, context.totalStepCount,
                analysisManager.getNotionalMultiplier()
        );

        // Scale is read once before the async chain, so a run uses the value from its start.
        final double scale = graphicsState.getProfitLossLineScaleY();
        return plResultRs
                .thenCompose(plResult -> {
                    GraphRenderingUtil.Renderer renderer = new GraphRenderingUtil.AdjustableMaxScaleRenderer(context, plResult, scale);
                    return GraphRenderingUtil.createPointsParallel(backgroundExecutionService, context, renderer, plResult);
                })
                .thenApply(graphicsState::setAtExpProfitLossResult)
                .onError(rs -> logger.warn("Failed to redraw: {}", rs.getDetailedStatus()));
    }

    @Override
    protected void draw(GraphRenderingUtil.Result result) {
        if (analysisManager.getZoneMode() == AnalysisManager.ZoneMode.AT_EXP) {
            if (graphicsState.isShowAtExpProfitLossLine()) {
                drawWithZones(result);
            } else {
                drawZonesOnly(result);
            }
        } else {
            if(graphicsState.isShowAtExpProfitLossLine()){
                drawLineOnly(result);
            } else {
                clear();
            }
        }
    }
}
