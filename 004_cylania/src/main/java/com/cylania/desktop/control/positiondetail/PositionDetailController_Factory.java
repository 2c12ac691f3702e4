/*
 * Dagger Factory that builds a PositionDetailController from four injected providers. Each get
 * call pulls one current value from every provider and passes them to the controller's constructor
 * in its parameter order. The factory keeps no instance, so whether a single controller is reused
 * depends on how the factory itself is used. create is a static shortcut for the constructor.
 */
package com.cylania.desktop.control.positiondetail;

import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.service.QuoteService;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositionDetailController_Factory implements Factory<PositionDetailController> {
  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  public PositionDetailController_Factory(
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider fails
    // later, when get calls it.
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    assert unifiedAccountsManagerProvider != null;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert accountStatisticsUpdateManagerProvider != null;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
  }

  /**
   * Calls each provider on every invocation, so the providers decide whether each dependency is
   * shared or newly created.
   */
  @Override
  public PositionDetailController get() {
    return new PositionDetailController(
        desktopPreferencesProvider.get(),
        unifiedAccountsManagerProvider.get(),
        quoteServiceProvider.get(),
        accountStatisticsUpdateManagerProvider.get());
  }

  public static Factory<PositionDetailController> create(
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider) {
    return new PositionDetailController_Factory(
        desktopPreferencesProvider,
        unifiedAccountsManagerProvider,
        quoteServiceProvider,
        accountStatisticsUpdateManagerProvider);
  }
}
