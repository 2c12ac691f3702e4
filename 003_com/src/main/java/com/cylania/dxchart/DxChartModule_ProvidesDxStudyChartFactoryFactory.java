/*
 * Adapts DxChartModule.providesDxStudyChartFactory to Dagger's Factory interface, producing a
 * WrappedRequestState<TwMainChartFactory> from a TwMainDxChartSpecification and six other
 * dependencies. Each dependency sits behind its own provider and is resolved only when get() runs.
 * get() forwards the values in order to the static method, which calls the module and rejects a
 * null result. create() is the static way to build the factory, and only the providers are stored.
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
 * The metadata records a Reusable scope and a Named qualifier for the binding; no instance is
 * cached in this class.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DxChartModule_ProvidesDxStudyChartFactoryFactory implements Factory<WrappedRequestState<TwMainChartFactory>> {
  private final Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider;

  /**
   * Unlike the grid and mini bindings, this one takes TwMainDxChartSpecification, and its result
   * type is TwMainChartFactory rather than TwTradingChartFactory.
   */
  private final Provider<TwMainDxChartSpecification> specificationProvider;

  private final Provider<WrappedRequestState<Indicators>> indicatorsRsProvider;

  private final Provider<CandleLoaderFactory<CandleSymbol, Candle>> candleLoaderFactoryProvider;

  private final Provider<ChartInstrumentService> chartInstrumentServiceProvider;

  private final Provider<DesktopTwSession> desktopTwSessionProvider;

  private final Provider<EventsApi> eventsApiProvider;

  public DxChartModule_ProvidesDxStudyChartFactoryFactory(
      Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider,
      Provider<TwMainDxChartSpecification> specificationProvider,
      Provider<WrappedRequestState<Indicators>> indicatorsRsProvider,
      Provider<CandleLoaderFactory<CandleSymbol, Candle>> candleLoaderFactoryProvider,
      Provider<ChartInstrumentService> chartInstrumentServiceProvider,
      Provider<DesktopTwSession> desktopTwSessionProvider,
      Provider<EventsApi> eventsApiProvider) {
    this.quoteStreamerProvider = quoteStreamerProvider;
    this.specificationProvider = specificationProvider;
    this.indicatorsRsProvider = indicatorsRsProvider;
    this.candleLoaderFactoryProvider = candleLoaderFactoryProvider;
    this.chartInstrumentServiceProvider = chartInstrumentServiceProvider;
    this.desktopTwSessionProvider = desktopTwSessionProvider;
    this.eventsApiProvider = eventsApiProvider;
  }

  @Override
  public WrappedRequestState<TwMainChartFactory> get() {
    // The providers are called in parameter order because Java evaluates arguments left to right;
    // a failure in one skips every later provider and the module method.
    return providesDxStudyChartFactory(quoteStreamerProvider.get(), specificationProvider.get(), indicatorsRsProvider.get(), candleLoaderFactoryProvider.get(), chartInstrumentServiceProvider.get(), desktopTwSessionProvider.get(), eventsApiProvider.get());
  }

  public static DxChartModule_ProvidesDxStudyChartFactoryFactory create(
      Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider,
      Provider<TwMainDxChartSpecification> specificationProvider,
      Provider<WrappedRequestState<Indicators>> indicatorsRsProvider,
      Provider<CandleLoaderFactory<CandleSymbol, Candle>> candleLoaderFactoryProvider,
      Provider<ChartInstrumentService> chartInstrumentServiceProvider,
      Provider<DesktopTwSession> desktopTwSessionProvider,
      Provider<EventsApi> eventsApiProvider) {
    // Builds the factory without querying any provider, so no dependency is created until get() is
    // called.
    return new DxChartModule_ProvidesDxStudyChartFactoryFactory(quoteStreamerProvider, specificationProvider, indicatorsRsProvider, candleLoaderFactoryProvider, chartInstrumentServiceProvider, desktopTwSessionProvider, eventsApiProvider);
  }

  public static WrappedRequestState<TwMainChartFactory> providesDxStudyChartFactory(
      DxFeedNativeQuoteStreamerImpl quoteStreamer, TwMainDxChartSpecification specification,
      WrappedRequestState<Indicators> indicatorsRs,
      CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory,
      ChartInstrumentService chartInstrumentService, DesktopTwSession desktopTwSession,
      EventsApi eventsApi) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException instead of
    // passing null on.
    return Preconditions.checkNotNullFromProvides(DxChartModule.providesDxStudyChartFactory(quoteStreamer, specification, indicatorsRs, candleLoaderFactory, chartInstrumentService, desktopTwSession, eventsApi));
  }
}
