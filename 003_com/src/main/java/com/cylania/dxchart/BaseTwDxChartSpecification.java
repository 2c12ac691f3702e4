/*
 * Supplies the chart library with this application's trading cursor label, trading and watermark
 * painters, indicator settings UI, drawing settings and always-on-top popups, leaving the symbol
 * control and the configuration resource to subclasses. createControls pulls a symbol control from
 * createSymbolControl and hands it to DefaultChartControls, together with this specification and
 * the caller's state model, configuration and data. Both popup factories mark their window always
 * on top and pass HackedWindowFocusListener.hackIt a callback that hides it. The volume and
 * price-axis-multiplier answers are fixed constants.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.api.trading.integration.ChartTradingPaintStrategy;
import com.devexperts.dxchartpro.api.trading.integration.WaterMarkPaintStrategy;
import com.devexperts.dxchartpro.drawing.common.DrawingsSettingsFactory;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.model.ChartData;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.swing.chart.ChartDrawingsSettingsFactory;
import com.devexperts.dxchartpro.swing.chart.DefaultChartControls;
import com.devexperts.dxchartpro.swing.chart.DxTuningPopup;
import com.devexperts.dxchartpro.swing.chart.GuiChartSpecification;
import com.devexperts.dxchartpro.swing.chart.InfoboxSettings;
import com.devexperts.dxchartpro.swing.chart.TuningPopup;
import com.devexperts.dxchartpro.swing.chart.indicators.dialog.IndicatorSettingsUIFactory;
import com.devexperts.dxchartpro.swing.chart.indicators.dialog.impl.DefaultIndicatorSettingsUIFactory;
import com.devexperts.dxchartpro.swing.ui.ChartPopup;
import com.devexperts.dxchartpro.swing.ui.EditableChartControl;
import com.devexperts.dxchartpro.swing.ui.SmartPopup;
import com.devexperts.dxchartpro.swing.ui.Tunable;
import com.devexperts.dxchartpro.trading.swing.chart.TradingChartSpecification;
import com.devexperts.dxchartpro.trading.swing.chart.mouse.CursorDrawingLabel;
import com.cylania.dxchart.swing.HackedWindowFocusListener;
import com.cylania.dxchart.swing.TwChartTradingPaintStrategy;
import com.cylania.dxchart.swing.TwCursorDrawingLabel;
import com.cylania.dxchart.swing.TwWaterMarkStrategySymbol;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;

public abstract class BaseTwDxChartSpecification implements TradingChartSpecification<DefaultChartControls> {
    public static final int TRADING_LABELS_PANEL_WIDTH = 200;
    public static final int MINI_TRADING_LABELS_PANEL_WIDTH = 160;

    /**
     * One drawings-settings factory per specification, created with the instance and returned by
     * every getDrawingsSettingsFactory call.
     */
    private final DrawingsSettingsFactory<JComponent> drawingsSettingsFactory = new ChartDrawingsSettingsFactory();

    /**
     * Subclasses supply the symbol editor; it is called anew on every createControls call, so each
     * controls object gets whatever that call returns.
     */
    protected abstract EditableChartControl<String> createSymbolControl();

    @Override
    public CursorDrawingLabel createTradingCursorLabel() {
        return new TwCursorDrawingLabel();
    }

    @Override
    public ChartTradingPaintStrategy createChartTradingPainter() {
        return new TwChartTradingPaintStrategy();
    }

    @Override
    public DefaultChartControls createControls(ChartConfiguration chartConfiguration, ChartStateModel chartStateModel, ChartData<?> chartData) {
        // The cast of this to GuiChartSpecification throws ClassCastException at run time unless
        // the concrete subclass is one; the raw ChartData cast drops the wildcard type argument.
        return new DefaultChartControls(createSymbolControl(), (GuiChartSpecification) this, chartStateModel, chartConfiguration, (ChartData) chartData);
    }

    @Override
    public DrawingsSettingsFactory<JComponent> getDrawingsSettingsFactory() {
        return drawingsSettingsFactory;
    }

    @Override
    public TuningPopup createSettingsPopup (JComponent parent, Object tunedObject, String title, ActionListener removeListener, Icon icon) {
        // Only the Tunable overload is supported; this variant, taking an untyped tuned object and
        // a remove listener, always throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * Creates popup with settings for tunable
     *
     * @param parent  owner component
     * @param tunable tunable object
     * @param title   popup title
     * @param icon    icon near title of popup
     * @return a {@link TuningPopup}
     */
    @Override
    public TuningPopup createSettingsPopup(JComponent parent, Tunable<?, ?> tunable, String title, Icon icon) {
        DxTuningPopup dxTradeProTuningPopup = new DxTuningPopup(parent, tunable, title);
        // setAlwaysOnTop keeps the popup above other windows, and the callback given to hackIt
        // only hides it with setVisible(false) rather than disposing it.
        dxTradeProTuningPopup.setAlwaysOnTop(true);
        HackedWindowFocusListener.hackIt(dxTradeProTuningPopup, () -> dxTradeProTuningPopup.setVisible(false));

        return dxTradeProTuningPopup;
    }

    @Override
    public IndicatorSettingsUIFactory getIndicatorSettingsUIFactory(ChartConfiguration chartConfiguration) {
        return new DefaultIndicatorSettingsUIFactory(chartConfiguration);
    }

    /**
     * Volume is always reported as enabled and the price axis multiplier as off; neither reads any
     * setting.
     */
    @Override
    public boolean isVolumeEnabled() {
        return true;
    }

    @Override
    public boolean usePriceAxisMultiplier() {
        return false;
    }

    /**
     * Returns a new settings object on each call, using the main chart font for both widget and
     * icon text and plain '>' and '<' characters as the open and close icons.
     */
    public InfoboxSettings createDefaultInfoboxSettings() {
        InfoboxSettings settings = new InfoboxSettings();

        settings.setWidgetFont(DxChartUtil.MAIN_CHART_FONT);
        settings.setIconFont(DxChartUtil.MAIN_CHART_FONT);

        settings.setOpenIcon(">");
        settings.setCloseIcon("<");

        return settings;
    }

    @Override
    public ChartPopup createPopup(Component parent, boolean undecorated, String title, int padding, Icon icon) {
        // Lets the interface default build the popup, then adjusts only SmartPopup results the
        // same way as the tuning popup; any other ChartPopup is returned untouched.
        ChartPopup result = TradingChartSpecification.super.createPopup(parent, undecorated, title, padding, icon);
        if (result instanceof SmartPopup) {
            SmartPopup smartPopup = (SmartPopup)result;
            smartPopup.setAlwaysOnTop(true);
            HackedWindowFocusListener.hackIt(smartPopup, () -> smartPopup.setVisible(false));
        }
        return result;
    }

    /**
     * Subclasses must name the resource holding their chart configuration.
     */
    @Override
    public abstract String getChartConfigurationResource();

    /***
     * Creates strategy from model
     *
     * @param chartModel chart model
     * @return {@link WaterMarkPaintStrategy} instance
     */
    @Override
    public WaterMarkPaintStrategy createWaterMarkPaintStrategy(ChartStateModel chartModel) {
        // Creates a new watermark strategy per call, bound to the given state model.
        return new TwWaterMarkStrategySymbol(chartModel);
    }
}
