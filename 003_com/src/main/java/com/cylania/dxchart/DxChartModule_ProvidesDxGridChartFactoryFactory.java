/*
 * Adapts DxChartModule.providesDxGridChartFactory to Dagger's Factory interface, so a component
 * can get a WrappedRequestState<TwTradingChartFactory> built from the grid chart specification. It
 * holds seven providers, one for each parameter of the module method. It resolves them only when
 * get() is called and passes the values to the static method in declaration order. The static
 * method wraps the module call in a null check, and create() is the static entry point that builds
 * the factory from the providers. Nothing besides the providers is stored, so each get() returns
 * whatever the module method yields for that call.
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
 * The metadata records a Reusable scope and a Named qualifier for this binding; the class keeps no
 * cached instance, so any reuse is up to the component that holds it.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DxChartModule_ProvidesDxGridChartFactoryFactory implements Factory<WrappedRequestState<TwTradingChartFactory>> {
  /**
   * The seven provider fields match the module method's parameters one for one; none is asked for
   * a value until get(), and every call asks each of them again.
   */
  private final Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider;

  private final Provider<TwGridDxChartSpecification> specificationProvider;

  private final Provider<WrappedRequestState<Indicators>> indicatorsRsProvider;

  private final Provider<CandleLoaderFactory<CandleSymbol, Candle>> candleLoaderFactoryProvider;

  private final Provider<ChartInstrumentService> chartInstrumentServiceProvider;

  private final Provider<DesktopTwSession> desktopTwSessionProvider;

  private final Provider<EventsApi> eventsApiProvider;

  public DxChartModule_ProvidesDxGridChartFactoryFactory(
      Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider,
      Provider<TwGridDxChartSpecification> specificationProvider,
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
    // Java evaluates the arguments left to right, so the providers are queried in parameter order,
    // from the quote streamer to the events API; if one throws, the later ones are never asked and
    // the module method is not reached.
    return providesDxGridChartFactory(quoteStreamerProvider.get(), specificationProvider.get(), indicatorsRsProvider.get(), candleLoaderFactoryProvider.get(), chartInstrumentServiceProvider.get(), desktopTwSessionProvider.get(), eventsApiProvider.get());
  }

  public static DxChartModule_ProvidesDxGridChartFactoryFactory create(
      Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider,
      Provider<TwGridDxChartSpecification> specificationProvider,
      Provider<WrappedRequestState<Indicators>> indicatorsRsProvider,
      Provider<CandleLoaderFactory<CandleSymbol, Candle>> candleLoaderFactoryProvider,
      Provider<ChartInstrumentService> chartInstrumentServiceProvider,
      Provider<DesktopTwSession> desktopTwSessionProvider,
      Provider<EventsApi> eventsApiProvider) {
    return new DxChartModule_ProvidesDxGridChartFactoryFactory(quoteStreamerProvider, specificationProvider, indicatorsRsProvider, candleLoaderFactoryProvider, chartInstrumentServiceProvider, desktopTwSessionProvider, eventsApiProvider);
  }

  public static WrappedRequestState<TwTradingChartFactory> providesDxGridChartFactory(
      DxFeedNativeQuoteStreamerImpl quoteStreamer, TwGridDxChartSpecification specification,
      WrappedRequestState<Indicators> indicatorsRs,
      CandleLoaderFactory<CandleSymbol, Candle> candleLoaderFactory,
      ChartInstrumentService chartInstrumentService, DesktopTwSession desktopTwSession,
      EventsApi eventsApi) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get() never hands null to the component.
    return Preconditions.checkNotNullFromProvides(DxChartModule.providesDxGridChartFactory(quoteStreamer, specification, indicatorsRs, candleLoaderFactory, chartInstrumentService, desktopTwSession, eventsApi));
  }
}
