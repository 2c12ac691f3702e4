/*
 * Draws the same distribution picture as BaseDistributionCurve, but from values already held by a
 * CurveDistributionCanvasHelper instead of computing points itself. Dagger assisted injection
 * supplies the helper and the AnalysisManager, while the factory caller supplies only the
 * container region. A redraw is scheduled whenever the helper's curve points change. The
 * "analysis" pseudo-class follows the manager's show-analysis flag. BaseDistributionCurve's static
 * helpers handle the height, the dashed deviation lines and the label.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import javafx.css.PseudoClass;
import javafx.scene.layout.Region;
import javafx.scene.text.Font;

import com.cylania.javafx.util.PseudoUtil;
import tasty.ui.orderentry.curve.CurveDistributionCanvasHelper;
import tasty.ui.orderentry.curve.CurveRenderingUtil;

public class DistributionCurve extends BaseCurveCanvas implements CurvePricePositionable {
    private static final PseudoClass ANALYSIS = PseudoClass.getPseudoClass("analysis");

    public static final String CSS_CLASS = "distribution-curve";

    /**
     * Turns the ANALYSIS pseudo-class on and off as the show-analysis property changes, so CSS can
     * restyle the curve.
     */
    private final PseudoUtil.Bindable analysisBinding;
    private final CurveDistributionCanvasHelper curveDistributionCanvasHelper;
    private final Font numericFont;

    @AssistedInject
    public DistributionCurve(@Assisted Region containerView,
                             CurveDistributionCanvasHelper curveDistributionCanvasHelper,
                             AnalysisManager analysisManager) {
        // No CurveController is passed; all positions and text come from the helper.
        super(containerView, null);

        numericFont = BaseDistributionCurve.getNumericFont();

        containerView.layoutBoundsProperty().addListener((observable, oldValue, newValue) -> updateCanvasBounds());
        updateCanvasBounds();

        this.curveDistributionCanvasHelper = curveDistributionCanvasHelper;
        reDrawScheduler.on(curveDistributionCanvasHelper.curvePointsProperty());

        analysisBinding = PseudoUtil.bindable(this, ANALYSIS);
        analysisBinding.bind(analysisManager.showAnalysisProperty());

        // Adding both style classes lets the shared distribution styles apply together with this
        // class's own.
        getStyleClass().addAll(BaseDistributionCurve.CSS_CLASS, CSS_CLASS);
    }

    private void updateCanvasBounds() {
        BaseDistributionCurve.updateCanvasBounds(this, containerView);
    }

    @Override
    public double getViewWidth() {
        return curveDistributionCanvasHelper.getViewWidth();
    }

    @Override
    protected void redraw() {
        CurveRenderingUtil.Result curvePoints = curveDistributionCanvasHelper.getCurvePoints();
        // The canvas is cleared before the null check, so when there are no points it ends up
        // blank instead of showing old content.
        clear();
        if (null == curvePoints) {
            return;
        }

        // The width comes from the result, which keeps getViewWidth and the painted area in step.
        setWidth(curvePoints.curveWidth);
        setupStroke();
        strokePath(curvePoints.xPoints, curvePoints.yPoints);

        // The helper supplies the deviation line and label x positions directly, unlike
        // BaseDistributionCurve, which derives them from price bounds.
        BaseDistributionCurve.drawStdLine(this, BaseDistributionCurve.ONE_DEV_DASH, curveDistributionCanvasHelper.getOneStandardDeviationLowerX(), curveDistributionCanvasHelper.getOneStandardDeviationUpperX());
        BaseDistributionCurve.drawStdLine(this, BaseDistributionCurve.TWO_DEV_DASH, curveDistributionCanvasHelper.getTwoStandardDeviationLowerX(), curveDistributionCanvasHelper.getTwoStandardDeviationUpperX());

        BaseDistributionCurve.drawDaysToExpiration(this, curveDistributionCanvasHelper.getDaysToExpirationX(), numericFont, curveDistributionCanvasHelper.getDaysToExpirationText());

        setPricePosition(curvePoints.minPrice);
    }

    /**
     * The caller passes only the container; Dagger fills in the other constructor arguments.
     */
    @AssistedFactory
    public interface Factory {
        DistributionCurve create(Region containerView);
    }
}
