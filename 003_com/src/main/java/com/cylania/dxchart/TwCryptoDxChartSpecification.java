/*
 * Chart specification for the crypto chart that reuses the mini-chart specification but builds
 * TwGridDxChartControls, wraps them in a CryptoChartPanel and puts the mini-chart font on the
 * infobox. createChartPanel depends on createControls having produced the controls it receives.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.model.ChartData;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.swing.chart.DefaultChartControls;
import com.devexperts.dxchartpro.swing.chart.InfoboxSettings;
import com.devexperts.dxchartpro.swing.chart.SubgraphsPanel;
import com.cylania.dxchart.swing.CryptoChartPanel;

import dagger.Reusable;

import javax.inject.Inject;
import javax.swing.JPanel;

@Reusable
public class TwCryptoDxChartSpecification extends TwMiniDxChartSpecification {
    @Inject
    public TwCryptoDxChartSpecification() {}

    @Override
    public DefaultChartControls createControls(ChartConfiguration chartConfiguration,
                                               ChartStateModel chartStateModel,
                                               ChartData<?> chartData) {
        return new TwGridDxChartControls(createSymbolControl(), this, chartStateModel, chartConfiguration, chartData);
    }

    @Override
    public JPanel createChartPanel(DefaultChartControls chartControls, SubgraphsPanel subgraphsPanel) {
        // The cast only works for controls built by createControls above; any other
        // DefaultChartControls passed in throws ClassCastException.
        return new CryptoChartPanel((TwGridDxChartControls) chartControls, subgraphsPanel);
    }

    @Override
    public InfoboxSettings createDefaultInfoboxSettings() {
        // Starts from the parent's defaults and swaps in the mini-chart font for both widget text
        // and icons.
        InfoboxSettings settings = super.createDefaultInfoboxSettings();
        settings.setWidgetFont(DxChartUtil.MINI_CHART_FONT);
        settings.setIconFont(DxChartUtil.MINI_CHART_FONT);
        return settings;
    }
}
