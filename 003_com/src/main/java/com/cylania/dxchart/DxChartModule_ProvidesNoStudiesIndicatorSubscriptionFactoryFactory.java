/*
 * Adapts DxChartModule.providesNoStudiesIndicatorSubscriptionFactory to Dagger's Factory
 * interface, producing a WrappedRequestState<Indicators> from a quote streamer and a
 * DefaultIndicatorsFactory. This binding has the same result type as the providesIndicators
 * binding, and the Named qualifier recorded in its metadata applies here as well. Both providers
 * are kept unresolved and queried only inside get(), which forwards their values through the
 * null-checking static method. create() builds the factory from the two providers.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.indicator.service.DefaultIndicatorsFactory;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.util.WrappedRequestState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata records a Reusable scope; the class itself keeps no cached result.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DxChartModule_ProvidesNoStudiesIndicatorSubscriptionFactoryFactory implements Factory<WrappedRequestState<Indicators>> {
  private final Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider;

  private final Provider<DefaultIndicatorsFactory> indicatorsFactoryProvider;

  public DxChartModule_ProvidesNoStudiesIndicatorSubscriptionFactoryFactory(
      Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider,
      Provider<DefaultIndicatorsFactory> indicatorsFactoryProvider) {
    this.quoteStreamerProvider = quoteStreamerProvider;
    this.indicatorsFactoryProvider = indicatorsFactoryProvider;
  }

  @Override
  public WrappedRequestState<Indicators> get() {
    // The quote streamer provider is queried before the indicators factory provider; if it throws,
    // the second provider is never asked.
    return providesNoStudiesIndicatorSubscriptionFactory(quoteStreamerProvider.get(), indicatorsFactoryProvider.get());
  }

  public static DxChartModule_ProvidesNoStudiesIndicatorSubscriptionFactoryFactory create(
      Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider,
      Provider<DefaultIndicatorsFactory> indicatorsFactoryProvider) {
    return new DxChartModule_ProvidesNoStudiesIndicatorSubscriptionFactoryFactory(quoteStreamerProvider, indicatorsFactoryProvider);
  }

  public static WrappedRequestState<Indicators> providesNoStudiesIndicatorSubscriptionFactory(
      DxFeedNativeQuoteStreamerImpl quoteStreamer,
      DefaultIndicatorsFactory indicatorsFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never yields null.
    return Preconditions.checkNotNullFromProvides(DxChartModule.providesNoStudiesIndicatorSubscriptionFactory(quoteStreamer, indicatorsFactory));
  }
}
