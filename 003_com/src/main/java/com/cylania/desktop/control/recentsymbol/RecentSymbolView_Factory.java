/*
 * A Dagger factory that builds a RecentSymbolView from three providers, one for each constructor
 * argument.
 */
package com.cylania.desktop.control.recentsymbol;

import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.RecentSymbolsManager;

public final class RecentSymbolView_Factory implements Factory<RecentSymbolView> {
  /**
   * Each provider supplies one constructor argument; they are held here and read only inside
   * get().
   */
  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  private final Provider<RecentSymbolsManager> recentSymbolsManagerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public RecentSymbolView_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<RecentSymbolsManager> recentSymbolsManagerProvider,
      Provider<QuoteService> quoteServiceProvider) {
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.recentSymbolsManagerProvider = recentSymbolsManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  /**
   * Each call reads every provider again and builds a new view; this factory keeps no instance
   * between calls.
   */
  @Override
  public RecentSymbolView get() {
    // The arguments are passed in the constructor's parameter order: preferences supplier, recent
    // symbols manager, quote service.
    return newInstance(
        desktopPreferencesProvider.get(),
        recentSymbolsManagerProvider.get(),
        quoteServiceProvider.get());
  }

  /**
   * A static entry point that does no more than call the constructor with the same three
   * providers.
   */
  public static RecentSymbolView_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<RecentSymbolsManager> recentSymbolsManagerProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new RecentSymbolView_Factory(desktopPreferencesProvider, recentSymbolsManagerProvider, quoteServiceProvider);
  }

  /** Proxies {@link RecentSymbolView#RecentSymbolView(Supplier, RecentSymbolsManager, QuoteService)}. */
  public static RecentSymbolView newInstance(
      Supplier<RemoteDesktopPreferences> desktopPreferences,
      RecentSymbolsManager recentSymbolsManager,
      QuoteService quoteService) {
    return new RecentSymbolView(desktopPreferences, recentSymbolsManager, quoteService);
  }
}
