/*
 * Supplies the grid variant of the mini chart specification. It keeps the parent's setup but
 * builds TwGridDxChartControls, wraps them in a GridChartPanel that also gets the shared
 * TastychartsState, and paints the Tastycharts watermark. The context menu factory comes from a
 * provider, so each call gets whatever instance that provider yields.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.api.trading.integration.WaterMarkPaintStrategy;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.model.ChartData;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.swing.chart.DefaultChartControls;
import com.devexperts.dxchartpro.swing.chart.SubgraphsPanel;
import com.devexperts.dxchartpro.swing.chart.context.ChartContextMenuFactory;
import com.devexperts.dxchartpro.swing.chart.shortcuts.ShortcutsManager;
import com.cylania.dxchart.swing.GridChartPanel;
import com.cylania.dxchart.swing.TastychartsBranding;

import dagger.Reusable;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JPanel;

import tasty.desktop.chart.TastychartsState;

/**
 * Dagger's Reusable scope lets a component cache one instance and hand it out again, so nothing
 * here should hold per-chart state.
 */
@Reusable
public class TwGridDxChartSpecification extends TwMiniDxChartSpecification {
    private final Provider<TwChartContextMenuFactory> twChartContextMenuFactoryProvider;
    private final TastychartsState tastychartsState;

    @Inject
    public TwGridDxChartSpecification(Provider<TwChartContextMenuFactory> twChartContextMenuFactoryProvider, TastychartsState tastychartsState) {
        this.twChartContextMenuFactoryProvider = twChartContextMenuFactoryProvider;
        this.tastychartsState = tastychartsState;
    }

    public ChartContextMenuFactory createChartContextMenuFactory() {
        return twChartContextMenuFactoryProvider.get();
    }

    @Override
    public DefaultChartControls createControls(ChartConfiguration chartConfiguration, ChartStateModel chartStateModel, ChartData<?> chartData, ShortcutsManager shortcutsManager) {
        return new TwGridDxChartControls(createSymbolControl(), this, chartStateModel, chartConfiguration, chartData, shortcutsManager);
    }

    @Override
    public JPanel createChartPanel(DefaultChartControls chartControls, SubgraphsPanel subgraphsPanel) {
        // The cast relies on the controls having been built by createControls above; controls made
        // anywhere else throw ClassCastException here.
        return new GridChartPanel((TwGridDxChartControls) chartControls, subgraphsPanel, tastychartsState);
    }

    @Override
    public WaterMarkPaintStrategy createWaterMarkPaintStrategy(ChartStateModel model) {
        // The model argument is ignored, and each call returns a new TastychartsBranding.
        return new TastychartsBranding();
    }
}
