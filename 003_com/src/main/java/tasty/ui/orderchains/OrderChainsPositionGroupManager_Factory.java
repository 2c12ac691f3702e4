/*
 * Dagger factory that builds an OrderChainsPositionGroupManager from eight injected providers. The
 * constructor, or create(), only stores the providers and resolves none of them. Each get() asks
 * every provider for a value, in the order of the manager's constructor parameters, and passes the
 * values to newInstance(), which calls that constructor directly. The factory keeps no state
 * beyond the providers, so whether dependencies are shared between managers depends on how each
 * provider is scoped.
 */
package tasty.ui.orderchains;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.orderchain.OrderChainService;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds OrderChainsPositionGroupManager from its providers; each get() constructs a new instance.
 */
public final class OrderChainsPositionGroupManager_Factory implements Factory<OrderChainsPositionGroupManager> {
  /**
   * Providers are held rather than their values, so no dependency is created until get() runs; the
   * wildcard lets a provider of any TradeSession subtype be passed in.
   */
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;
  private final Provider<OrderChainService> orderChainServiceProvider;
  private final Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;
  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;
  private final Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider;
  private final Provider<RunLoop> runLoopProvider;
  /**
   * The wildcard lets a provider of any DoughLoggerFactory subtype be supplied.
   */
  private final Provider<? extends DoughLoggerFactory> doughLoggerFactoryProvider;

  /**
   * Stores each provider exactly as given and checks none for null, so a null provider fails only
   * later, inside get().
   */
  public OrderChainsPositionGroupManager_Factory(Provider<? extends TradeSession> tradeSessionProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<OrderChainService> orderChainServiceProvider, Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider, Provider<RunLoop> runLoopProvider, Provider<? extends DoughLoggerFactory> doughLoggerFactoryProvider) {
    this.tradeSessionProvider = tradeSessionProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.orderChainServiceProvider = orderChainServiceProvider;
    this.orderChainMessageHandlerProvider = orderChainMessageHandlerProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.orderChainsStatisticsUpdaterProvider = orderChainsStatisticsUpdaterProvider;
    this.runLoopProvider = runLoopProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
  }

  @Override
  public OrderChainsPositionGroupManager get() {
    // Each provider is asked once per call, in the constructor's parameter order. If a dependency
    // is added or moved, this argument list must change together with newInstance() and the
    // manager's constructor.
    return newInstance(tradeSessionProvider.get(), selectedAccountsManagerProvider.get(), orderChainServiceProvider.get(), orderChainMessageHandlerProvider.get(), accountStatisticsUpdateManagerProvider.get(), orderChainsStatisticsUpdaterProvider.get(), runLoopProvider.get(), doughLoggerFactoryProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor and is used when wiring the graph; it
   * creates the factory but no manager.
   */
  public static OrderChainsPositionGroupManager_Factory create(Provider<? extends TradeSession> tradeSessionProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<OrderChainService> orderChainServiceProvider, Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider, Provider<RunLoop> runLoopProvider, Provider<? extends DoughLoggerFactory> doughLoggerFactoryProvider) {
    return new OrderChainsPositionGroupManager_Factory(tradeSessionProvider, selectedAccountsManagerProvider, orderChainServiceProvider, orderChainMessageHandlerProvider, accountStatisticsUpdateManagerProvider, orderChainsStatisticsUpdaterProvider, runLoopProvider, doughLoggerFactoryProvider);
  }

  /**
   * Lets a caller that already holds all eight dependencies build a manager without providers;
   * get() goes through here, so both paths construct the manager the same way.
   */
  public static OrderChainsPositionGroupManager newInstance(TradeSession tradeSession, SelectedAccountsManager selectedAccountsManager, OrderChainService orderChainService, OrderChainMessageHandler orderChainMessageHandler, AccountStatisticsUpdateManager accountStatisticsUpdateManager, OrderChainsStatisticsUpdater orderChainsStatisticsUpdater, RunLoop runLoop, DoughLoggerFactory doughLoggerFactory) {
    return new OrderChainsPositionGroupManager(tradeSession, selectedAccountsManager, orderChainService, orderChainMessageHandler, accountStatisticsUpdateManager, orderChainsStatisticsUpdater, runLoop, doughLoggerFactory);
  }
}
