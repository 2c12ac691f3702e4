/*
 * Extends the default chart controls so they keep the ChartStateModel given at construction and
 * return it from getChartModel; the other arguments go straight to the superclass.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.model.ChartData;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.swing.chart.ChartControlsContainer;
import com.devexperts.dxchartpro.swing.chart.DefaultChartControls;
import com.devexperts.dxchartpro.swing.chart.GuiChartSpecification;
import com.devexperts.dxchartpro.swing.chart.shortcuts.ShortcutsManager;
import com.devexperts.dxchartpro.swing.ui.EditableChartControl;

public class TwGridDxChartControls extends DefaultChartControls {
    /**
     * Holds the model passed to the constructor, for callers that have only the controls.
     */
    private final ChartStateModel chartModel;

    public TwGridDxChartControls(
            final EditableChartControl<String> symbolControl,
            final GuiChartSpecification<? extends ChartControlsContainer> chartSpecification,
            final ChartStateModel model,
            final ChartConfiguration chartConfiguration,
            final ChartData<?> chartData,
            final ShortcutsManager shorctutsManager) {
        // Raw casts bridge the wildcard-typed specification and chart data to the superclass
        // constructor's parameter types.
        super(symbolControl, (GuiChartSpecification) chartSpecification, model, chartConfiguration, (ChartData) chartData, shorctutsManager);
        chartModel = model;
    }

    public ChartStateModel getChartModel() {
        return chartModel;
    }
}
