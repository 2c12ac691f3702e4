/*
 * Supplies PositionDetailController to Dagger's injection graph. It stores one Provider per
 * constructor dependency, and get() resolves all five and passes them to newInstance, which calls
 * the @Inject constructor. The static create and newInstance let generated component code build
 * the factory or the controller directly.
 */
package com.cylania.desktop.control.positiondetail;

import com.cylania.desktop.manager.DesktopSelectedPositionsManager;
import com.cylania.service.QuoteService;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.account.UnifiedAccountsManager;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class PositionDetailController_Factory implements Factory<PositionDetailController> {
  /**
   * Provides a Supplier, not the preferences. The controller reads the supplier once when it is
   * constructed.
   */
  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<DesktopSelectedPositionsManager> selectedPositionsManagerProvider;

  public PositionDetailController_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<DesktopSelectedPositionsManager> selectedPositionsManagerProvider) {
    this.remoteDesktopPreferencesProvider = remoteDesktopPreferencesProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
  }

  @Override
  public PositionDetailController get() {
    // All five dependencies are resolved in constructor order before the controller is built, so
    // every call yields a new controller with freshly resolved inputs.
    return newInstance(remoteDesktopPreferencesProvider.get(), unifiedAccountsManagerProvider.get(), quoteServiceProvider.get(), accountStatisticsUpdateManagerProvider.get(), selectedPositionsManagerProvider.get());
  }

  public static PositionDetailController_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<DesktopSelectedPositionsManager> selectedPositionsManagerProvider) {
    // Wraps the providers without resolving any of them, so no dependency is built until get() is
    // called.
    return new PositionDetailController_Factory(remoteDesktopPreferencesProvider, unifiedAccountsManagerProvider, quoteServiceProvider, accountStatisticsUpdateManagerProvider, selectedPositionsManagerProvider);
  }

  public static PositionDetailController newInstance(
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferences,
      UnifiedAccountsManager unifiedAccountsManager, QuoteService quoteService,
      AccountStatisticsUpdateManager accountStatisticsUpdateManager,
      DesktopSelectedPositionsManager selectedPositionsManager) {
    // Argument order must match the controller's constructor. A change there needs the same change
    // here, in get() and in create.
    return new PositionDetailController(remoteDesktopPreferences, unifiedAccountsManager, quoteService, accountStatisticsUpdateManager, selectedPositionsManager);
  }
}
