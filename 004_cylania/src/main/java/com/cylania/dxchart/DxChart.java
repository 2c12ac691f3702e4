/*
 * A chart node that builds its Swing chart later, on the Swing event thread. The factory helper
 * creates the main chart around a symbol control. A null result shows a large centered message
 * instead. Otherwise the chart follows the selected security, becomes the node's content, takes
 * the CSS colors and gets a settings autosave manager.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.ChartInstrument;
import com.devexperts.dxchartpro.chart.Chart;
import com.devexperts.dxchartpro.chart.ChartController;
import com.devexperts.dxchartpro.chart.settings.ChartSettings;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.ui.ChartControl;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.dxchart.swing.DxChartSymbolControl;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DxChart extends BaseDxChart {
    private static final Logger logger = LoggerFactory.getLogger(DxChart.class);
    private ChartController chart;
    private DxChartSymbolControl chartControl;
    private AutoSaveSettingsManager autoSaveSettingsManager;

    public DxChart() {
        // The no-argument form takes both collaborators from the application's shared trading
        // configuration.
        this(DesktopApp.TRADING_CONFIG.getSelectedSecurityManager(), DesktopApp.TRADING_CONFIG.geDxChartFactoryHelper());
    }

    public DxChart(SelectedSecurityManager selectedSecurityManager, DxChartFactoryHelper dxChartFactoryHelper) {
        // The fields stay null until this runnable has run, so getChart and getChartControl return
        // null before then. The configuration and settings accessors fail with a
        // NullPointerException before then, or when no chart was created.
        SwingUtilities.invokeLater(() -> {
            chartControl = new DxChartSymbolControl();
            chart = dxChartFactoryHelper.createMainChart(chartControl);
            if (null == chart) {
                final JLabel content = new JLabel("Charts are unavailable when using websockets as the quote source");
                content.setHorizontalAlignment(SwingConstants.CENTER);
                content.setVerticalAlignment(SwingConstants.CENTER);
                content.setFont(content.getFont().deriveFont(24f));
                setContent(content);
            } else {
                chartControl.securityProperty().bind(selectedSecurityManager.selectedSecurityProperty());
                chartControl.triggerValueChanged();
                setContent(chart.getView());
                // Called after the chart exists because syncCss reads the chart's settings through
                // the overridden accessors.
                syncCss();

                autoSaveSettingsManager = dxChartFactoryHelper.createAutoSaveSettingsManager(chart);
            }
        });
    }

    @Override
    public ChartConfiguration getChartConfiguration() {
        return chart.getModel().getConfiguration();
    }

    @Override
    public Chart getChart() {
        return chart;
    }

    @Override
    public ChartControl<ChartInstrument> getChartControl() {
        return chartControl;
    }

    @Override
    public ChartSettings getChartSettings() {
        return chart.getModel().getConfiguration().getChartSettings();
    }
}
