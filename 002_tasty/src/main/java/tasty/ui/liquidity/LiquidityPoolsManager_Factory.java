package tasty.ui.liquidity;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.SelectedSecurityManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import tasty.ui.orderstatus.WarningCancelOrderService;

/**
 * Builds LiquidityPoolsManager from its providers; each get() constructs a new instance.
 */
public final class LiquidityPoolsManager_Factory implements Factory<LiquidityPoolsManager> {
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<? extends OrderEntryService> orderEntryServiceProvider;
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;
  private final Provider<WarningCancelOrderService> warningCancelOrderServiceProvider;
  private final Provider<LiquidityTradingState> tradingStateProvider;
  private final Provider<LiquidityPoolsRowManager> rowManagerProvider;
  private final Provider<LiquidityPoolsTableState> tableStateProvider;
  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;

  public LiquidityPoolsManager_Factory(Provider<RunLoop> runLoopProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<? extends OrderEntryService> orderEntryServiceProvider, Provider<SelectedSecurityManager> selectedSecurityManagerProvider, Provider<WarningCancelOrderService> warningCancelOrderServiceProvider, Provider<LiquidityTradingState> tradingStateProvider, Provider<LiquidityPoolsRowManager> rowManagerProvider, Provider<LiquidityPoolsTableState> tableStateProvider, Provider<OrderStatusesMonitor> orderStatusesMonitorProvider) {
    this.runLoopProvider = runLoopProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.warningCancelOrderServiceProvider = warningCancelOrderServiceProvider;
    this.tradingStateProvider = tradingStateProvider;
    this.rowManagerProvider = rowManagerProvider;
    this.tableStateProvider = tableStateProvider;
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
  }

  @Override
  public LiquidityPoolsManager get() {
    return newInstance(runLoopProvider.get(), tradeSessionProvider.get(), orderEntryServiceProvider.get(), selectedSecurityManagerProvider.get(), warningCancelOrderServiceProvider.get(), tradingStateProvider.get(), rowManagerProvider.get(), tableStateProvider.get(), orderStatusesMonitorProvider.get());
  }

  public static LiquidityPoolsManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<? extends OrderEntryService> orderEntryServiceProvider, Provider<SelectedSecurityManager> selectedSecurityManagerProvider, Provider<WarningCancelOrderService> warningCancelOrderServiceProvider, Provider<LiquidityTradingState> tradingStateProvider, Provider<LiquidityPoolsRowManager> rowManagerProvider, Provider<LiquidityPoolsTableState> tableStateProvider, Provider<OrderStatusesMonitor> orderStatusesMonitorProvider) {
    return new LiquidityPoolsManager_Factory(runLoopProvider, tradeSessionProvider, orderEntryServiceProvider, selectedSecurityManagerProvider, warningCancelOrderServiceProvider, tradingStateProvider, rowManagerProvider, tableStateProvider, orderStatusesMonitorProvider);
  }

  public static LiquidityPoolsManager newInstance(RunLoop runLoop, TradeSession tradeSession, OrderEntryService orderEntryService, SelectedSecurityManager selectedSecurityManager, WarningCancelOrderService warningCancelOrderService, LiquidityTradingState tradingState, LiquidityPoolsRowManager rowManager, LiquidityPoolsTableState tableState, OrderStatusesMonitor orderStatusesMonitor) {
    return new LiquidityPoolsManager(runLoop, tradeSession, orderEntryService, selectedSecurityManager, warningCancelOrderService, tradingState, rowManager, tableState, orderStatusesMonitor);
  }
}
