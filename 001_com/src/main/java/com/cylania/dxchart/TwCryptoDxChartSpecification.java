/*
 * Configures crypto charts as a variant of the mini chart specification. Controls are built as
 * TwGridDxChartControls with this specification's symbol control. The panel is a CryptoChartPanel
 * wrapping those controls. Infobox widget and icon fonts use the mini chart font.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.model.ChartData;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.swing.chart.DefaultChartControls;
import com.devexperts.dxchartpro.swing.chart.InfoboxSettings;
import com.devexperts.dxchartpro.swing.chart.SubgraphsPanel;
import com.devexperts.dxchartpro.swing.chart.shortcuts.ShortcutsManager;
import com.cylania.dxchart.swing.CryptoChartPanel;

import dagger.Reusable;

import javax.inject.Inject;
import javax.swing.JPanel;

@Reusable
public class TwCryptoDxChartSpecification extends TwMiniDxChartSpecification {

    @Inject
    public TwCryptoDxChartSpecification() {
    }

    @Override
    public DefaultChartControls createControls(final ChartConfiguration chartConfiguration,
                                               final ChartStateModel chartStateModel, final ChartData<?> chartData,
                                               final ShortcutsManager shortcutsManager) {
        // Passes this specification itself as the controls' chart specification.
        return new TwGridDxChartControls(
                createSymbolControl(),
                this,
                chartStateModel,
                chartConfiguration,
                chartData,
                shortcutsManager);
    }

    @Override
    public JPanel createChartPanel(
            final DefaultChartControls chartControls,
            final SubgraphsPanel subgraphsPanel) {
        // The cast depends on createControls above producing TwGridDxChartControls. Controls of
        // any other type would throw ClassCastException here.
        return new CryptoChartPanel((TwGridDxChartControls)chartControls, subgraphsPanel);
    }

    @Override
    public InfoboxSettings createDefaultInfoboxSettings() {
        // Starts from the parent's defaults and overrides only the two fonts.
        final InfoboxSettings settings = super.createDefaultInfoboxSettings();
        settings.setWidgetFont(DxChartUtil.MINI_CHART_FONT);
        settings.setIconFont(DxChartUtil.MINI_CHART_FONT);
        return settings;
    }
}
