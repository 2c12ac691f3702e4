/*
 * Supplies the mini chart's version of the shared chart specification: a MiniDxChartSymbolControl,
 * a chart panel without a toolbar, the mini configuration resource, and infobox settings that use
 * the mini chart font. It takes no dependencies, so Dagger builds it with the empty constructor.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.swing.chart.DefaultChartControls;
import com.devexperts.dxchartpro.swing.chart.InfoboxSettings;
import com.devexperts.dxchartpro.swing.chart.SubgraphsPanel;
import com.devexperts.dxchartpro.swing.ui.EditableChartControl;
import com.cylania.dxchart.swing.DxChartPanelNoToolbar;
import com.cylania.dxchart.swing.MiniDxChartSymbolControl;

import dagger.Reusable;

import javax.inject.Inject;
import javax.swing.JPanel;

@Reusable
public class TwMiniDxChartSpecification extends BaseTwDxChartSpecification {
    @Inject public TwMiniDxChartSpecification() {}

    @Override protected EditableChartControl<String> createSymbolControl() {
        return new MiniDxChartSymbolControl();
    }

    @Override public JPanel createChartPanel(DefaultChartControls chartControls, SubgraphsPanel subgraphsPanel) {
        return new DxChartPanelNoToolbar(chartControls, subgraphsPanel);
    }

    @Override public InfoboxSettings createDefaultInfoboxSettings() {
        // Starts from the base defaults and replaces only the widget and icon fonts, so every
        // other base infobox setting still applies to the mini chart.
        InfoboxSettings infoBoxSettings = super.createDefaultInfoboxSettings();
        infoBoxSettings.setWidgetFont(DxChartUtil.MINI_CHART_FONT);
        infoBoxSettings.setIconFont(DxChartUtil.MINI_CHART_FONT);
        return infoBoxSettings;
    }

    @Override public String getChartConfigurationResource() {
        return "tasty/desktop/chart/default-mini-chart-configuration.json";
    }
}
