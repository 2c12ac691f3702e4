/*
 * Builds AccountPositionsMonitor instances for dependency injection. get constructs the monitor
 * from the session and async task providers, then passes it to the members injector, so field or
 * method injection runs after the constructor. create is a static shorthand for the constructor.
 */
package com.cylania.ui.manager.mobile;

import com.cylania.trade.model.TradeSession;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AccountPositionsMonitor_Factory implements Factory<AccountPositionsMonitor> {
  /**
   * Runs after construction, so it receives a monitor that has already registered with the trade
   * session.
   */
  private final MembersInjector<AccountPositionsMonitor> accountPositionsMonitorMembersInjector;
  private final Provider<TradeSession> tradeSessionProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public AccountPositionsMonitor_Factory(
      MembersInjector<AccountPositionsMonitor> accountPositionsMonitorMembersInjector,
      Provider<TradeSession> tradeSessionProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // These asserts check for null arguments only when Java assertions are enabled.
    assert accountPositionsMonitorMembersInjector != null;
    this.accountPositionsMonitorMembersInjector = accountPositionsMonitorMembersInjector;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public AccountPositionsMonitor get() {
    // Nothing is cached here, so each call yields a new monitor that subscribes to the session
    // again.
    AccountPositionsMonitor instance = new AccountPositionsMonitor(
            tradeSessionProvider.get(),
            asyncTaskServiceProvider.get());
    accountPositionsMonitorMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AccountPositionsMonitor> create(
      MembersInjector<AccountPositionsMonitor> accountPositionsMonitorMembersInjector,
      Provider<TradeSession> tradeSessionProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    return new AccountPositionsMonitor_Factory(
        accountPositionsMonitorMembersInjector,
        tradeSessionProvider,
        asyncTaskServiceProvider);
  }
}
