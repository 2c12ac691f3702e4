/*
 * Builds TwStreamerManager instances from nine providers. get() pulls the web socket streamer, the
 * session, four message handlers, the transaction controller, the account service and the accounts
 * manager. It passes them straight to the manager's constructor. The constructor and the static
 * create method only store providers, so nothing is resolved until get() runs, and each get() call
 * constructs a new manager.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.accounthistory.TransactionController;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.tw.service.TwJavaFxWebSocketStreamer;
import com.cylania.trade.service.AccountService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.streamer.AccountBalanceMessageHandler;
import com.cylania.tw.streamer.CurrentPositionMessageHandler;
import com.cylania.tw.streamer.OrderMessageHandler;
import com.cylania.tw.streamer.TradingStatusMessageHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, which extends javax.inject.Provider, so the factory can be
 * used wherever a Provider of TwStreamerManager is expected.
 */
public final class TwStreamerManager_Factory implements Factory<TwStreamerManager> {
  /**
   * The streamer provider is typed to the JavaFX-specific TwJavaFxWebSocketStreamer, which the
   * manager's constructor requires.
   */
  private final Provider<TwJavaFxWebSocketStreamer> webSocketStreamerProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<OrderMessageHandler> orderMessageHandlerProvider;

  private final Provider<CurrentPositionMessageHandler> currentPositionHandlerProvider;

  private final Provider<TradingStatusMessageHandler> tradingStatusMessageHandlerProvider;

  private final Provider<AccountBalanceMessageHandler> accountBalanceMessageHandlerProvider;

  private final Provider<TransactionController> transactionControllerProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  public TwStreamerManager_Factory(
      Provider<TwJavaFxWebSocketStreamer> webSocketStreamerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<OrderMessageHandler> orderMessageHandlerProvider,
      Provider<CurrentPositionMessageHandler> currentPositionHandlerProvider,
      Provider<TradingStatusMessageHandler> tradingStatusMessageHandlerProvider,
      Provider<AccountBalanceMessageHandler> accountBalanceMessageHandlerProvider,
      Provider<TransactionController> transactionControllerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    // These asserts only take effect with assertions enabled (-ea). Without them a null provider
    // is stored and fails only when get() dereferences it.
    assert webSocketStreamerProvider != null;
    this.webSocketStreamerProvider = webSocketStreamerProvider;
    assert appTwSessionProvider != null;
    this.appTwSessionProvider = appTwSessionProvider;
    assert orderMessageHandlerProvider != null;
    this.orderMessageHandlerProvider = orderMessageHandlerProvider;
    assert currentPositionHandlerProvider != null;
    this.currentPositionHandlerProvider = currentPositionHandlerProvider;
    assert tradingStatusMessageHandlerProvider != null;
    this.tradingStatusMessageHandlerProvider = tradingStatusMessageHandlerProvider;
    assert accountBalanceMessageHandlerProvider != null;
    this.accountBalanceMessageHandlerProvider = accountBalanceMessageHandlerProvider;
    assert transactionControllerProvider != null;
    this.transactionControllerProvider = transactionControllerProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert unifiedAccountsManagerProvider != null;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
  }

  @Override
  public TwStreamerManager get() {
    // TwStreamerManager's constructor registers socket-state observers and message handlers on the
    // streamer it receives. If two get() calls yield the same streamer instance, those
    // registration methods are called on it again for the second manager.
    return new TwStreamerManager(
        webSocketStreamerProvider.get(),
        appTwSessionProvider.get(),
        orderMessageHandlerProvider.get(),
        currentPositionHandlerProvider.get(),
        tradingStatusMessageHandlerProvider.get(),
        accountBalanceMessageHandlerProvider.get(),
        transactionControllerProvider.get(),
        accountServiceProvider.get(),
        unifiedAccountsManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor. It returns the factory typed as
   * Factory, so callers don't depend on this concrete class.
   */
  public static Factory<TwStreamerManager> create(
      Provider<TwJavaFxWebSocketStreamer> webSocketStreamerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<OrderMessageHandler> orderMessageHandlerProvider,
      Provider<CurrentPositionMessageHandler> currentPositionHandlerProvider,
      Provider<TradingStatusMessageHandler> tradingStatusMessageHandlerProvider,
      Provider<AccountBalanceMessageHandler> accountBalanceMessageHandlerProvider,
      Provider<TransactionController> transactionControllerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    return new TwStreamerManager_Factory(
        webSocketStreamerProvider,
        appTwSessionProvider,
        orderMessageHandlerProvider,
        currentPositionHandlerProvider,
        tradingStatusMessageHandlerProvider,
        accountBalanceMessageHandlerProvider,
        transactionControllerProvider,
        accountServiceProvider,
        unifiedAccountsManagerProvider);
  }
}
