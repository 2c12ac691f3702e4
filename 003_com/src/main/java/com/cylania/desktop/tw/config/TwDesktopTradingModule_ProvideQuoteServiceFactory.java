/*
 * Provides the QuoteService by resolving LocalDesktopPreferences and handing
 * TwDesktopTradingModule.provideQuoteService two Lazy handles, one per implementation.
 * DoubleCheck.lazy wraps each stored Provider so that its get() runs at most once per Lazy, and
 * only the handle the module picks is ever resolved. New Lazy wrappers are made on every get(), so
 * nothing is remembered between calls, and the result is null-checked before return.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.dxfeed.DxFeedQdsQuoteService;
import com.cylania.service.QuoteService;
import com.cylania.ui.dx.net.RunLoopDxQuoteService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TwDesktopTradingModule_ProvideQuoteServiceFactory implements Factory<QuoteService> {
  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  // Holds a plain Provider, not a Lazy; the wrapping happens in get().
  private final Provider<DxFeedQdsQuoteService> qdsLazyProvider;

  private final Provider<RunLoopDxQuoteService> websocketLazyProvider;

  public TwDesktopTradingModule_ProvideQuoteServiceFactory(
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<DxFeedQdsQuoteService> qdsLazyProvider,
      Provider<RunLoopDxQuoteService> websocketLazyProvider) {
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.qdsLazyProvider = qdsLazyProvider;
    this.websocketLazyProvider = websocketLazyProvider;
  }

  @Override
  public QuoteService get() {
    // The preferences are resolved immediately, while neither quote service is created until the
    // module calls get() on the Lazy it chooses.
    return provideQuoteService(desktopPreferencesProvider.get(), DoubleCheck.lazy(qdsLazyProvider), DoubleCheck.lazy(websocketLazyProvider));
  }

  public static TwDesktopTradingModule_ProvideQuoteServiceFactory create(
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<DxFeedQdsQuoteService> qdsLazyProvider,
      Provider<RunLoopDxQuoteService> websocketLazyProvider) {
    return new TwDesktopTradingModule_ProvideQuoteServiceFactory(desktopPreferencesProvider, qdsLazyProvider, websocketLazyProvider);
  }

  // Callable directly with ready-made Lazy handles; it adds only a null check on the module's
  // result.
  public static QuoteService provideQuoteService(LocalDesktopPreferences desktopPreferences,
      Lazy<DxFeedQdsQuoteService> qdsLazy, Lazy<RunLoopDxQuoteService> websocketLazy) {
    return Preconditions.checkNotNullFromProvides(TwDesktopTradingModule.provideQuoteService(desktopPreferences, qdsLazy, websocketLazy));
  }
}
