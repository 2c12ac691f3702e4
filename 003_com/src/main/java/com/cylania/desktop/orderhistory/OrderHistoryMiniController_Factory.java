/*
 * Builds OrderHistoryMiniController instances for Dagger from six providers, one for each
 * constructor argument. Each get call asks every provider for a value in constructor order and
 * passes the values to newInstance. Whether collaborators are shared therefore depends on the
 * providers. create is the static way to make the factory, and newInstance builds a controller
 * directly from ready values without using any provider.
 */
package com.cylania.desktop.orderhistory;

import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.orderhistory.model.OrderStatusesManager;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.AccountService;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.orderstatus.CancelOrdersManager;

public final class OrderHistoryMiniController_Factory implements Factory<OrderHistoryMiniController> {
  /**
   * Providers are kept rather than values, so every lookup waits until get runs.
   */
  private final Provider<AccountService> accountServiceProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<OrderStatusesManager> orderStatusesManagerProvider;

  private final Provider<CancelOrdersManager> cancelOrdersManagerProvider;

  public OrderHistoryMiniController_Factory(
      Provider<AccountService> accountServiceProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<OrderStatusesManager> orderStatusesManagerProvider,
      Provider<CancelOrdersManager> cancelOrdersManagerProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    this.cancelOrdersManagerProvider = cancelOrdersManagerProvider;
  }

  @Override
  public OrderHistoryMiniController get() {
    // Each call resolves all six providers again and returns a new controller; nothing is cached
    // here even though the controller class is marked Reusable, so any reuse has to happen outside
    // this method.
    return newInstance(
        accountServiceProvider.get(),
        tradeSessionProvider.get(),
        desktopPreferencesProvider.get(),
        selectedSecurityControllerProvider.get(),
        orderStatusesManagerProvider.get(),
        cancelOrdersManagerProvider.get());
  }

  /**
   * Same as calling the constructor; the argument order must match the constructor's.
   */
  public static OrderHistoryMiniController_Factory create(
      Provider<AccountService> accountServiceProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<OrderStatusesManager> orderStatusesManagerProvider,
      Provider<CancelOrdersManager> cancelOrdersManagerProvider) {
    return new OrderHistoryMiniController_Factory(
        accountServiceProvider,
        tradeSessionProvider,
        desktopPreferencesProvider,
        selectedSecurityControllerProvider,
        orderStatusesManagerProvider,
        cancelOrdersManagerProvider);
  }

  /**
   * Skips the providers, so the caller must supply all six values already built, in the same order
   * as the controller's constructor.
   */
  public static OrderHistoryMiniController newInstance(
      AccountService accountService,
      TradeSession tradeSession,
      Supplier<RemoteDesktopPreferences> desktopPreferences,
      SelectedSecurityController selectedSecurityController,
      OrderStatusesManager orderStatusesManager,
      CancelOrdersManager cancelOrdersManager) {
    return new OrderHistoryMiniController(
        accountService,
        tradeSession,
        desktopPreferences,
        selectedSecurityController,
        orderStatusesManager,
        cancelOrdersManager);
  }
}
