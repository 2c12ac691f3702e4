/*
 * Dagger factory for TwDxScriptManager that holds one provider per constructor dependency: the
 * script service, the native quote streamer and the default indicators factory. get() resolves all
 * three on every call and passes them to newInstance, which builds a new manager. create() only
 * wraps the providers without resolving them.
 */
package com.cylania.dxchart;

import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.tw.service.TwDxscriptService;
import com.devexperts.dxchartpro.indicator.service.DefaultIndicatorsFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwDxScriptManager_Factory implements Factory<TwDxScriptManager> {
  private final Provider<TwDxscriptService> dxscriptServiceProvider;

  private final Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider;

  private final Provider<DefaultIndicatorsFactory> indicatorsFactoryProvider;

  public TwDxScriptManager_Factory(Provider<TwDxscriptService> dxscriptServiceProvider,
      Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider,
      Provider<DefaultIndicatorsFactory> indicatorsFactoryProvider) {
    this.dxscriptServiceProvider = dxscriptServiceProvider;
    this.quoteStreamerProvider = quoteStreamerProvider;
    this.indicatorsFactoryProvider = indicatorsFactoryProvider;
  }

  @Override
  public TwDxScriptManager get() {
    // Each call builds a new manager, and with it a new ScriptIndicatorLoader, because the loader
    // is created in the manager's constructor.
    return newInstance(dxscriptServiceProvider.get(), quoteStreamerProvider.get(), indicatorsFactoryProvider.get());
  }

  public static TwDxScriptManager_Factory create(
      Provider<TwDxscriptService> dxscriptServiceProvider,
      Provider<DxFeedNativeQuoteStreamerImpl> quoteStreamerProvider,
      Provider<DefaultIndicatorsFactory> indicatorsFactoryProvider) {
    return new TwDxScriptManager_Factory(dxscriptServiceProvider, quoteStreamerProvider, indicatorsFactoryProvider);
  }

  public static TwDxScriptManager newInstance(TwDxscriptService dxscriptService,
      DxFeedNativeQuoteStreamerImpl quoteStreamer, DefaultIndicatorsFactory indicatorsFactory) {
    return new TwDxScriptManager(dxscriptService, quoteStreamer, indicatorsFactory);
  }
}
