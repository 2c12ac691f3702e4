package com.cylania.ui.orderEntry.activetrader;

import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.FuturesContractsService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory: every get() call builds a new manager from the current provider values, then
 * runs member injection on it.
 */
public final class ActiveTraderUnderlyingEntryManager_Factory implements Factory<ActiveTraderUnderlyingEntryManager> {
  private final MembersInjector<ActiveTraderUnderlyingEntryManager> activeTraderUnderlyingEntryManagerMembersInjector;
  private final Provider<QuoteService> quoteServiceProvider;
  private final Provider<TradeSession> tradeSessionProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<OrderEntryService> orderEntryServiceProvider;
  private final Provider<FuturesContractsService> futuresContractsServiceProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public ActiveTraderUnderlyingEntryManager_Factory(
      MembersInjector<ActiveTraderUnderlyingEntryManager>
          activeTraderUnderlyingEntryManagerMembersInjector,
      Provider<QuoteService> quoteServiceProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<FuturesContractsService> futuresContractsServiceProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later, on
    // the first get().
    assert activeTraderUnderlyingEntryManagerMembersInjector != null;
    this.activeTraderUnderlyingEntryManagerMembersInjector =
        activeTraderUnderlyingEntryManagerMembersInjector;
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert orderEntryServiceProvider != null;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    assert futuresContractsServiceProvider != null;
    this.futuresContractsServiceProvider = futuresContractsServiceProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public ActiveTraderUnderlyingEntryManager get() {
    // Constructor arguments come first and injected members are filled in afterwards, so the
    // manager's constructor cannot rely on injected fields.
    return MembersInjectors.injectMembers(
        activeTraderUnderlyingEntryManagerMembersInjector,
        new ActiveTraderUnderlyingEntryManager(
            quoteServiceProvider.get(),
            tradeSessionProvider.get(),
            appSessionProvider.get(),
            orderEntryServiceProvider.get(),
            futuresContractsServiceProvider.get(),
            asyncTaskServiceProvider.get()));
  }

  /**
   * Static entry point used by the Dagger component; equivalent to calling the constructor with
   * the same arguments.
   */
  public static Factory<ActiveTraderUnderlyingEntryManager> create(
      MembersInjector<ActiveTraderUnderlyingEntryManager>
          activeTraderUnderlyingEntryManagerMembersInjector,
      Provider<QuoteService> quoteServiceProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<FuturesContractsService> futuresContractsServiceProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    return new ActiveTraderUnderlyingEntryManager_Factory(
        activeTraderUnderlyingEntryManagerMembersInjector,
        quoteServiceProvider,
        tradeSessionProvider,
        appSessionProvider,
        orderEntryServiceProvider,
        futuresContractsServiceProvider,
        asyncTaskServiceProvider);
  }
}
