/*
 * Dagger factory for the crypto trading chart factory wrapper. It is built from seven providers,
 * one per dependency of the module method. Each `get` asks every provider for a value in parameter
 * order, then passes them to `DxChartModule.providesDxCryptoChartFactory`. The result is checked
 * for null, which rejects a null wrapper but not a wrapped error state. No result is cached here,
 * so each `get` triggers a fresh module call unless the caller caches it under the `Reusable`
 * scope.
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

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DxChartModule_ProvidesDxCryptoChartFactoryFactory implements Factory<WrappedRequestState<TwTradingChartFactory>> {
  // The providers are stored and only resolved at `get` time, so the dependencies are fetched
  // lazily and afresh on each call.
  private final Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider;

  private final Provider<TwCryptoDxChartSpecification> specificationProvider;

  // The module method annotates this dependency `@Named("studies")`; whoever calls `create` must
  // pass the provider bound to that name.
  private final Provider<WrappedRequestState<Indicators>> indicatorsRsProvider;

  private final Provider<CandleLoaderFactory<CandleSymbol, Candle>> candleLoaderFactoryProvider;

  private final Provider<ChartInstrumentService> chartInstrumentServiceProvider;

  private final Provider<DesktopTwSession> desktopTwSessionProvider;

  private final Provider<EventsApi> eventsApiProvider;

  public DxChartModule_ProvidesDxCryptoChartFactoryFactory(
      Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider,
      Provider<TwCryptoDxChartSpecification> specificationProvider,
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
  public WrappedRequestState<TwTradingChartFactory> get() {
    // The argument order must match the static method's parameter list, since several types could
    // be confused only by position if the signature changed.
    return providesDxCryptoChartFactory(quoteStreamerProvider.get(), specificationProvider.get(), indicatorsRsProvider.get(), candleLoaderFactoryProvider.get(), chartInstrumentServiceProvider.get(), desktopTwSessionProvider.get(), eventsApiProvider.get());
  }

  // Static constructor alias; it does no caching, so each call yields a new factory holding the
  // given providers.
  public static DxChartModule_ProvidesDxCryptoChartFactoryFactory create(
      Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider,
      Provider<TwCryptoDxChartSpecification> specificationProvider,
      Provider<WrappedRequestState<Indicators>> indicatorsRsProvider,
      Provider<CandleLoaderFactory<CandleSymbol, Candle>> candleLoaderFactoryProvider,
      Provider<ChartInstrumentService> chartInstrumentServiceProvider,
      Provider<DesktopTwSession> desktopTwSessionProvider,
      Provider<EventsApi> eventsApiProvider) {
    return new DxChartModule_ProvidesDxCryptoChartFactoryFactory(quoteStreamerProvider, specificationProvider, indicatorsRsProvider, candleLoaderFactoryProvider, chartInstrumentServiceProvider, desktopTwSessionProvider, eventsApiProvider);
  }

  // Also callable directly with concrete values, skipping the providers. It applies the same null
  // check as `get`, so a null return from the module method fails here rather than reaching the
  // injection site.
  public static WrappedRequestState<TwTradingChartFactory> providesDxCryptoChartFactory(
      DxFeedNativeQuoteStreamerImpl quoteStreamer, TwCryptoDxChartSpecification specification,
      WrappedRequestState<Indicators> indicatorsRs,
      CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory,
      ChartInstrumentService chartInstrumentService, DesktopTwSession desktopTwSession,
      EventsApi eventsApi) {
    return Preconditions.checkNotNullFromProvides(DxChartModule.providesDxCryptoChartFactory(quoteStreamer, specification, indicatorsRs, candleLoaderFactory, chartInstrumentService, desktopTwSession, eventsApi));
  }
}
