package com.cylania.ui.manager;

import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.position.PositionStatisticsUpdater;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AccountStatisticsUpdateManager; the statistics updater and the session may be
 * given as any of their subtypes.
 */
public final class AccountStatisticsUpdateManager_Factory implements Factory<AccountStatisticsUpdateManager> {
  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  private final Provider<? extends PositionStatisticsUpdater> positionStatisticsUpdaterProvider;

  private final Provider<AccountOrderStatisticsManager> accountOrderStatisticsManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<? extends TradeSession> tradeSessionProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BetaQuoteManager> betaQuoteManagerProvider;

  public AccountStatisticsUpdateManager_Factory(Provider<DoughLoggerFactory> doughLoggerFactoryProvider, Provider<? extends PositionStatisticsUpdater> positionStatisticsUpdaterProvider, Provider<AccountOrderStatisticsManager> accountOrderStatisticsManagerProvider, Provider<AppSession> appSessionProvider, Provider<QuoteService> quoteServiceProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<RunLoop> runLoopProvider, Provider<BetaQuoteManager> betaQuoteManagerProvider) {
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
    this.positionStatisticsUpdaterProvider = positionStatisticsUpdaterProvider;
    this.accountOrderStatisticsManagerProvider = accountOrderStatisticsManagerProvider;
    this.appSessionProvider = appSessionProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.betaQuoteManagerProvider = betaQuoteManagerProvider;
  }

  @Override
  public AccountStatisticsUpdateManager get() {
    return newInstance(doughLoggerFactoryProvider.get(), positionStatisticsUpdaterProvider.get(), accountOrderStatisticsManagerProvider.get(), appSessionProvider.get(), quoteServiceProvider.get(), tradeSessionProvider.get(), selectedAccountsManagerProvider.get(), runLoopProvider.get(), betaQuoteManagerProvider.get());
  }

  public static AccountStatisticsUpdateManager_Factory create(Provider<DoughLoggerFactory> doughLoggerFactoryProvider, Provider<? extends PositionStatisticsUpdater> positionStatisticsUpdaterProvider, Provider<AccountOrderStatisticsManager> accountOrderStatisticsManagerProvider, Provider<AppSession> appSessionProvider, Provider<QuoteService> quoteServiceProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<RunLoop> runLoopProvider, Provider<BetaQuoteManager> betaQuoteManagerProvider) {
    return new AccountStatisticsUpdateManager_Factory(doughLoggerFactoryProvider, positionStatisticsUpdaterProvider, accountOrderStatisticsManagerProvider, appSessionProvider, quoteServiceProvider, tradeSessionProvider, selectedAccountsManagerProvider, runLoopProvider, betaQuoteManagerProvider);
  }

  public static AccountStatisticsUpdateManager newInstance(DoughLoggerFactory doughLoggerFactory, PositionStatisticsUpdater positionStatisticsUpdater, AccountOrderStatisticsManager accountOrderStatisticsManager, AppSession appSession, QuoteService quoteService, TradeSession tradeSession, SelectedAccountsManager selectedAccountsManager, RunLoop runLoop, BetaQuoteManager betaQuoteManager) {
    return new AccountStatisticsUpdateManager(doughLoggerFactory, positionStatisticsUpdater, accountOrderStatisticsManager, appSession, quoteService, tradeSession, selectedAccountsManager, runLoop, betaQuoteManager);
  }
}
