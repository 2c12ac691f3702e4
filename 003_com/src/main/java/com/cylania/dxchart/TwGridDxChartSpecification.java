/*
 * Chart specification for the grid chart. On top of the mini-chart specification it supplies the
 * context menu factory, TwGridDxChartControls, a GridChartPanel that also receives the
 * TastychartsState, and the TastychartsBranding watermark. The context menu factory is taken from
 * a Provider on each request instead of being stored, so its binding decides which instance comes
 * back.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.api.trading.integration.WaterMarkPaintStrategy;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.model.ChartData;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.swing.chart.DefaultChartControls;
import com.devexperts.dxchartpro.swing.chart.SubgraphsPanel;
import com.devexperts.dxchartpro.swing.chart.context.ChartContextMenuFactory;
import com.cylania.dxchart.swing.GridChartPanel;
import com.cylania.dxchart.swing.TastychartsBranding;

import dagger.Reusable;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JPanel;

import tasty.desktop.chart.TastychartsState;

@Reusable
public class TwGridDxChartSpecification extends TwMiniDxChartSpecification {
    private final Provider<TwChartContextMenuFactory> twChartContextMenuFactoryProvider;
    private final TastychartsState tastychartsState;

    @Inject public TwGridDxChartSpecification(Provider<TwChartContextMenuFactory> twChartContextMenuFactoryProvider,
                                              TastychartsState tastychartsState) {
        this.twChartContextMenuFactoryProvider = twChartContextMenuFactoryProvider;
        this.tastychartsState = tastychartsState;
    }

    public ChartContextMenuFactory createChartContextMenuFactory() {
        // Asks the provider on every call; the returned menu factory has no creating strategy
        // until its JavaFX window is set.
        return twChartContextMenuFactoryProvider.get();
    }

    @Override
    public DefaultChartControls createControls(ChartConfiguration chartConfiguration,
                                               ChartStateModel chartStateModel,
                                               ChartData<?> chartData) {
        return new TwGridDxChartControls(createSymbolControl(), this, chartStateModel, chartConfiguration, chartData);
    }

    @Override
    public JPanel createChartPanel(DefaultChartControls chartControls, SubgraphsPanel subgraphsPanel) {
        // The cast requires controls made by createControls above; other DefaultChartControls
        // throw ClassCastException.
        return new GridChartPanel((TwGridDxChartControls) chartControls, subgraphsPanel, tastychartsState);
    }

    @Override
    public WaterMarkPaintStrategy createWaterMarkPaintStrategy(ChartStateModel model) {
        // A new branding object on each call; the model argument is not used.
        return new TastychartsBranding();
    }
}
