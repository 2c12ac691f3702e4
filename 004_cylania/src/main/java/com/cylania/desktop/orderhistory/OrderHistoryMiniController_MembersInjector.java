/*
 * Fills the injected fields of an order history controller. It holds one provider per dependency,
 * and injectMembers asks each provider for a value and writes it straight into the matching
 * package-visible field. The static inject methods set a single field the same way, so one
 * dependency can be filled on its own. An instance must exist before injection, so the factory
 * builds the controller first and only then passes it here.
 */
package com.cylania.desktop.orderhistory;

import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.orderhistory.model.OrderStatusesManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryMiniController_MembersInjector implements MembersInjector<OrderHistoryMiniController> {
  /**
   * Each provider is asked again on every injection, so whether two controllers share an instance
   * depends on the provider, not on this class.
   */
  private final Provider<AccountService> accountServiceProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<OrderStatusesManager> orderStatusesManagerProvider;

  /**
   * Takes its providers in the same order as the controller's injected fields.
   */
  public OrderHistoryMiniController_MembersInjector(
      Provider<AccountService> accountServiceProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<OrderStatusesManager> orderStatusesManagerProvider) {
    // These null checks run only when assertions are enabled; without them a null provider fails
    // later, at injection time.
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert orderEntryServiceProvider != null;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    assert selectedAccountsManagerProvider != null;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    assert selectedSecurityManagerProvider != null;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    assert orderStatusesManagerProvider != null;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
  }

  /**
   * Static factory that passes its arguments to the constructor unchanged and in the same order.
   */
  public static MembersInjector<OrderHistoryMiniController> create(
      Provider<AccountService> accountServiceProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<OrderStatusesManager> orderStatusesManagerProvider) {
    return new OrderHistoryMiniController_MembersInjector(
        accountServiceProvider,
        tradeSessionProvider,
        orderEntryServiceProvider,
        desktopPreferencesProvider,
        selectedAccountsManagerProvider,
        selectedSecurityManagerProvider,
        orderStatusesManagerProvider);
  }

  @Override
  public void injectMembers(OrderHistoryMiniController instance) {
    // A null target fails fast with a clear message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled one provider at a time, so if a provider throws, the fields set before it
    // stay filled and those after it stay unset.
    instance.accountService = accountServiceProvider.get();
    instance.tradeSession = tradeSessionProvider.get();
    instance.orderEntryService = orderEntryServiceProvider.get();
    instance.desktopPreferences = desktopPreferencesProvider.get();
    instance.selectedAccountsManager = selectedAccountsManagerProvider.get();
    instance.selectedSecurityManager = selectedSecurityManagerProvider.get();
    instance.orderStatusesManager = orderStatusesManagerProvider.get();
  }

  /**
   * Sets only accountService, leaving every other field as it was.
   */
  public static void injectAccountService(
      OrderHistoryMiniController instance, Provider<AccountService> accountServiceProvider) {
    instance.accountService = accountServiceProvider.get();
  }

  /**
   * Sets only tradeSession from its provider.
   */
  public static void injectTradeSession(
      OrderHistoryMiniController instance, Provider<TradeSession> tradeSessionProvider) {
    instance.tradeSession = tradeSessionProvider.get();
  }

  /**
   * Sets only orderEntryService from its provider.
   */
  public static void injectOrderEntryService(
      OrderHistoryMiniController instance, Provider<OrderEntryService> orderEntryServiceProvider) {
    instance.orderEntryService = orderEntryServiceProvider.get();
  }

  /**
   * Sets only desktopPreferences from its provider.
   */
  public static void injectDesktopPreferences(
      OrderHistoryMiniController instance, Provider<DesktopPreferences> desktopPreferencesProvider) {
    instance.desktopPreferences = desktopPreferencesProvider.get();
  }

  /**
   * Sets only selectedAccountsManager from its provider.
   */
  public static void injectSelectedAccountsManager(
      OrderHistoryMiniController instance, Provider<SelectedAccountsManager> selectedAccountsManagerProvider) {
    instance.selectedAccountsManager = selectedAccountsManagerProvider.get();
  }

  /**
   * Sets only selectedSecurityManager from its provider.
   */
  public static void injectSelectedSecurityManager(
      OrderHistoryMiniController instance, Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    instance.selectedSecurityManager = selectedSecurityManagerProvider.get();
  }

  /**
   * Sets only orderStatusesManager from its provider.
   */
  public static void injectOrderStatusesManager(
      OrderHistoryMiniController instance, Provider<OrderStatusesManager> orderStatusesManagerProvider) {
    instance.orderStatusesManager = orderStatusesManagerProvider.get();
  }
}
