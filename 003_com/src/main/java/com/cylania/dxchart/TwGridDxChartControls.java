/*
 * Chart controls that add to DefaultChartControls only a kept reference to the ChartStateModel
 * passed in, so holders of these controls can read the model back through getChartModel.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.model.ChartData;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.swing.chart.ChartControlsContainer;
import com.devexperts.dxchartpro.swing.chart.DefaultChartControls;
import com.devexperts.dxchartpro.swing.chart.GuiChartSpecification;
import com.devexperts.dxchartpro.swing.ui.EditableChartControl;

public class TwGridDxChartControls extends DefaultChartControls {

    private final ChartStateModel chartModel;

    public TwGridDxChartControls(EditableChartControl<String> symbolControl,
                                 GuiChartSpecification<? extends ChartControlsContainer> chartSpecification,
                                 ChartStateModel chartStateModel, ChartConfiguration chartConfiguration,
                                 ChartData<?> chartData) {
        // The raw casts turn the wildcard-typed specification and chart data into the raw types
        // the superclass constructor is called with, so their type parameters go unchecked here.
        super(symbolControl, (GuiChartSpecification) chartSpecification, chartStateModel, chartConfiguration,
              (ChartData) chartData);
        chartModel = chartStateModel;
    }

    public ChartStateModel getChartModel() {
        return chartModel;
    }
}
