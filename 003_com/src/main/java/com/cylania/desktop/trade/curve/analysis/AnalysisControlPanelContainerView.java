/*
 * Stacks the analysis entry table container above the analysis settings view in a vertical split
 * pane. Both are obtained from injected providers, with minimum heights of 150 and 240, and the
 * divider starts at 40% of the height. TITLE_CSS is the style class that the table container's
 * header applies.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.trade.curve.CurveController;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;

import javafx.geometry.Orientation;
import javafx.scene.control.SplitPane;

import javax.inject.Inject;
import javax.inject.Provider;

public class AnalysisControlPanelContainerView extends SplitPane {

    public static final String             TITLE_CSS = "analysis-control-panel-title";

    private final CurveAnalysisManager          analysisManager;

    private final AnalysisControlEntryTableContainer tableContainer;
    private final AnalysisControlSettingsView        settingsView;

    @Inject
    public AnalysisControlPanelContainerView(CurveController curveController,
                                             Provider<AnalysisControlEntryTableContainer> analysisControlEntryTableContainerProvider,
                                             Provider<AnalysisControlSettingsView> analysisControlSettingsViewProvider) {
        setOrientation(Orientation.VERTICAL);
        this.analysisManager = curveController.getAnalysisManager();

        tableContainer = analysisControlEntryTableContainerProvider.get();
        tableContainer.setMinHeight(150);

        settingsView = analysisControlSettingsViewProvider.get();
        settingsView.setMinHeight(240);

        getItems().addAll(tableContainer, settingsView);
        // The position is a fraction of the pane's height, so the table takes 40% of it at first,
        // within the minimum heights of both panes.
        setDividerPosition(0, .4);
        getStyleClass().add("analysis-control-panel-container");
    }

    /**
     * Returns the analysis manager taken from the curve controller at construction.
     */
    public CurveAnalysisManager getAnalysisManager() {
        return analysisManager;
    }

}
