/*
 * Supplies ActiveTraderTableView instances through Dagger. create stores the three providers; each
 * get resolves the controller and the platform configuration manager from their providers at that
 * moment and builds a new view. The FuturesContractSymbolView.WithHalted provider is passed
 * through unresolved, so the view itself decides when to obtain those symbol views.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.permission.PlatformConfigurationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActiveTraderTableView_Factory implements Factory<ActiveTraderTableView> {
  // Providers are stored rather than values so resolution happens on each get call, not when the
  // factory is built.
  private final Provider<ActiveTraderController> activeTraderControllerProvider;

  private final Provider<FuturesContractSymbolView.WithHalted> haltedProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  public ActiveTraderTableView_Factory(
      Provider<ActiveTraderController> activeTraderControllerProvider,
      Provider<FuturesContractSymbolView.WithHalted> haltedProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.activeTraderControllerProvider = activeTraderControllerProvider;
    this.haltedProvider = haltedProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public ActiveTraderTableView get() {
    // Every call constructs a fresh view; this factory caches nothing.
    return newInstance(activeTraderControllerProvider.get(), haltedProvider, platformConfigurationManagerProvider.get());
  }

  public static ActiveTraderTableView_Factory create(
      Provider<ActiveTraderController> activeTraderControllerProvider,
      Provider<FuturesContractSymbolView.WithHalted> haltedProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new ActiveTraderTableView_Factory(activeTraderControllerProvider, haltedProvider, platformConfigurationManagerProvider);
  }

  // Builds a view from already resolved values, so callers holding the objects themselves can
  // bypass the providers for the controller and configuration manager.
  public static ActiveTraderTableView newInstance(ActiveTraderController activeTraderController,
      Provider<FuturesContractSymbolView.WithHalted> haltedProvider,
      PlatformConfigurationManager platformConfigurationManager) {
    return new ActiveTraderTableView(activeTraderController, haltedProvider, platformConfigurationManager);
  }
}
