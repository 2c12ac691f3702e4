/*
 * Supplies StatusHeaderView instances to Dagger through its Factory interface. The four providers
 * are captured at construction. Each get() call asks every provider for a value and passes the
 * results to newInstance, which calls the StatusHeaderView constructor directly. create is a
 * static equivalent of the constructor. newInstance serves callers that already hold all four
 * dependencies and need no providers.
 */
package com.cylania.desktop.control.statusheader;

import com.cylania.desktop.manager.MarketTimeManager;
import com.cylania.tw.ui.status.ConnectionStatusManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javafx.application.HostServices;

import javax.inject.Provider;

import tasty.desktop.LogoutAlertHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StatusHeaderView_Factory implements Factory<StatusHeaderView> {
  /**
   * Held for the factory's lifetime and read on every get(); whether a read returns a shared or a
   * fresh object depends on that provider's own scope.
   */
  private final Provider<LogoutAlertHelper> logoutAlertHelperProvider;

  private final Provider<ConnectionStatusManager> connectionStatusManagerProvider;

  private final Provider<MarketTimeManager> marketTimeManagerProvider;

  private final Provider<HostServices> hostServicesProvider;

  public StatusHeaderView_Factory(Provider<LogoutAlertHelper> logoutAlertHelperProvider,
      Provider<ConnectionStatusManager> connectionStatusManagerProvider,
      Provider<MarketTimeManager> marketTimeManagerProvider,
      Provider<HostServices> hostServicesProvider) {
    this.logoutAlertHelperProvider = logoutAlertHelperProvider;
    this.connectionStatusManagerProvider = connectionStatusManagerProvider;
    this.marketTimeManagerProvider = marketTimeManagerProvider;
    this.hostServicesProvider = hostServicesProvider;
  }

  @Override
  public StatusHeaderView get() {
    // Providers are read in constructor-argument order, and a new StatusHeaderView is built on
    // every call; the factory caches nothing.
    return newInstance(logoutAlertHelperProvider.get(), connectionStatusManagerProvider.get(), marketTimeManagerProvider.get(), hostServicesProvider.get());
  }

  public static StatusHeaderView_Factory create(
      Provider<LogoutAlertHelper> logoutAlertHelperProvider,
      Provider<ConnectionStatusManager> connectionStatusManagerProvider,
      Provider<MarketTimeManager> marketTimeManagerProvider,
      Provider<HostServices> hostServicesProvider) {
    return new StatusHeaderView_Factory(logoutAlertHelperProvider, connectionStatusManagerProvider, marketTimeManagerProvider, hostServicesProvider);
  }

  public static StatusHeaderView newInstance(LogoutAlertHelper logoutAlertHelper,
      ConnectionStatusManager connectionStatusManager, MarketTimeManager marketTimeManager,
      HostServices hostServices) {
    // Argument order must match the StatusHeaderView constructor exactly, since all four
    // parameters have distinct types but are passed positionally.
    return new StatusHeaderView(logoutAlertHelper, connectionStatusManager, marketTimeManager, hostServices);
  }
}
