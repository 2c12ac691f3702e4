/*
 * Dagger factory that builds ActiveTraderVisualizerContainer from three providers: the active
 * trader controller, the unified accounts manager and the app session. create wraps the providers
 * in a factory, and get calls newInstance with freshly pulled values.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.net.AppSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActiveTraderVisualizerContainer_Factory implements Factory<ActiveTraderVisualizerContainer> {
  private final Provider<ActiveTraderController> activeTraderControllerProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  public ActiveTraderVisualizerContainer_Factory(
      Provider<ActiveTraderController> activeTraderControllerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<AppSession> appSessionProvider) {
    this.activeTraderControllerProvider = activeTraderControllerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public ActiveTraderVisualizerContainer get() {
    // Pulls one value from each provider on every call, so each get() builds a separate container
    // with whatever instances the providers return at that moment.
    return newInstance(activeTraderControllerProvider.get(), unifiedAccountsManagerProvider.get(), appSessionProvider.get());
  }

  public static ActiveTraderVisualizerContainer_Factory create(
      Provider<ActiveTraderController> activeTraderControllerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<AppSession> appSessionProvider) {
    return new ActiveTraderVisualizerContainer_Factory(activeTraderControllerProvider, unifiedAccountsManagerProvider, appSessionProvider);
  }

  /**
   * Static entry point that runs the injected constructor directly with ready values, bypassing
   * the providers.
   */
  public static ActiveTraderVisualizerContainer newInstance(
      ActiveTraderController activeTraderController, UnifiedAccountsManager unifiedAccountsManager,
      AppSession appSession) {
    return new ActiveTraderVisualizerContainer(activeTraderController, unifiedAccountsManager, appSession);
  }
}
