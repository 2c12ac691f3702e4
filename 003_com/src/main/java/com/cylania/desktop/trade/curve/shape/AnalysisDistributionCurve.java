/*
 * A distribution curve takes its distribution helper from the analysis manager and redraws when
 * that helper is replaced. Its days-to-expiration label is drawn right-aligned and shifted 10
 * pixels left. Otherwise it keeps the base curve's drawing.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.math.util.DistributionHelper;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.layout.Region;
import javafx.scene.text.TextAlignment;

import com.cylania.ui.orderEntry.curve.CurveRenderingUtil;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;

public class AnalysisDistributionCurve extends BaseDistributionCurve {

    public AnalysisDistributionCurve(Region containerView, CurveController curveController) {
        super(containerView, curveController);
        // Changes to the helper property trigger a redraw, in addition to the triggers the base
        // class registers.
        reDrawScheduler.on(curveController.getAnalysisManager().distributionHelperProperty());
        getStyleClass().add("analysis-distribution-curve");
    }

    @Override
    protected DistributionHelper getDistributionHelper() {
        return curveController.getAnalysisManager().getDistributionHelper();
    }

    @Override
    protected void drawDaysToExpiration(CurveRenderingUtil.Result result, DistributionHelper distributionHelper, StrikeRulerRange strikeRulerRange) {
        GraphicsContext context = getGraphicsContext2D();
        // save/restore brackets the alignment and translation, so they apply only to the base
        // label drawing and not to later canvas work.
        context.save();
        context.setTextAlign(TextAlignment.RIGHT);
        context.translate(-10, 0);
        super.drawDaysToExpiration(result, distributionHelper, strikeRulerRange);
        context.restore();
    }
}
