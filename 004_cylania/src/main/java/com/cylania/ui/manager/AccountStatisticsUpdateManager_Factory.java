/*
 * Builds AccountStatisticsUpdateManager instances for Dagger's Factory interface. It holds one
 * Provider for each of the manager's nine constructor arguments. Each call to get() asks every
 * provider for a value and passes the nine values, in constructor order, into a new manager. The
 * static create method wraps the same nine providers in a new factory, so callers can obtain the
 * factory without using the constructor.
 */
package com.cylania.ui.manager;

import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.position.PositionStatisticsUpdater;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountStatisticsUpdateManager_Factory
    implements Factory<AccountStatisticsUpdateManager> {
  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  private final Provider<PositionStatisticsUpdater> positionStatisticsUpdaterProvider;

  private final Provider<AccountOrderStatisticsManager> accountOrderStatisticsManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  /**
   * The wildcard lets any provider of a TradeSession subtype be supplied; get() passes its value
   * to the manager as the declared TradeSession argument.
   */
  private final Provider<? extends TradeSession> tradeSessionProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BetaQuoteManager> betaQuoteManagerProvider;

  /**
   * The parameter order must match the manager's constructor, because get() forwards the provided
   * values in this order.
   */
  public AccountStatisticsUpdateManager_Factory(
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider,
      Provider<PositionStatisticsUpdater> positionStatisticsUpdaterProvider,
      Provider<AccountOrderStatisticsManager> accountOrderStatisticsManagerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<BetaQuoteManager> betaQuoteManagerProvider) {
    // These assertions run only when Java assertions are enabled. The logger-factory and
    // beta-quote providers are stored without an assertion, so a null one would surface only when
    // get() calls it.
    assert positionStatisticsUpdaterProvider != null;
    this.positionStatisticsUpdaterProvider = positionStatisticsUpdaterProvider;
    assert accountOrderStatisticsManagerProvider != null;
    this.accountOrderStatisticsManagerProvider = accountOrderStatisticsManagerProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert selectedAccountsManagerProvider != null;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
    this.betaQuoteManagerProvider = betaQuoteManagerProvider;
  }

  /**
   * Asks every provider for a value on every call, so whether two managers share a dependency
   * depends entirely on that dependency's provider.
   */
  @Override
  public AccountStatisticsUpdateManager get() {
    return new AccountStatisticsUpdateManager(
        doughLoggerFactoryProvider.get(),
        positionStatisticsUpdaterProvider.get(),
        accountOrderStatisticsManagerProvider.get(),
        appSessionProvider.get(),
        quoteServiceProvider.get(),
        tradeSessionProvider.get(),
        selectedAccountsManagerProvider.get(),
        runLoopProvider.get(),
        betaQuoteManagerProvider.get());
  }

  /**
   * Produces a new factory for each call rather than a cached one.
   */
  public static Factory<AccountStatisticsUpdateManager> create(
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider,
      Provider<PositionStatisticsUpdater> positionStatisticsUpdaterProvider,
      Provider<AccountOrderStatisticsManager> accountOrderStatisticsManagerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<BetaQuoteManager> betaQuoteManagerProvider) {
    return new AccountStatisticsUpdateManager_Factory(
        doughLoggerFactoryProvider,
        positionStatisticsUpdaterProvider,
        accountOrderStatisticsManagerProvider,
        appSessionProvider,
        quoteServiceProvider,
        tradeSessionProvider,
        selectedAccountsManagerProvider,
        runLoopProvider,
        betaQuoteManagerProvider);
  }
}
