/*
 * Builds chart controllers for the desktop UI from a lazily obtained chart factory, using either
 * caller-supplied settings, a configuration restored from the user's desktop preference, or a
 * default main-chart configuration. Every chart-creation path first asks getChartFactory, and
 * returns null when that yields no factory. The main-chart path tries the saved settings blob
 * first and falls back to the defaults if that fails. Building the singleton also switches the
 * Swing look and feel to the Substance Graphite skin.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.ChartInstrument;
import com.devexperts.dxchartpro.chart.ChartController;
import com.devexperts.dxchartpro.chart.ChartFactory;
import com.devexperts.dxchartpro.chart.GuiChartSpecification;
import com.devexperts.dxchartpro.chart.settings.ChartSettings;
import com.devexperts.dxchartpro.data.TimeFrame;
import com.devexperts.dxchartpro.data.TimePeriod;
import com.devexperts.dxchartpro.indicator.IndicatorModel;
import com.devexperts.dxchartpro.indicator.VolumeModel;
import com.devexperts.dxchartpro.indicator.symbol.SymbolModel;
import com.devexperts.dxchartpro.indicator.symbol.settings.CandleSettings;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.model.ChartConfigurationFactory;
import com.devexperts.dxchartpro.ui.ChartControl;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.model.preference.DesktopPreference;
import com.cylania.net.AppSession;
import com.dxfeed.event.candle.CandlePeriod;
import com.dxfeed.event.candle.CandleType;

import dagger.Lazy;

import java.io.ByteArrayInputStream;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class DxChartFactoryHelper {

    private static final Logger logger = LoggerFactory.getLogger(DxChartFactoryHelper.class);

    /**
     * Shared time frame for the main chart: one-day candles shown over a period labelled "Y".
     */
    public static final TimeFrame YEAR = new TimeFrame(
            CandlePeriod.valueOf(1d, CandleType.DAY),
            new TimePeriod(1, "Y", 11, 1));

    private final GuiChartSpecification specification;
    /**
     * Lazy, so the chart factory, and with it the feed lookup in its provider, is only built on
     * the first chart request, not when this helper is injected.
     */
    private final Lazy<ChartFactory> chartFactory;
    private final AppSession appSession;
    private final SelectedSecurityManager selectedSecurityManager;

    @Inject
    public DxChartFactoryHelper(GuiChartSpecification specification, Lazy<ChartFactory> chartFactory, AppSession appSession, SelectedSecurityManager selectedSecurityManager) {
        this.specification = specification;
        this.chartFactory = chartFactory;
        this.appSession = appSession;
        this.selectedSecurityManager = selectedSecurityManager;

        // Swing look and feel is process-wide, so every later Swing component takes this skin; any
        // failure to load it aborts construction of the helper.
        try {
            UIManager.setLookAndFeel("org.pushingpixels.substance.api.skin.SubstanceGraphiteLookAndFeel");
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedLookAndFeelException e) {
            throw new RuntimeException(e);
        }

    }

    public ChartSettings createDefaultChartSettings() {
        return specification.createDefaultChartSettings();
    }

    /**
     * Ignores the settings argument the library passes in and builds a new configuration from the
     * captured chartSettings on each call.
     */
    public ChartConfigurationFactory createFixedConfigurationFactory(ChartSettings chartSettings) {
        return cs -> new ChartConfiguration(chartSettings);
    }

    // A dummy factory stands in when no feed is available; report it as no factory.
    private ChartFactory getChartFactory() {
        var cf = chartFactory.get();
        // With no feed the module binds a DummyChartFactory; mapping it to null lets callers test
        // for a single condition.
        return cf instanceof DummyChartFactory ? null : cf;
    }

    public ChartController createChart(ChartControl<ChartInstrument> spec, ChartSettings chartSettings) {
        var cf = getChartFactory();
        if (null == cf) {
            return null;
        }
        return (ChartController) cf.createChart(spec, createFixedConfigurationFactory(chartSettings));
    }

    /**
     * Unlike the ChartSettings overload, each call of the lambda hands back the same configuration
     * instance rather than a new one.
     */
    public ChartController createChart(ChartControl<ChartInstrument> spec, ChartConfiguration chartConfiguration) {
        var cf = getChartFactory();
        if (null == cf) {
            return null;
        }
        return (ChartController) cf.createChart(spec, cs -> chartConfiguration);
    }

    /**
     * Returns null when no real factory exists, in which case the saved blob is left untouched.
     */
    public ChartController createMainChart(ChartControl<ChartInstrument> spec) {
        var pref = appSession.getUser().getPreference().getDesktop();
        byte[] blob = pref.getMainChartSettingsBlob();
        if (null != blob) {
            try {
                var cf = getChartFactory();
                if (null == cf) {
                    return null;
                }
                // The saved blob holds serialized chart state that the factory reads as a stream.
                var controller = (ChartController) cf.createChart(spec, new ByteArrayInputStream(blob));
                // Re-applies the main-view padding after loading, so charts restored from a blob
                // get the same top and bottom padding as charts built by
                // createDefaultMainConfiguration.
                setMainViewPadding(controller.getModel().getConfiguration().getChartSettings());
                return controller;
            } catch (Throwable t) {
                logger.error("Failed to create chart from settings, resetting pref", t);
                pref.setMainChartSettingsBlob(null);
            }
        }
        // Reached when there is no saved blob or restoring it failed; createChart checks the
        // factory again and may still return null.
        return createChart(spec, createDefaultMainConfiguration());
    }

    public ChartConfiguration createDefaultMainConfiguration() {
        var cs = createDefaultChartSettings();
        // Sets a right margin of 20 and a top and bottom padding of 10 each through
        // setMainViewPadding.
        cs.setRightMargin(20);

        setMainViewPadding(cs);

        var cc = new DxChartConfiguration(cs);
        cc.setTimeFrame(YEAR);
        var md = cc.getDefaultModel();
        // The cast assumes the default symbol model carries CandleSettings; any other settings
        // type throws ClassCastException here.
        var mdSettings = (CandleSettings) md.getSettings();
        mdSettings.setShowWicks(true);
        // Default indicators are the symbol model, with wicks shown, followed by a new volume
        // model.
        cc.setDefaultIndicatorModels(new IndicatorModel[] { md, VolumeModel.create() });
        return cc;
    }

    private void setMainViewPadding(ChartSettings cs) {
        cs.setTopPadding(10);
        cs.setBottomPadding(10);
    }

    /**
     * Binds the manager to the current user's desktop preference, the same object that
     * createMainChart reads the settings blob from.
     */
    public AutoSaveSettingsManager createAutoSaveSettingsManager(ChartController controller) {
        return new AutoSaveSettingsManager(controller, appSession.getUser().getPreference().getDesktop());
    }

}
