/*
 * Builds trading chart controllers together with their configurations. create first checks that
 * the quote streamer exposes a DXFeed, then waits on the indicators request before constructing
 * the factory. Each createChart variant reads JSON from a caller's stream or supplier when one is
 * given, and otherwise uses the classpath resource named by the specification. It returns a Tuple
 * whose first value is false whenever the default replaces caller data, and whose second value is
 * the controller. Parsing goes through one shared Gson into a DTO, which the library mapper turns
 * into a ChartConfiguration with the user's chart theme applied.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.configuration.chart.dto.ChartConfigurationDto;
import com.devexperts.dxchartpro.configuration.chart.mapper.ChartConfigurationMapper;
import com.devexperts.dxchartpro.configuration.utils.GsonBuilderFactory;
import com.devexperts.dxchartpro.dxfeed.CandleLoaderFactory;
import com.devexperts.dxchartpro.dxfeed.events.EventsApi;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.indicator.api.ohlc.OhlcRepresentation;
import com.devexperts.dxchartpro.instrument.ChartInstrumentService;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.theme.ThemeType;
import com.devexperts.dxchartpro.trading.swing.chart.TradingChartFactory;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.util.WrappedRequestState;
import com.dxfeed.api.DXFeed;
import com.dxfeed.event.candle.Candle;
import com.dxfeed.event.candle.CandleSymbol;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.runtime.util.StreamUtil;
import com.cylania.util.StringUtil;
import com.cylania.util.Tuple;

public class TwTradingChartFactory extends TradingChartFactory {
    private static final Logger logger = LoggerFactory.getLogger(TwTradingChartFactory.class);

    /**
     * Also passed to the superclass, and kept here with the BaseTwDxChartSpecification type so
     * getChartConfigurationResource can be called.
     */
    protected final BaseTwDxChartSpecification chartSpecification;
    private final DesktopTwSession appSession;
    private final EventsApi eventsApi;

    public static WrappedRequestState<TwTradingChartFactory> create(DxQuoteStreamer quoteStreamer,
        BaseTwDxChartSpecification chartSpecification,
        WrappedRequestState<Indicators> indicatorsRs, CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory,
        ChartInstrumentService chartInstrumentService, DesktopTwSession appSession, EventsApi eventsApi) {

        DXFeed dxFeed = quoteStreamer.getDxFeed();
        if(null == dxFeed) {
            // Without a DXFeed, an error state is returned at once and the indicators request is
            // never consulted.
            return WrappedRequestState.wrappedError("Charts unavailable with websocket quotes");
        }

        // The constructor runs only when thenApply invokes this lambda with the loaded indicators.
        return indicatorsRs.thenApply(indicators -> new TwTradingChartFactory(dxFeed, chartSpecification, indicators,
            candleLoaderFactory, chartInstrumentService, appSession, eventsApi));
    }

    protected TwTradingChartFactory(DXFeed dxFeed, BaseTwDxChartSpecification chartSpecification,
        Indicators indicators, CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory,
        ChartInstrumentService chartInstrumentService, DesktopTwSession appSession, EventsApi eventsApi) {

        // Each factory creates its own candle loader from the supplied loader factory; the host
        // specification comes from a static field of DxChartModule.
        super(dxFeed, chartSpecification, DxChartModule.hostSpecification,
            indicators, candleLoaderFactory.createCandleLoader(),
            chartInstrumentService);
        this.chartSpecification = chartSpecification;
        this.appSession = appSession;
        this.eventsApi = eventsApi;
    }

    public Tuple<Boolean, ChartConfiguration> createConfiguration() {
        // Try-with-resources closes the classpath stream. An IOException is rethrown as a
        // RuntimeException, while JSON and theme errors from loadConfigurationCustom propagate
        // unchanged.
        try(InputStream is = StreamUtil.getClassPathResource(chartSpecification.getChartConfigurationResource())) {
            return loadConfigurationCustom(new InputStreamReader(is, StandardCharsets.UTF_8));
        } catch(IOException e) {
            throw new RuntimeException(e);
        }
    }

    public Tuple<Boolean, TwTradingChartController> createChart() {
        Tuple<Boolean, ChartConfiguration> configTuple = createConfiguration();

        // The flag comes from parsing the default resource: true when it mapped to a
        // configuration, false when Gson returned null, for example for an empty resource.
        return Tuple.of(configTuple.getFirst(), createChart(configTuple.getSecond()));
    }

    @Override public TwTradingChartController createChart(ChartConfiguration configuration) {
        // This mutates the passed configuration, so every controller built here gets the events
        // API in its historic corporate event model, including configurations supplied by callers.
        configuration.getChartSettings().getHistoricCorporateEventModel().setHistoricCorporateEventApi(eventsApi);

        return new TwTradingChartController(this, configuration);
    }

    public Tuple<Boolean, TwTradingChartController> createChart(IoSupplier ioSupplier) {
        if(null == ioSupplier) {
            // A null supplier means nothing is stored, so the default configuration is used and
            // reported as not loaded.
            return Tuple.of(false, createChart().getSecond());
        }

        // The supplier's stream is closed here. An IOException from get or close is logged as a
        // warning, and the default is used, reported as false.
        try(InputStream is = ioSupplier.get()) {
            return createChart(is);
        } catch(IOException e) {
            logger.warn("Failed to load from InputStream", e);
            return Tuple.of(false, createChart().getSecond());
        }
    }

    /**
     * @param chartConfigurationInputStream stored {@link ChartConfiguration} as json; may be null
     * @return Tuple 0 is whether the load was successful or not; the default configuration is used if it failed.
     *         Tuple 1 is the chart
     */
    public Tuple<Boolean, TwTradingChartController> createChart(InputStream chartConfigurationInputStream) {
        if(null == chartConfigurationInputStream) {
            return Tuple.of(false, createChart().getSecond());
        }

        // Parse failures in the stream are caught inside loadConfiguration, which then returns the
        // default configuration flagged false.
        Tuple<Boolean, ChartConfiguration> configurationTuple = loadConfiguration(chartConfigurationInputStream);
        TwTradingChartController chart = createChart(configurationTuple.getSecond());

        return Tuple.of(configurationTuple.getFirst(), chart);
    }

    /**
     * Matches the exact enum constant name and is case-sensitive: "CANDLE" matches directly, while
     * null, an unknown name or "candle" all fall through to CANDLE.
     */
    protected OhlcRepresentation getOhlcRepresentationFromPrefs(String mainChartType) {
        for(OhlcRepresentation rep : OhlcRepresentation.values()) {
            if(rep.name().equals(mainChartType)) {
                return rep;
            }
        }

        return OhlcRepresentation.CANDLE;
    }

    public Tuple<Boolean, ChartConfiguration> loadConfiguration(InputStream chartConfigurationInputStream) {
        // Try-with-resources closes the caller's stream whether parsing succeeds or fails.
        try(InputStream is = chartConfigurationInputStream) {
            return loadConfigurationCustom(new InputStreamReader(chartConfigurationInputStream, StandardCharsets.UTF_8));
        } catch(Throwable t) {
            logger.warn("Couldn't load chart configuration", t);
        }

        // Reached only after a failure; the default resource's own parse flag is dropped and false
        // is reported.
        return Tuple.of(false, createConfiguration().getSecond());
    }

    /**
     * Built once and shared by every factory; a built Gson instance is thread-safe.
     */
    private static final Gson gson = GsonBuilderFactory.getGsonBuilder().create();

    private Tuple<Boolean, ChartConfiguration> loadConfigurationCustom(Reader chartConfigurationReader) throws JsonSyntaxException, IllegalArgumentException {
        // The anonymous TypeToken subclass captures the DTO type. Gson returns null rather than
        // throwing for an empty document.
        ChartConfigurationDto chartConfigurationDto = gson.fromJson(new JsonReader(chartConfigurationReader), new TypeToken<ChartConfigurationDto>() {}.getType());

        if (chartConfigurationDto == null) {
            // An empty document yields a blank configuration flagged false; it skips mapping, so
            // no theme preference is applied to it.
            return Tuple.of(false, new ChartConfiguration());
        }

        ChartConfigurationMapper chartConfigurationMapper = new ChartConfigurationMapper(indicators);
        ChartConfiguration chartConfiguration =chartConfigurationMapper.mapDtoToEntity(chartConfigurationDto);
        // The stored preference string must match a ThemeType constant name exactly, or valueOf
        // throws IllegalArgumentException.
        chartConfiguration.getChartSettings().getChartTheme().setCurrentThemeType(ThemeType.valueOf(appSession.getRemoteDesktopPreferences().getChartThemeType()));

        if(StringUtil.isEmpty(chartConfiguration.getSymbol())) {
            // A symbol that StringUtil.isEmpty reports as empty is stored as "", so later code
            // gets that one form.
            chartConfiguration.setSymbol("");
        }

        return Tuple.of(true, chartConfiguration);
    }
}
