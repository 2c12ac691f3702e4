/*
 * Builds the main trading chart from the settings blob kept in remote desktop preferences.
 * createMainChart passes the blob to the inherited createChart, which returns a flag and the chart
 * controller. When the flag is true, fixed label width and padding are applied; when false, the
 * stored blob is cleared. The controller is returned in both cases.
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

    public TwMainChartFactory(DXFeed feed, BaseTwDxChartSpecification chartSpecification,
                              Indicators indicators, CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory,
                              ChartInstrumentService chartInstrumentService, DesktopTwSession appSession,
                              EventsApi eventsApi) {
        super(feed, chartSpecification, indicators, candleLoaderFactory, chartInstrumentService, appSession, eventsApi);
    }

    public TwTradingChartController createMainChart(RemoteDesktopPreferences remoteDesktopPreferences) {
        byte[] mainChartSettingsBlob = remoteDesktopPreferences.getMainChartSettingsBlob();

        // A null or zero-length blob is passed as a null stream, so createChart never receives an
        // empty stream; any other blob is wrapped in a ByteArrayInputStream.
        Tuple<Boolean, TwTradingChartController> chartTuple = createChart(null != mainChartSettingsBlob &&
                                                                          mainChartSettingsBlob.length != 0 ?
                                                                                  new ByteArrayInputStream(mainChartSettingsBlob) :
                                                                                  null);

        TwTradingChartController chart = chartTuple.getSecond();
        if (chartTuple.getFirst()) {
            // These values overwrite whatever the blob restored, each time the main chart is
            // created with the flag set.
            ChartSettings chartSettings = chart.getConfiguration().getChartSettings();
            // sort out padding/margins
            chartSettings.setTradingLabelsPanelWidth(200);
            chartSettings.setTopPadding(10);
            chartSettings.setBottomPadding(10);
        } else {
            logger.warn("Failed to create chart from settings, resetting pref");
            // After clearing, a later createMainChart call takes the null-stream path instead of
            // reading the same bytes again; the controller from this attempt is still returned.
            remoteDesktopPreferences.setMainChartSettingsBlob(null);
        }
        return chart;
    }
}
