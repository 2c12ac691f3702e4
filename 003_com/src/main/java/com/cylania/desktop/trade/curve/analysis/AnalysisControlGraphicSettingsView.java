/*
 * Builds a horizontal strip of chart display settings for the curve analysis. It holds three
 * toggles built on the analysis state, a Y-scale control built on the graphics state, and a "VIEW"
 * group with QUOTES and INFO toggle buttons. Those two buttons are bound both ways to properties
 * of the manager's graphics state, so clicking a button changes the chart setting, and a change
 * made to the setting elsewhere updates the button. Layout places the five children from left to
 * right with a 10-pixel gap between them.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.trade.curve.CurveController;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;

import javafx.scene.control.ToggleButton;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;

public class AnalysisControlGraphicSettingsView extends Region {

    public static final String                                  TOGGLE_CLASS = "analysis-control-toggle-button";

    private final AnalysisControlProfitLossLineToggle          lineToggle;
    private final AnalysisControlDistributionCurveToggle       distributionCurveToggle;
    private final AnalysisControlProfitLossZoneToggle          profitLossZoneToggle;
    private final AnalysisControlScaleYMutator scaleYMutator;

    private final ToggleButton                                  showStrikeQuotes = new ToggleButton("QUOTES");
    private final ToggleButton                                  showInfoFlag     = new ToggleButton("INFO");
    /**
     * The QUOTES and INFO buttons reach the scene only through this group, which is added as one
     * child.
     */
    private final TronicsControlGroup                           miscSettings     = TronicsControlGroup.tronicsGroup("VIEW", showStrikeQuotes, showInfoFlag);


    public AnalysisControlGraphicSettingsView(CurveController curveController) {
        // Every child is built from the same controller's analysis manager, so all of them work on
        // that manager's analysis and graphics state.
        this(new AnalysisControlProfitLossLineToggle(curveController.getAnalysisManager().getAnalysisState()),
                new AnalysisControlDistributionCurveToggle(curveController.getAnalysisManager().getAnalysisState()),
                new AnalysisControlProfitLossZoneToggle(curveController.getAnalysisManager().getAnalysisState()),
                new AnalysisControlScaleYMutator(curveController.getAnalysisManager().getGraphicsState()),
                curveController.getAnalysisManager().getAnalysisState(), curveController.getAnalysisManager());
    }

    public AnalysisControlGraphicSettingsView(AnalysisControlProfitLossLineToggle lineToggle,
                                              AnalysisControlDistributionCurveToggle distributionCurveToggle,
                                              AnalysisControlProfitLossZoneToggle profitLossZoneToggle,
                                              AnalysisControlScaleYMutator scaleYMutator,
                                              CurveAnalysisState analysisState, CurveAnalysisManager analysisManager) {
        this.lineToggle = lineToggle;
        this.distributionCurveToggle = distributionCurveToggle;
        this.profitLossZoneToggle = profitLossZoneToggle;
        this.scaleYMutator = scaleYMutator;

        // The VIEW buttons bind to the graphics state of the manager that is passed in, not to the
        // one held by scaleYMutator.
        CurveAnalysisGraphicsState graphicsState = analysisManager.getGraphicsState();
        // A bidirectional binding takes the property's current value on creation and then keeps
        // the button and the state in step.
        showStrikeQuotes.selectedProperty().bindBidirectional(graphicsState.showOptionStrikeQuotePricesProperty());
        showInfoFlag.selectedProperty().bindBidirectional(graphicsState.showInfoFlagProperty());

        // The order here sets the z-order, while the x positions come from layoutChildren.
        getChildren().addAll(lineToggle, distributionCurveToggle, profitLossZoneToggle, scaleYMutator, miscSettings);
    }





    @Override
    protected void layoutChildren() {
        final InsetsHelper inset = InsetsHelper.create(this);
        final double hozGap = 10;

        double x = inset.contentX;
        // Each call's returned x plus hozGap becomes the starting x of the next node, so a wider
        // toggle pushes every control to its right further along.
        x = inset.leftToRight(lineToggle, x) + hozGap;
        x = inset.leftToRight(distributionCurveToggle, x) + hozGap;
        x = inset.leftToRight(profitLossZoneToggle, x) + hozGap;
        x = inset.leftToRight(scaleYMutator, x) + hozGap;
        // The last group gets no trailing gap, because nothing follows it.
        inset.leftToRight(miscSettings, x);
    }

}
