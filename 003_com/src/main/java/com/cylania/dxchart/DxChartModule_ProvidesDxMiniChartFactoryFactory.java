/*
 * Adapts DxChartModule.providesDxMiniChartFactory to Dagger's Factory interface, yielding a
 * WrappedRequestState<TwTradingChartFactory> built from the mini chart specification. This is the
 * same result type as the grid binding; only the specification type differs. Seven providers are
 * stored unresolved and queried only inside get(), which passes their values through the static
 * method to the module. The static method adds a non-null check, and create() builds the factory
 * from the providers. No other state is held.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.dxfeed.CandleLoaderFactory;
import com.devexperts.dxchartpro.dxfeed.events.EventsApi;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.instrument.ChartInstrumentService;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.util.WrappedRequestState;
import com.dxfeed.event.candle.Candle;
import com.dxfeed.event.candle.CandleSymbol;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata records a Reusable scope and a Named qualifier; this class itself caches nothing
 * between calls.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DxChartModule_ProvidesDxMiniChartFactoryFactory implements Factory<WrappedRequestState<TwTradingChartFactory>> {
  private final Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider;

  /**
   * The specification provider is the only dependency whose type differs from the grid binding,
   * here TwMiniDxChartSpecification.
   */
  private final Provider<TwMiniDxChartSpecification> specificationProvider;

  private final Provider<WrappedRequestState<Indicators>> indicatorsProvider;

  private final Provider<CandleLoaderFactory<CandleSymbol, Candle>> candleLoaderFactoryProvider;

  private final Provider<ChartInstrumentService> chartInstrumentServiceProvider;

  private final Provider<DesktopTwSession> desktopTwSessionProvider;

  private final Provider<EventsApi> eventsApiProvider;

  public DxChartModule_ProvidesDxMiniChartFactoryFactory(
      Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider,
      Provider<TwMiniDxChartSpecification> specificationProvider,
      Provider<WrappedRequestState<Indicators>> indicatorsProvider,
      Provider<CandleLoaderFactory<CandleSymbol, Candle>> candleLoaderFactoryProvider,
      Provider<ChartInstrumentService> chartInstrumentServiceProvider,
      Provider<DesktopTwSession> desktopTwSessionProvider,
      Provider<EventsApi> eventsApiProvider) {
    this.quoteStreamerProvider = quoteStreamerProvider;
    this.specificationProvider = specificationProvider;
    this.indicatorsProvider = indicatorsProvider;
    this.candleLoaderFactoryProvider = candleLoaderFactoryProvider;
    this.chartInstrumentServiceProvider = chartInstrumentServiceProvider;
    this.desktopTwSessionProvider = desktopTwSessionProvider;
    this.eventsApiProvider = eventsApiProvider;
  }

  @Override
  public WrappedRequestState<TwTradingChartFactory> get() {
    // Arguments are evaluated left to right, so an exception from an earlier provider stops the
    // later providers and the module call from running.
    return providesDxMiniChartFactory(quoteStreamerProvider.get(), specificationProvider.get(), indicatorsProvider.get(), candleLoaderFactoryProvider.get(), chartInstrumentServiceProvider.get(), desktopTwSessionProvider.get(), eventsApiProvider.get());
  }

  public static DxChartModule_ProvidesDxMiniChartFactoryFactory create(
      Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider,
      Provider<TwMiniDxChartSpecification> specificationProvider,
      Provider<WrappedRequestState<Indicators>> indicatorsProvider,
      Provider<CandleLoaderFactory<CandleSymbol, Candle>> candleLoaderFactoryProvider,
      Provider<ChartInstrumentService> chartInstrumentServiceProvider,
      Provider<DesktopTwSession> desktopTwSessionProvider,
      Provider<EventsApi> eventsApiProvider) {
    // Equivalent to calling the constructor; the providers are stored as given, without being
    // queried.
    return new DxChartModule_ProvidesDxMiniChartFactoryFactory(quoteStreamerProvider, specificationProvider, indicatorsProvider, candleLoaderFactoryProvider, chartInstrumentServiceProvider, desktopTwSessionProvider, eventsApiProvider);
  }

  public static WrappedRequestState<TwTradingChartFactory> providesDxMiniChartFactory(
      DxFeedNativeQuoteStreamerImpl quoteStreamer, TwMiniDxChartSpecification specification,
      WrappedRequestState<Indicators> indicators,
      CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory,
      ChartInstrumentService chartInstrumentService, DesktopTwSession desktopTwSession,
      EventsApi eventsApi) {
    // A null from the module method becomes a NullPointerException here, so get() never returns
    // null.
    return Preconditions.checkNotNullFromProvides(DxChartModule.providesDxMiniChartFactory(quoteStreamer, specification, indicators, candleLoaderFactory, chartInstrumentService, desktopTwSession, eventsApi));
  }
}
