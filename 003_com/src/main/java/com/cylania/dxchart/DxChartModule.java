/*
 * Sets up process-wide chart library state and supplies chart factories and indicator sources to a
 * Dagger graph. `init` must run before any chart is built. It loads the dark, light and saved
 * custom themes, installs the application configuration, and ties theme and colour changes back to
 * remote preferences and the desktop event bus. It then loads styles and installs the host
 * specification that the library reads through `HostSpecificationReference`. The provider methods
 * combine the quote streamer's `DXFeed`, indicator sets, candle loading, instrument lookup,
 * session and events into trading and main chart factories. Those that need a `DXFeed` return a
 * wrapped error instead of a factory when the streamer has none.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.DateTimePatternProvider;
import com.devexperts.dxchartpro.SystemTimeProvider;
import com.devexperts.dxchartpro.configuration.api.ApplicationConfigurationApi;
import com.devexperts.dxchartpro.configuration.api.StylesConfigurationApi;
import com.devexperts.dxchartpro.configuration.api.ThemeConfigurationApi;
import com.devexperts.dxchartpro.core.LocaleProvider;
import com.devexperts.dxchartpro.core.StringDimensions;
import com.devexperts.dxchartpro.core.indicators.volume.VolumeModel;
import com.devexperts.dxchartpro.dxfeed.CandleLoaderFactory;
import com.devexperts.dxchartpro.dxfeed.DefaultCandleLoaderFactory;
import com.devexperts.dxchartpro.dxfeed.events.EventsApi;
import com.devexperts.dxchartpro.dxfeed.events.HistoricCorporateEventConstants;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.indicator.service.CustomCandleSymbolResolver;
import com.devexperts.dxchartpro.indicator.service.DefaultIndicatorsFactory;
import com.devexperts.dxchartpro.instrument.ChartInstrumentService;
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
import com.cylania.dxchart.swing.SwingRunLoop;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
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

import com.cylania.runtime.util.StreamUtil;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;

@dagger.Module
public abstract class DxChartModule {

    private static final Logger logger = LoggerFactory.getLogger(DxChartModule.class);

    private static final String STYLES_PROPERTIES = "com/cylania/dxchart/styles.properties";

    /**
     * Holds the specification built by `init`, whether that is the Swing one or the
     * `DummySpecification` fallback; it is null until `init` has run.
     */
    static HostSpecification hostSpecification;

    public static final String BUILT_IN = "Built-in";
    public static final String TASTY_STUDIES = "Tasty Studies";

    static {
        // Runs once when the class is first loaded, so these library-wide defaults are already in
        // place when `init` or any provider method runs.
        VolumeModel.DEFAULT_VOLUME_INFOBOX_TEXT_COLOR = ChartColor.valueOf(93, 135, 161);
        VolumeModel.DEFAULT_VOLUME_OPACITY = 205;

        ApplicationConstants.MAX_INDICATORS_AMOUNT_ABOVE_MIN_HEIGHT = 20;
        ApplicationConstants.LIMIT_INDICATORS_AMOUNT_TEXT = "Indicator count will be determine by the chart height";
        Constant.DEFAULT_OPACITY = 1;
        HistoricCorporateEventConstants.HISTORIC_CORPORATE_EVENTS_EARNINGS_FEATURE_ENABLE_FLAG = true;
    }


    /**
     * The order matters: theme readers must be set before `ThemeLoader.getCurrentTheme()` reads
     * them, and the message provider and host specification are installed last.
     */
    public static void init(DesktopEventBus desktopEventBus,
                            RemoteDesktopPreferences remoteDesktopPreferences) {
        DxChartUtil.setLookAndFeel();
        ThemeConfigurationApi.setDarkThemeReader(
                new InputStreamReader(
                        StreamUtil.getClassPathResource("tasty/desktop/chart/chart-dark-theme.json"),
                        StandardCharsets.UTF_8));
        ThemeConfigurationApi.setLightThemeReader(new InputStreamReader(
                StreamUtil.getClassPathResource("tasty/desktop/chart/chart-light-theme.json"),
                StandardCharsets.UTF_8));

        // The custom theme is read back from the bytes stored in remote preferences, in the same
        // UTF-8 form that the colour-change listener below writes.
        ThemeConfigurationApi.setCustomThemeReader(
                new InputStreamReader(
                        new ByteArrayInputStream(remoteDesktopPreferences.getChartCustomThemeBlob()),
                        StandardCharsets.UTF_8));
        // Forces the current theme to load now, after all three readers have been set.
        ThemeLoader.getCurrentTheme();

        Reader applicationConfigurationReader = new InputStreamReader(
                StreamUtil.getClassPathResource("tasty/desktop/chart/default-main-chart-configuration.json"),
                StandardCharsets.UTF_8);
        ApplicationConfigurationApi.setApplicationConfigurationReader(applicationConfigurationReader);

        // Theme changes are handed to the JavaFX thread via `Platform.runLater`, so both the
        // preference write, which stores the theme enum's name, and the event bus trigger happen
        // there rather than on the thread that changed the theme.
        ThemeLoader.subscribeToThemeChange((oldVal, newVal) -> Platform.runLater(() -> {
            remoteDesktopPreferences.setChartThemeType(newVal.name());

            desktopEventBus.trigger(DesktopEventType.DxChartThemeChange);
        }));

        // On every custom colour change, the whole custom theme is serialised to a string and
        // stored as UTF-8 bytes, replacing the previous blob that the next `init` reads.
        CustomThemeColorPickersDataHolder.subscribeToColorChange(() -> {
            StringWriter writer = new StringWriter();
            ThemeLoader.persistCustomTheme(writer);
            remoteDesktopPreferences.setChartCustomThemeBlob(writer.toString().getBytes(StandardCharsets.UTF_8));
        });

        loadAndSetStylesAcrossClassLoaders();

        // Both the module field and the library's global reference receive the same instance, so
        // they stay in step.
        hostSpecification = createHostSpecification();
        HostSpecificationReference.setSpecification(hostSpecification);
    }

    /**
     * The global `L10N` message provider is set before the specification is built, and both
     * branches return a specification that wraps that same provider instance.
     */
    private static HostSpecification createHostSpecification() {
        MessageProvider messageProvider = new CustomDxL10nMessageProvider();
        L10N.setMessageProvider(messageProvider);

        try {
            return new SwingSpecification() {

                @Override
                public MessageProvider getMessageProvider() {
                    return messageProvider;
                }

                @Override
                public DateTimePatternProvider getDateTimePatternProvider() {
                    return DxChartModule.createDateTimePatternProvider();
                }
            };
        } catch (NullPointerException ex) {
            // good enough cursors hack
            //TODO: is this applicable for JavaFX ver?
            logger.warn("Failed to load custom chart cursors, failling back to boring cursors", ex);
            return new DummySpecification(messageProvider);
        }
    }

    /**
     * Loads the chart styles on the Swing event queue, on the current thread and, if the context class loader
     * has a parent, on a separate thread using that parent class loader.
     */
    private static void loadAndSetStylesAcrossClassLoaders() {
        // The first load is queued on the Swing run loop and happens later on that thread, while
        // the next call loads synchronously on the caller's thread.
        SwingRunLoop.INSTANCE.next(DxChartModule::loadStyleProperties);

        loadStyleProperties();

        // also load the styles on the parent class loader
        ClassLoader parent = Thread.currentThread().getContextClassLoader().getParent();
        if (null != parent) {
            // The new thread runs with the parent as its context class loader, so
            // class-loader-dependent lookups made while it loads styles resolve against the
            // parent.
            Thread launcherThread = new Thread(DxChartModule::loadStyleProperties, "load-style-properties");
            launcherThread.setContextClassLoader(parent);
            launcherThread.start();
        }
    }

    /**
     * Opens the styles resource twice: the first stream goes to `StylesConfigurationApi`, and the
     * second is parsed into `Properties` for `BaseStylesParser`. If the first lookup finds
     * nothing, the method returns without changing either API.
     */
    public static void loadStyleProperties() {
        InputStream classPathResource = StreamUtil.getClassPathResource(STYLES_PROPERTIES,
                StreamUtil.getDefaultClassLoader(),
                false);
        if (null == classPathResource) {
            return;
        }
        StylesConfigurationApi.setStylesInputStream(classPathResource);

        Properties properties = new Properties();
        // Try-with-resources closes this second stream; an `IOException` is only logged, so styles
        // may end up set on `StylesConfigurationApi` but not on `BaseStylesParser`.
        try (InputStream is = StreamUtil.getClassPathResource(STYLES_PROPERTIES)) {
            properties.load(is);
            BaseStylesParser.setStylesProperties(properties);
        } catch (IOException exception) {
            logger.warn("Failed to load DxChart styles", exception);
        }
    }

    /**
     * Uses fixed month/day/year date and 12-hour clock patterns. A new provider is built on each
     * call, capturing the JVM default time zone at that moment.
     */
    private static DateTimePatternProvider createDateTimePatternProvider() {
        return new TwDateTimePatternProvider(
                "MM/dd/yyyy",
                "hh:mm a",
                "MM/dd/yyyy hh:mm a",
                TimeZone.getDefault());
    }

    @Reusable
    @Binds
    public abstract EventsApi bindEventsApi(DxChartEventsApi dxChartEventsApi);

    @Binds
    @Reusable
    public abstract ChartInstrumentService provideChartInstrumentService(TwDxChartInstrumentService instrumentService);

    @Provides
    @Reusable
    public static CandleLoaderFactory<CandleSymbol, Candle> provideCandleLoaderFactory() {
        return new DefaultCandleLoaderFactory();
    }

    /**
     * Builds indicators with an empty custom symbol resolver map. If the quote streamer has no
     * `DXFeed`, it returns a wrapped error instead of building anything.
     */
    @Provides
    @Reusable
    @Named("noStudies")
    public static WrappedRequestState<Indicators> providesNoStudiesIndicatorSubscriptionFactory(
            DxFeedNativeQuoteStreamerImpl quoteStreamer,
            DefaultIndicatorsFactory indicatorsFactory) {
        DXFeed dxFeed = quoteStreamer.getDxFeed();
        if (null == dxFeed) {
            return WrappedRequestState.wrappedError("No DxFeed");
        }
        Indicators indicators = indicatorsFactory.createIndicators(dxFeed, Collections.emptyMap());
        return WrappedRequestState.wrappedSuccess(indicators);
    }

    /**
     * The mini chart takes the `noStudies` indicator set, whereas the grid and crypto factories
     * below take the `studies` set from the script manager.
     */
    @Provides
    @Reusable
    @Named("dxMiniChartFactory")
    public static WrappedRequestState<TwTradingChartFactory> providesDxMiniChartFactory(
            DxFeedNativeQuoteStreamerImpl quoteStreamer,
            TwMiniDxChartSpecification specification,
            @Named("noStudies") WrappedRequestState<Indicators> indicators,
            CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory,
            ChartInstrumentService chartInstrumentService,
            DesktopTwSession desktopTwSession,
            EventsApi eventsApi) {
        // Whatever state the indicator wrapper holds is passed straight through, so an error here
        // depends on how `TwTradingChartFactory.create` handles it.
        return TwTradingChartFactory.create(quoteStreamer, specification, indicators, candleLoaderFactory,
                chartInstrumentService, desktopTwSession, eventsApi);
    }

    @Provides
    @Reusable
    @Named("dxGridChartFactory")
    public static WrappedRequestState<TwTradingChartFactory> providesDxGridChartFactory(
            DxFeedNativeQuoteStreamerImpl quoteStreamer,
            TwGridDxChartSpecification specification,
            @Named("studies") WrappedRequestState<Indicators> indicatorsRs,
            CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory,
            ChartInstrumentService chartInstrumentService,
            DesktopTwSession desktopTwSession,
            EventsApi eventsApi) {
        return TwTradingChartFactory.create(quoteStreamer, specification, indicatorsRs, candleLoaderFactory,
                chartInstrumentService, desktopTwSession, eventsApi);
    }

    @Provides
    @Reusable
    @Named("dxCryptoChartFactory")
    public static WrappedRequestState<TwTradingChartFactory> providesDxCryptoChartFactory(
            DxFeedNativeQuoteStreamerImpl quoteStreamer,
            TwCryptoDxChartSpecification specification,
            @Named("studies") WrappedRequestState<Indicators> indicatorsRs,
            CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory,
            ChartInstrumentService chartInstrumentService,
            DesktopTwSession desktopTwSession,
            EventsApi eventsApi) {
        return TwTradingChartFactory.create(quoteStreamer, specification, indicatorsRs, candleLoaderFactory, chartInstrumentService, desktopTwSession, eventsApi);
    }

    /**
     * Registers one custom candle symbol resolver under the key `IVR`. A non-futures security maps
     * to its own IVR symbol. A future with an ETF equivalent maps to that ETF's IVR symbol. A
     * future without one falls back to converting the original symbol string.
     */
    @Provides
    @Reusable
    public static DefaultIndicatorsFactory providesDefaultIndicatorsFactory() {
        Map<String, CustomCandleSymbolResolver> customCandleSymbolResolvers = new HashMap<>();
        customCandleSymbolResolvers.put("IVR", (CustomCandleSymbolResolver) originalSymbol -> {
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

    @Provides
    @Reusable
    @Named("studies")
    public static WrappedRequestState<Indicators> providesIndicators(TwDxScriptManager twDxScriptManager) {
        return twDxScriptManager.fetchIndicators();
    }

    @Provides
    @Reusable
    public static WrappedRequestState<TwMainChartFactory> providesDxStudyChartFactory(
            DxFeedNativeQuoteStreamerImpl quoteStreamer,
            TwMainDxChartSpecification specification,
            @Named("studies") WrappedRequestState<Indicators> indicatorsRs,
            CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory,
            ChartInstrumentService chartInstrumentService,
            DesktopTwSession desktopTwSession,
            EventsApi eventsApi) {

        // The `DXFeed` is checked here, before the indicators are combined. With no feed, the
        // error message is returned and the indicator state is never consulted.
        DXFeed dxFeed = quoteStreamer.getDxFeed();
        if (null == dxFeed) {
            //TODO: proper message elsewhere
            return WrappedRequestState.wrappedError("Charts unavailable with websocket quotes");
        }
        // `thenApply` maps the resolved indicators into a main chart factory that closes over the
        // feed and the other dependencies.
        return indicatorsRs.thenApply(indicators -> new TwMainChartFactory(dxFeed,
                specification,
                indicators,
                candleLoaderFactory,
                chartInstrumentService,
                desktopTwSession,
                eventsApi));
    }


    /**
     * Uses English messages and renames only the built-in indicators group to `BUILT_IN`; every
     * other key goes to the parent provider.
     */
    private static class CustomDxL10nMessageProvider extends DxL10NMessageProvider {

        public CustomDxL10nMessageProvider() {
            super(Locale.ENGLISH.getLanguage());
        }

        @Override
        public String getMessage(Enum obj) {
            if (IndicatorsMessageBundle.BUILTIN_INDICATORS_GROUP_NAME.equals(obj)) {
                return BUILT_IN;
            }
            return super.getMessage(obj);
        }
    }

    /**
     * Fallback specification with an empty anonymous `Cursors`, so only that interface's own
     * defaults apply. It also uses the JDK locale provider, Swing string measurement and the
     * default system time provider.
     */
    static class DummySpecification implements HostSpecification {

        private final MessageProvider messageProvider;
        private final LocaleProvider localeProvider = new JdkLocaleProvider();
        private final Cursors cursors = new Cursors() {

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
            return DxChartModule.createDateTimePatternProvider();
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

}
