/*
 * Configures the chart library for the desktop app and wires its chart objects for Dagger. The
 * static block and init() push global settings into library statics: dark, light and layout
 * readers from classpath JSON, a custom theme read from and saved back to remote preferences,
 * style properties, and the host specification. The provider methods build indicator sets and
 * chart factories as WrappedRequestState values. Each one that reads the feed yields an error
 * state when the quote streamer has no DXFeed. The 'studies' indicators load only after the script
 * fetch settles, and the grid, crypto and main chart factories depend on them.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.DateTimePatternProvider;
import com.devexperts.dxchartpro.SystemTimeProvider;
import com.devexperts.dxchartpro.configuration.api.ApplicationConfigurationApi;
import com.devexperts.dxchartpro.configuration.api.ThemeConfigurationApi;
import com.devexperts.dxchartpro.core.LocaleProvider;
import com.devexperts.dxchartpro.core.StringDimensions;
import com.devexperts.dxchartpro.core.indicators.volume.VolumeModel;
import com.devexperts.dxchartpro.dxfeed.CandleLoaderFactory;
import com.devexperts.dxchartpro.dxfeed.DefaultCandleLoaderFactory;
import com.devexperts.dxchartpro.dxfeed.events.EventsApi;
import com.devexperts.dxchartpro.dxfeed.events.HistoricCorporateEventConstants;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.indicator.api.storage.IndicatorStorage;
import com.devexperts.dxchartpro.indicator.dxstudies.DxStudies;
import com.devexperts.dxchartpro.indicator.service.CustomCandleSymbolResolver;
import com.devexperts.dxchartpro.indicator.service.DefaultIndicatorsFactory;
import com.devexperts.dxchartpro.instrument.ChartInstrumentService;
import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.DrawingMode;
import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.IndicatorsMessageBundle;
import com.devexperts.dxchartpro.localization.dxl10n.messageProvider.DxL10NMessageProvider;
import com.devexperts.dxchartpro.localization.dxl10n.messageProvider.MessageProvider;
import com.devexperts.dxchartpro.localization.dxl10n.model.L10N;
import com.devexperts.dxchartpro.swing.HostSpecification;
import com.devexperts.dxchartpro.swing.HostSpecificationReference;
import com.devexperts.dxchartpro.swing.JdkLocaleProvider;
import com.devexperts.dxchartpro.swing.SwingSpecification;
import com.devexperts.dxchartpro.swing.drawing.Cursors;
import com.devexperts.dxchartpro.swing.theme.CustomThemeColorPickersDataHolder;
import com.devexperts.dxchartpro.swing.tools.SwingStringDimensions;
import com.devexperts.dxchartpro.swing.util.ApplicationConstants;
import com.devexperts.dxchartpro.theme.ThemeLoader;
import com.devexperts.dxchartpro.theme.color.ChartColor;
import com.devexperts.dxchartpro.theme.styles.BaseStylesParser;
import com.devexperts.dxchartpro.utils.Constant;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.runtime.util.StreamUtil;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Security;
import com.cylania.util.WrappedRequestState;
import com.dxfeed.api.DXFeed;
import com.dxfeed.event.candle.Candle;
import com.dxfeed.event.candle.CandleSymbol;

import dagger.Binds;
import dagger.Provides;
import dagger.Reusable;

import java.awt.Component;
import java.awt.Cursor;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import javafx.application.Platform;

import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

@dagger.Module
public abstract class DxChartModule {

    private static final Logger logger = LoggerFactory.getLogger(DxChartModule.class);

    /**
     * Used both as the map key for the built-in study storage in providesIndicators and as the
     * label CustomDxL10nMessageProvider returns for the built-in indicators group, so the two
     * always match.
     */
    public static final String BUILT_IN = "Built-in";

    static {
        // Runs once when the class loads, before init(), and overwrites library-wide static
        // defaults: volume infobox color and opacity, the indicator count limit and its text,
        // default opacity, and the earnings corporate-events flag, which is switched off.
        VolumeModel.DEFAULT_VOLUME_INFOBOX_TEXT_COLOR = ChartColor.valueOf(93, 135, 161);
        VolumeModel.DEFAULT_VOLUME_OPACITY = 205;
        ApplicationConstants.MAX_INDICATORS_AMOUNT_ABOVE_MIN_HEIGHT = 20;
        ApplicationConstants.LIMIT_INDICATORS_AMOUNT_TEXT = "Indicator count will be determine by the chart height";
        Constant.DEFAULT_OPACITY = 1;
        HistoricCorporateEventConstants.HISTORIC_CORPORATE_EVENTS_EARNINGS_FEATURE_ENABLE_FLAG = false;
    }

    /**
     * Assigned only by init(), which also publishes it through HostSpecificationReference; it
     * stays null until init() has run.
     */
    static HostSpecification hostSpecification;

    // initialize configurations
    public static void init(DesktopEventBus desktopEventBus, RemoteDesktopPreferences remoteDesktopPreferences) {
        // The look and feel is applied before any theme or configuration reader is handed to the
        // library.
        DxChartUtil.setLookAndFeel();

        // Dark, light and default chart configuration all come from fixed classpath resources,
        // each decoded as UTF-8.
        final Reader darkReader = new InputStreamReader(StreamUtil.getClassPathResource("tasty/desktop/chart/chart-dark-theme.json"), StandardCharsets.UTF_8);
        ThemeConfigurationApi.setDarkThemeReader(darkReader);

        final Reader lightReader = new InputStreamReader(StreamUtil.getClassPathResource("tasty/desktop/chart/chart-light-theme.json"), StandardCharsets.UTF_8);
        ThemeConfigurationApi.setLightThemeReader(lightReader);

        final Reader applicationConfigurationReader = new InputStreamReader(StreamUtil.getClassPathResource("tasty/desktop/chart/default-main-chart-configuration.json"), StandardCharsets.UTF_8);
        ApplicationConfigurationApi.setApplicationConfigurationReader(applicationConfigurationReader);

        // On every theme switch the new theme's name is stored in remote preferences and a
        // DxChartThemeChange event is fired; runLater puts both on the JavaFX application thread,
        // whatever thread reports the change.
        ThemeLoader.subscribeToThemeChange((oldVal, newVal) -> {
            Platform.runLater(() -> {
                remoteDesktopPreferences.setChartThemeType(newVal.name());
                desktopEventBus.trigger(DesktopEventType.DxChartThemeChange);
            });
        });

        // The custom theme starts from a byte blob kept in remote preferences; each color picker
        // change writes the whole custom theme to a string and stores it back as UTF-8 bytes, so
        // the next read of the blob sees the latest colors.
        final InputStream customThemeInputStream = new ByteArrayInputStream(remoteDesktopPreferences.getChartCustomThemeBlob());
        ThemeConfigurationApi.setCustomThemeReader(new InputStreamReader(customThemeInputStream, StandardCharsets.UTF_8));
        CustomThemeColorPickersDataHolder.subscribeToColorChange(() -> {
            StringWriter customThemeWriter = new StringWriter();
            ThemeLoader.persistCustomTheme(customThemeWriter);
            remoteDesktopPreferences.setChartCustomThemeBlob(customThemeWriter.toString().getBytes(StandardCharsets.UTF_8));
        });

        // A styles file that fails with an IOException yields the properties read so far instead
        // of an exception (see loadStyleProperties).
        BaseStylesParser.setStylesProperties(loadStyleProperties());


        // Built last, after theme and style setup; building it also installs the message provider
        // into L10N as a side effect.
        hostSpecification = createHostSpecification();
        HostSpecificationReference.setSpecification(hostSpecification);
    }

    /**
     * Creates the English message provider, registers it globally with L10N, and returns a
     * Swing-backed specification that reuses it and makes a new date-time pattern provider on each
     * request. If constructing the SwingSpecification throws NullPointerException, a warning is
     * logged and a DummySpecification with stock AWT cursors is returned instead, sharing the same
     * message provider.
     */
    private static HostSpecification createHostSpecification() {
        CustomDxL10nMessageProvider messageProvider = new CustomDxL10nMessageProvider();
        L10N.setMessageProvider(messageProvider);

        try {
            return new SwingSpecification() {
                @Override
                public MessageProvider getMessageProvider() {
                    return messageProvider;
                }

                @Override
                public DateTimePatternProvider getDateTimePatternProvider() {
                    return createDateTimePatternProvider();
                }
            };
        } catch (NullPointerException e) {
            logger.warn("Failed to load custom chart cursors, failling back to boring cursors", e);
            return new DummySpecification(messageProvider);
        }
    }

    /**
     * Loads com/cylania/dxchart/styles.properties; an IOException is logged and the properties
     * read up to that point, possibly none, are returned.
     */
    private static Properties loadStyleProperties() {
        Properties properties = new Properties();
        try (InputStream is = StreamUtil.getClassPathResource("com/cylania/dxchart/styles.properties")) {
            properties.load(is);
        } catch (IOException exception) {
            logger.error("Failed to load DxChart styles", exception);
        }
        return properties;
    }

    /**
     * Dates use M/dd/yyyy and times h:mm a, so five past two in the afternoon shows as 2:05 PM;
     * the zone is the JVM default as read at the moment of each call.
     */
    private static DateTimePatternProvider createDateTimePatternProvider() {
        return new TwDateTimePatternProvider("M/dd/yyyy", "h:mm a", "M/dd/yyyy h:mm a", TimeZone.getDefault());
    }

    /**
     * Fallback HostSpecification with JDK locale, Swing string measurement and the default system
     * time provider; its cursors are the default cursor for every drawing mode and the
     * north-resize cursor for vertical resizing.
     */
    static class DummySpecification implements HostSpecification {

        private final MessageProvider messageProvider;
        private final LocaleProvider localeProvider = new JdkLocaleProvider();

        private final Cursors cursors = new Cursors() {
            @Override
            public Cursor chooseCursor(DrawingMode drawingMode) {
                return Cursor.getDefaultCursor();
            }

            @Override
            public Cursor getVerticalResize() {
                return Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR);
            }
        };

        DummySpecification(MessageProvider messageProvider) {
            this.messageProvider = messageProvider;
        }

        @Override
        public LocaleProvider getLocaleProvider() {
            return localeProvider;
        }

        @Override
        public MessageProvider getMessageProvider() {
            return messageProvider;
        }

        @Override
        public DateTimePatternProvider getDateTimePatternProvider() {
            return createDateTimePatternProvider();
        }

        @Override
        public StringDimensions createStringDimensions(Component component) {
            return new SwingStringDimensions(component);
        }

        @Override
        public Cursors getCursors() {
            return cursors;
        }

        @Override
        public SystemTimeProvider getSystemTimeProvider() {
            return SystemTimeProvider.DEFAULT;
        }
    }

    @Provides
    @Reusable
    public static CandleLoaderFactory<CandleSymbol, Candle> provideCandleLoaderFactory() {
        return new DefaultCandleLoaderFactory();
    }

    /**
     * Indicators with no study storage at all (an empty map). Resolves at once: an error state
     * when the streamer has no DXFeed, otherwise a loaded state.
     */
    @Provides
    @Reusable
    @Named("noStudies")
    public static WrappedRequestState<Indicators> providesNoStudiesIndicatorSubscriptionFactory(
            DxQuoteStreamer quoteStreamer,
            DefaultIndicatorsFactory indicatorsFactory) {
        DXFeed dxFeed = quoteStreamer.getDxFeed();
        if (null == dxFeed) {
            return WrappedRequestState.wrappedError("No DxFeed");
        }

        Indicators indicators = indicatorsFactory.createIndicators(dxFeed, Collections.emptyMap());
        return WrappedRequestState.wrappedSuccess(indicators);
    }

    /**
     * Takes the 'noStudies' indicators rather than 'studies', so this factory does not depend on
     * the asynchronous script fetch.
     */
    @Provides
    @Reusable
    @Named("dxMiniChartFactory")
    public static WrappedRequestState<TwTradingChartFactory> providesDxMiniChartFactory(
            DxQuoteStreamer quoteStreamer,
            TwMiniDxChartSpecification specification,
            @Named("noStudies") WrappedRequestState<Indicators> indicators,
            CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory,
            ChartInstrumentService chartInstrumentService,
            DesktopTwSession desktopTwSession,
            EventsApi eventsApi) {
        return TwTradingChartFactory.create(quoteStreamer, specification, indicators, candleLoaderFactory, chartInstrumentService, desktopTwSession, eventsApi);
    }

    /**
     * Built the same way as the mini chart factory but from the 'studies' indicators, so it
     * depends on the script fetch done in providesIndicators.
     */
    @Provides
    @Reusable
    @Named("dxGridChartFactory")
    public static WrappedRequestState<TwTradingChartFactory> providesDxGridChartFactory(
            DxQuoteStreamer quoteStreamer,
            TwGridDxChartSpecification specification,
            @Named("studies") WrappedRequestState<Indicators> indicatorsRs,
            CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory,
            ChartInstrumentService chartInstrumentService,
            DesktopTwSession desktopTwSession,
            EventsApi eventsApi) {
        return TwTradingChartFactory.create(quoteStreamer, specification, indicatorsRs, candleLoaderFactory, chartInstrumentService, desktopTwSession, eventsApi);
    }

    /**
     * Identical to the grid provider apart from the crypto specification.
     */
    @Provides
    @Reusable
    @Named("dxCryptoChartFactory")
    public static WrappedRequestState<TwTradingChartFactory> providesDxCryptoChartFactory(
            DxQuoteStreamer quoteStreamer,
            TwCryptoDxChartSpecification specification,
            @Named("studies") WrappedRequestState<Indicators> indicatorsRs,
            CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory,
            ChartInstrumentService chartInstrumentService,
            DesktopTwSession desktopTwSession,
            EventsApi eventsApi) {
        return TwTradingChartFactory.create(quoteStreamer, specification, indicatorsRs, candleLoaderFactory, chartInstrumentService, desktopTwSession, eventsApi);
    }

    /**
     * Builds an indicators factory whose 'IVR' studies resolve their candle symbol through the
     * lambda below; every call returns a new factory with its own resolver map.
     */
    @Provides
    @Reusable
    public static DefaultIndicatorsFactory providesDefaultIndicatorsFactory() {
        Map<String, CustomCandleSymbolResolver> customCandleSymbolResolvers = new HashMap<>();
        // Non-futures: IVR symbol of the parsed security. Futures that FuturesContract maps to an
        // ETF: IVR symbol of that ETF. Futures with no ETF equivalent: lookupEtfEquivalent returns
        // null and the IVR symbol is built from the original string.
        customCandleSymbolResolvers.put("IVR", originalSymbol -> {
            Security security = DXSymbolUtil.toSecurity(originalSymbol);
            if (!security.getAssetType().isFutures()) {
                return DXSymbolUtil.toIvrSymbol(security);
            }

            Security etfEquivalent = FuturesContract.lookupEtfEquivalent(security);
            if (null != etfEquivalent) {
                return DXSymbolUtil.toIvrSymbol(etfEquivalent);
            }

            return DXSymbolUtil.toIvrSymbol(originalSymbol);
        });
        DefaultIndicatorsFactory indicatorsFactory = new DefaultIndicatorsFactory();
        indicatorsFactory.setCustomCandleSymbolResolvers(customCandleSymbolResolvers);
        return indicatorsFactory;
    }

    /**
     * Returns a state that stays pending until the script fetch settles. The built-in storage is
     * always in the map; the fetched package is added under its own key only when it is non-null.
     * The complete listener runs on success and on error alike, so a failed fetch only logs a
     * warning and indicators still load with the built-ins; this method only ever sets rs loaded.
     */
    @Provides
    @Reusable
    @Named("studies")
    public static WrappedRequestState<Indicators> providesIndicators(DxQuoteStreamer quoteStreamer, TwDxScriptManager twDxScriptManager, DefaultIndicatorsFactory indicatorsFactory) {
        DXFeed dxFeed = quoteStreamer.getDxFeed();
        if (null == dxFeed) {
            return WrappedRequestState.wrappedError("Charts unavailable with websocket quotes");
        }

        Map<String, IndicatorStorage> indicatorStorages = new HashMap<>();
        indicatorStorages.put(BUILT_IN, DxStudies.getStudiesIndicatorStorage());

        WrappedRequestState<Indicators> rs = new WrappedRequestState<>();
        twDxScriptManager.fetch()
                .thenAccept(scriptPackage -> {
                    if (null != scriptPackage) {
                        indicatorStorages.put("Tasty Studies", scriptPackage);
                    }
                })
                .addCompleteListener(nestedRs -> {
                    if (nestedRs.isError()) {
                        logger.warn("Failed to fetch TW DxScripts, running without {}", nestedRs.getDetailedStatus());
                    }

                    Indicators indicators = indicatorsFactory.createIndicators(dxFeed, indicatorStorages);
                    rs.setLoaded(indicators);
                });

        return rs;
    }

    /**
     * Checks for a DXFeed itself because the feed is passed straight to the TwMainChartFactory
     * constructor, then builds the factory from the loaded 'studies' indicators through thenApply.
     */
    @Provides
    @Reusable
    public static WrappedRequestState<TwMainChartFactory> providesDxStudyChartFactory(
            DxQuoteStreamer quoteStreamer,
            TwMainDxChartSpecification specification,
            @Named("studies") WrappedRequestState<Indicators> indicatorsRs,
            CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory,
            ChartInstrumentService chartInstrumentService,
            DesktopTwSession desktopTwSession,
            EventsApi eventsApi) {
        DXFeed dxFeed = quoteStreamer.getDxFeed();
        if (null == dxFeed) {
            return WrappedRequestState.wrappedError("Charts unavailable with websocket quotes");
        }

        return indicatorsRs.thenApply(indicators ->
                new TwMainChartFactory(dxFeed, specification, indicators, candleLoaderFactory, chartInstrumentService, desktopTwSession, eventsApi));
    }

    /**
     * These bindings make DxChartEventsApi and TwDxChartInstrumentService the implementations
     * injected wherever EventsApi or ChartInstrumentService is requested.
     */
    @Binds
    @Reusable
    public abstract EventsApi bindEventsApi(DxChartEventsApi eventsApi);

    @Binds
    @Reusable
    public abstract ChartInstrumentService provideChartInstrumentService(TwDxChartInstrumentService instrumentService);

    /**
     * English message provider that renames only the built-in indicators group to BUILT_IN; every
     * other key falls through to the library's English bundle. The == comparison is sound because
     * enum constants are singletons.
     */
    private static class CustomDxL10nMessageProvider extends DxL10NMessageProvider {

        public CustomDxL10nMessageProvider() {
            super(Locale.ENGLISH.getLanguage());
        }

        @Override
        public String getMessage(Enum obj) {
            if (IndicatorsMessageBundle.BUILTIN_INDICATORS_GROUP_NAME == obj) {
                return BUILT_IN;
            }

            return super.getMessage(obj);
        }
    }

}
