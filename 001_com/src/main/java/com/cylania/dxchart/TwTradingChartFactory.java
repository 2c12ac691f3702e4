/*
 * Creates TwTradingChartController instances from JSON chart configurations, read either from a
 * caller's stream or from the classpath resource the specification names. Every JSON path ends in
 * loadConfigurationCustom, which parses through one shared Gson, applies the user's theme from
 * remote preferences, and maps the DTO using the loaded indicators. In the returned tuples, the
 * first value is true when the source was parsed. When a source fails, the methods fall back to
 * the default resource and report false. Factories are obtained through create once the indicators
 * are ready.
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

    protected final BaseTwDxChartSpecification chartSpecification;
    private final DesktopTwSession appSession;
    private final EventsApi eventsApi;

    /**
     * Returns an error state at once when the streamer has no DXFeed. Otherwise the factory is
     * built through thenApply, only after the indicators request completes.
     */
    public static WrappedRequestState<TwTradingChartFactory> create(DxQuoteStreamer quoteStreamer, BaseTwDxChartSpecification specification, WrappedRequestState<Indicators> indicatorsRs, CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory, ChartInstrumentService chartInstrumentService, DesktopTwSession appSession, EventsApi eventsApi) {
        DXFeed dxFeed = quoteStreamer.getDxFeed();
        if (null == dxFeed) {
            return WrappedRequestState.wrappedError("Charts unavailable with websocket quotes");
        }
        return indicatorsRs.thenApply(indicators -> new TwTradingChartFactory(dxFeed, specification, indicators, candleLoaderFactory, chartInstrumentService, appSession, eventsApi));
    }

    protected TwTradingChartFactory(DXFeed feed, BaseTwDxChartSpecification chartSpecification, Indicators indicators, CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory, ChartInstrumentService chartInstrumentService, DesktopTwSession appSession, EventsApi eventsApi) {
        // Each factory asks the loader factory for its own candle loader. The host specification
        // comes from the static field on DxChartModule.
        super(feed, chartSpecification, DxChartModule.hostSpecification, indicators, candleLoaderFactory.createCandleLoader(), chartInstrumentService);
        this.chartSpecification = chartSpecification;
        this.appSession = appSession;
        this.eventsApi = eventsApi;
    }

    public Tuple<Boolean, ChartConfiguration> createConfiguration() {
        try {
            // Try-with-resources closes the resource stream. Read errors are rethrown as an
            // unchecked RuntimeException. A JSON syntax error is not caught here and propagates to
            // the caller.
            try (InputStream input = StreamUtil.getClassPathResource(chartSpecification.getChartConfigurationResource())) {
                return loadConfigurationCustom(new InputStreamReader(input, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public Tuple<Boolean, TwTradingChartController> createChart() {
        Tuple<Boolean, ChartConfiguration> configTuple = createConfiguration();
        return Tuple.of(configTuple.getFirst(), createChart(configTuple.getSecond()));
    }

    @Override
    public TwTradingChartController createChart(ChartConfiguration configuration) {
        // Mutates the caller's configuration: the events API is set on its historic corporate
        // event model before the controller is constructed.
        configuration.getChartSettings().getHistoricCorporateEventModel().setHistoricCorporateEventApi(eventsApi);
        return new TwTradingChartController(this, configuration);
    }

    public Tuple<Boolean, TwTradingChartController> createChart(IoSupplier ioSupplier) {
        if (null == ioSupplier) {
            // A missing supplier means the default resource is used, and the result is reported as
            // false even if the default parses.
            return Tuple.of(false, createChart().getSecond());
        }
        // The stream is opened and closed here. An IOException from either step is logged and
        // replaced by the default chart.
        try (InputStream stream = ioSupplier.get()) {
            return createChart(stream);
        } catch (IOException e) {
            logger.warn("Failed to load from InputStream", e);
            return Tuple.of(false, createChart().getSecond());
        }
    }

    public Tuple<Boolean, TwTradingChartController> createChart(InputStream inputStream) {
        if (null == inputStream) {
            return Tuple.of(false, createChart().getSecond());
        }
        Tuple<Boolean, ChartConfiguration> configTuple = loadConfiguration(inputStream);
        TwTradingChartController chart = createChart(configTuple.getSecond());
        return Tuple.of(configTuple.getFirst(), chart);
    }


    /**
     * Matches the enum constant name exactly and case-sensitively. A null, unknown or differently
     * cased value such as "candle" yields CANDLE.
     */
    protected OhlcRepresentation getOhlcRepresentationFromPrefs(String mainChartType) {
        for (OhlcRepresentation rep : OhlcRepresentation.values()) {
            if (rep.name().equals(mainChartType)) {
                return rep;
            }
        }
        return OhlcRepresentation.CANDLE;
    }

    public Tuple<Boolean, ChartConfiguration> loadConfiguration(InputStream chartConfigurationInput) {
        // Catching Throwable covers Gson syntax errors, mapper IllegalArgumentException and close
        // failures alike. Each is logged, and the bundled default is returned with false.
        try (InputStream input = chartConfigurationInput) {
            return loadConfigurationCustom(new InputStreamReader(chartConfigurationInput, StandardCharsets.UTF_8));
        } catch (Throwable e) {
            logger.warn("Couldn't load chart configuration", e);
            return Tuple.of(false, createConfiguration().getSecond());
        }
    }

    /**
     * Built once and shared by all instances; Gson instances can be used from several threads.
     */
    private static final Gson gson = GsonBuilderFactory.getGsonBuilder().create();

    private Tuple<Boolean, ChartConfiguration> loadConfigurationCustom(Reader chartConfigurationReader) throws JsonSyntaxException, IllegalArgumentException {
        ChartConfigurationDto chartConfigurationDto = gson.fromJson(new JsonReader(chartConfigurationReader), new TypeToken<ChartConfigurationDto>() {
        }.getType());
        // Gson returns null for an empty document. An empty stream therefore yields a blank
        // ChartConfiguration flagged false, not the default resource.
        if (chartConfigurationDto == null) {
            return Tuple.of(false, new ChartConfiguration());
        }
        ChartConfigurationMapper mapper = new ChartConfigurationMapper(indicators);
        // The theme from the user's remote preferences overrides any theme in the JSON. It is set
        // on the DTO before mapping so the mapped entity carries it.
        chartConfigurationDto.getChartSettings()
                .setCurrentThemeType(appSession.getRemoteDesktopPreferences().getChartThemeType());
        ChartConfiguration chartConfiguration = mapper.mapDtoToEntity(chartConfigurationDto);
        // Any symbol that StringUtil.isEmpty counts as empty is stored as the empty string, giving
        // later code a single form for a missing symbol.
        if (StringUtil.isEmpty(chartConfiguration.getSymbol())) {
            chartConfiguration.setSymbol("");
        }
        return Tuple.of(true, chartConfiguration);
    }

}
