/*
 * Builds a compact chart that follows the selected underlying security. The constructor creates
 * settings and a configuration fixed to the DAY time frame. It then defers the rest to the Swing
 * event thread: it creates a symbol control bound to the selection, asks the factory helper for a
 * chart, and installs the chart view with a small font. If the helper returns no chart, a text
 * label is shown instead and chart stays null. Until the deferred block runs, getChart and
 * getChartControl return null.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.ChartInstrument;
import com.devexperts.dxchartpro.chart.Chart;
import com.devexperts.dxchartpro.chart.ChartController;
import com.devexperts.dxchartpro.chart.ChartControlsContainer;
import com.devexperts.dxchartpro.chart.ChartPanel;
import com.devexperts.dxchartpro.chart.settings.ChartSettings;
import com.devexperts.dxchartpro.data.TimeFrame;
import com.devexperts.dxchartpro.data.TimePeriod;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.ui.ChartControl;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.dxchart.swing.MiniDxChartSymbolControl;
import com.dxfeed.event.candle.CandlePeriod;
import com.dxfeed.event.candle.CandleType;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class MiniDxChart extends BaseDxChart {

    /**
     * A 10-point plain font, applied to the whole chart view so its labels fit a small area.
     */
    public static final Font FONT = new Font("Sans", Font.PLAIN, 10);
    /**
     * Uses one-minute candles.
     */
    public static final TimeFrame DAY = new TimeFrame(CandlePeriod.valueOf(1, CandleType.MINUTE), new TimePeriod(1, "Day", 10, 5));

    private final ChartSettings chartSettings;
    private final ChartConfiguration chartConfiguration;
    /**
     * chart and chartControl are assigned later on the event thread, not in the constructor, so
     * they are not final and can be read as null before then.
     */
    private ChartController chart;
    private MiniDxChartSymbolControl chartControl;

    public MiniDxChart() {
        // Takes its selection manager and chart factory from the application-wide trading
        // configuration.
        this(DesktopApp.TRADING_CONFIG.getSelectedSecurityManager(), DesktopApp.TRADING_CONFIG.geDxChartFactoryHelper());
    }

    public MiniDxChart(SelectedSecurityManager selectedSecurityManager, DxChartFactoryHelper dxChartFactoryHelper) {
        chartSettings = dxChartFactoryHelper.createDefaultChartSettings();
        chartConfiguration = new DxChartConfiguration(chartSettings);
        chartConfiguration.setTimeFrame(DAY);

        // Control and chart creation run on the Swing event thread after the constructor returns.
        SwingUtilities.invokeLater(() -> {
            chartControl = new MiniDxChartSymbolControl();
            // With this binding, each change of the selected underlying is converted into a new
            // chart instrument by the base control.
            chartControl.securityProperty().bind(selectedSecurityManager.selectedUnderlyingSecurityProperty());

            chart = dxChartFactoryHelper.createChart(chartControl, chartConfiguration);

            // With no chart, the scene listener is never added, so the label stays in place
            // permanently.
            if (null == chart) {
                setContent(new JLabel("Charts unavailable with websocket quotes"));
                return;
            }

            // Notify chart listeners about the currently bound security
            chartControl.triggerValueChanged();

            setContent();
            syncCss();

            // Registered only after a chart exists, because setContent dereferences chart.
            addSceneListener();
        });
    }

    private void addSceneListener() {
        // Each time the node is attached to a non-null scene, the chart view is reinstalled on the
        // event thread. Detaching, which gives a null scene, is ignored.
        sceneProperty().addListener((observable, oldValue, newValue) -> {
            if (null == newValue) return;

            SwingUtilities.invokeLater(this::setContent);
        });
    }

    private void setContent() {
        final ChartPanel<? extends ChartControlsContainer> view = chart.getView();
        DxChartUtil.setFont(view, FONT); // Optimize font usage for small space
        setContent(view);
    }

    @Override
    public ChartConfiguration getChartConfiguration() {
        return chartConfiguration;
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
        return chartSettings;
    }
}
