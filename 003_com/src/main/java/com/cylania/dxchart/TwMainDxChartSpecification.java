/*
 * Supplies the main chart's version of the shared chart specification: a DxChartSymbolControl as
 * symbol editor, a DxChartPanel wired to the event bus, the main configuration resource path, and
 * context menu factories. Dagger injects the event bus and a provider of menu factories. Because
 * of @Reusable, Dagger may hand the same instance to several users, so its fields stay final and
 * are never changed after construction.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.swing.chart.DefaultChartControls;
import com.devexperts.dxchartpro.swing.chart.SubgraphsPanel;
import com.devexperts.dxchartpro.swing.chart.context.ChartContextMenuFactory;
import com.devexperts.dxchartpro.swing.ui.EditableChartControl;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.dxchart.swing.DxChartPanel;
import com.cylania.dxchart.swing.DxChartSymbolControl;

import dagger.Reusable;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JPanel;

@Reusable
public class TwMainDxChartSpecification extends BaseTwDxChartSpecification {
    private final DxChartEventBus eventBus;
    /**
     * Kept as a Provider so a menu factory is requested only when createChartContextMenuFactory
     * runs; whether each request yields a new object depends on that binding's scope.
     */
    private final Provider<TwChartContextMenuFactory> factoryProvider;

    @Inject public TwMainDxChartSpecification(DxChartEventBus eventBus,
        Provider<TwChartContextMenuFactory> factoryProvider) {
        this.eventBus = eventBus;
        this.factoryProvider = factoryProvider;
    }

    @Override protected EditableChartControl<String> createSymbolControl() {
        return new DxChartSymbolControl();
    }

    @Override public JPanel createChartPanel(DefaultChartControls chartControls, SubgraphsPanel subgraphsPanel) {
        // Each call builds a new panel, and all of them share the single event bus held by this
        // specification.
        return new DxChartPanel(chartControls, subgraphsPanel, eventBus);
    }

    @Override public String getChartConfigurationResource() {
        return "tasty/desktop/chart/default-main-chart-configuration.json";
    }

    /**
     * The {@link TwChartContextMenuFactory} includes popup windows which must be parented to a javafx window;
     * they are parented to the main one.
     */
    public ChartContextMenuFactory createChartContextMenuFactory() {
        TwChartContextMenuFactory twChartContextMenuFactory = factoryProvider.get();
        // The window is assigned on every call because the provider may return a fresh factory
        // each time.
        twChartContextMenuFactory.setJavaFxWindow(AsyncErrorListener.window);
        return twChartContextMenuFactory;
    }
}
