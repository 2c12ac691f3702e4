/*
 * Supplies GeneralSettingsView instances for Dagger from five providers, one per constructor
 * argument. create stores the providers. get reads each one once per call, in constructor order,
 * and passes the results to newInstance, which invokes the constructor directly. The remote
 * preferences travel as a Supplier, and the view resolves it itself.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public final class GeneralSettingsView_Factory implements Factory<GeneralSettingsView> {
  /**
   * Yields a Supplier rather than the preferences; the view calls it once during construction.
   */
  private final Provider<Supplier<RemoteDesktopPreferences>> preferenceSupplierProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<LocalDesktopPreferences> desktopPreferencesProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  /**
   * Provides the default-symbol field that the view adds as its last child.
   */
  private final Provider<PlatformDefaultSymbolSettingsField>
      platformDefaultSymbolSettingsViewProvider;

  public GeneralSettingsView_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> preferenceSupplierProvider,
      Provider<AppSession> appSessionProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<PlatformDefaultSymbolSettingsField> platformDefaultSymbolSettingsViewProvider) {
    this.preferenceSupplierProvider = preferenceSupplierProvider;
    this.appSessionProvider = appSessionProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.platformDefaultSymbolSettingsViewProvider = platformDefaultSymbolSettingsViewProvider;
  }

  @Override
  public GeneralSettingsView get() {
    // Creates a new view on every call. If the symbol field provider returns a shared instance,
    // adding it to a second view detaches it from the first, because a JavaFX node has only one
    // parent.
    return newInstance(
        preferenceSupplierProvider.get(),
        appSessionProvider.get(),
        desktopPreferencesProvider.get(),
        quoteServiceProvider.get(),
        platformDefaultSymbolSettingsViewProvider.get());
  }

  public static GeneralSettingsView_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> preferenceSupplierProvider,
      Provider<AppSession> appSessionProvider,
      Provider<LocalDesktopPreferences> desktopPreferencesProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<PlatformDefaultSymbolSettingsField> platformDefaultSymbolSettingsViewProvider) {
    return new GeneralSettingsView_Factory(
        preferenceSupplierProvider,
        appSessionProvider,
        desktopPreferencesProvider,
        quoteServiceProvider,
        platformDefaultSymbolSettingsViewProvider);
  }

  public static GeneralSettingsView newInstance(
      Supplier<RemoteDesktopPreferences> preferenceSupplier,
      AppSession appSession,
      LocalDesktopPreferences desktopPreferences,
      QuoteService quoteService,
      PlatformDefaultSymbolSettingsField platformDefaultSymbolSettingsView) {
    return new GeneralSettingsView(
        preferenceSupplier,
        appSession,
        desktopPreferences,
        quoteService,
        platformDefaultSymbolSettingsView);
  }
}
