/*
 * Builds the main trading chart from the settings blob stored in remote desktop preferences. When
 * the blob is absent or fails to load, it falls back to the bundled default configuration. On
 * success it widens the trading labels panel. On fallback it clears the stored blob, so the next
 * start does not retry the same data.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.chart.settings.ChartSettings;
import com.devexperts.dxchartpro.dxfeed.CandleLoaderFactory;
import com.devexperts.dxchartpro.dxfeed.events.EventsApi;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.instrument.ChartInstrumentService;
import com.cylania.desktop.tw.DesktopTwSession;
import com.dxfeed.api.DXFeed;
import com.dxfeed.event.candle.Candle;
import com.dxfeed.event.candle.CandleSymbol;

import java.io.ByteArrayInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.util.Tuple;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public class TwMainChartFactory extends TwTradingChartFactory {
    private static final Logger logger = LoggerFactory.getLogger(TwMainChartFactory.class);

    public TwMainChartFactory(DXFeed feed, BaseTwDxChartSpecification chartSpecification, Indicators indicators, CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory, ChartInstrumentService chartInstrumentService, DesktopTwSession appSession, EventsApi eventsApi) {
        super(feed, chartSpecification, indicators, candleLoaderFactory, chartInstrumentService, appSession, eventsApi);
    }

    public TwTradingChartController createMainChart(RemoteDesktopPreferences remoteDesktopPreferences) {
        byte[] mainChartSettingsBlob = remoteDesktopPreferences.getMainChartSettingsBlob();
        Tuple<Boolean, TwTradingChartController> chartTuple = createChart(
                null != mainChartSettingsBlob && mainChartSettingsBlob.length != 0 ? new ByteArrayInputStream(mainChartSettingsBlob) : null);
        TwTradingChartController chart = chartTuple.getSecond();
        if (chartTuple.getFirst()) {
            ChartSettings chartSettings = chart.getConfiguration().getChartSettings();
            chartSettings.setTradingLabelsPanelWidth(200);
        } else {
            logger.warn("Failed to create chart from settings, resetting pref");
            // This also runs for an absent blob, since that too yields false, so the warning is
            // logged even when nothing was stored.
            remoteDesktopPreferences.setMainChartSettingsBlob(null);
        }
        return chart;
    }

}
