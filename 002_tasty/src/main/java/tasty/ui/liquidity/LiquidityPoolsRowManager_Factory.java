/*
 * Dagger Factory producing LiquidityPoolsRowManager from six providers. get() takes one value from
 * each provider in constructor order and builds a new manager through newInstance, caching
 * nothing. create is a static wrapper around the constructor for callers that hold providers.
 */
package tasty.ui.liquidity;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedSecurityManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import tasty.ui.position.PositionManager;
import tasty.ui.position.SimplePositionManagerFactory;

/**
 * Builds LiquidityPoolsRowManager from its providers; each get() constructs a new instance.
 */
public final class LiquidityPoolsRowManager_Factory implements Factory<LiquidityPoolsRowManager> {
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;
  /**
   * The wildcard type allows a provider of a TradeSession subtype.
   */
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<LiquidityPoolsTableState> tableStateProvider;
  private final Provider<PositionManager> accountPositionManagerProvider;
  private final Provider<SimplePositionManagerFactory> simplePositionManagerFactoryProvider;
  private final Provider<RunLoop> runLoopProvider;

  /**
   * Stores the providers only. Nothing is resolved until get().
   */
  public LiquidityPoolsRowManager_Factory(Provider<SelectedSecurityManager> selectedSecurityManagerProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<LiquidityPoolsTableState> tableStateProvider, Provider<PositionManager> accountPositionManagerProvider, Provider<SimplePositionManagerFactory> simplePositionManagerFactoryProvider, Provider<RunLoop> runLoopProvider) {
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.tableStateProvider = tableStateProvider;
    this.accountPositionManagerProvider = accountPositionManagerProvider;
    this.simplePositionManagerFactoryProvider = simplePositionManagerFactoryProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public LiquidityPoolsRowManager get() {
    // Each call resolves every provider again and constructs a new manager. That manager registers
    // fresh observers on whatever the providers return and fills its list at once.
    return newInstance(selectedSecurityManagerProvider.get(), tradeSessionProvider.get(), tableStateProvider.get(), accountPositionManagerProvider.get(), simplePositionManagerFactoryProvider.get(), runLoopProvider.get());
  }

  public static LiquidityPoolsRowManager_Factory create(Provider<SelectedSecurityManager> selectedSecurityManagerProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<LiquidityPoolsTableState> tableStateProvider, Provider<PositionManager> accountPositionManagerProvider, Provider<SimplePositionManagerFactory> simplePositionManagerFactoryProvider, Provider<RunLoop> runLoopProvider) {
    return new LiquidityPoolsRowManager_Factory(selectedSecurityManagerProvider, tradeSessionProvider, tableStateProvider, accountPositionManagerProvider, simplePositionManagerFactoryProvider, runLoopProvider);
  }

  /**
   * Direct construction from ready values, for callers that bypass providers.
   */
  public static LiquidityPoolsRowManager newInstance(SelectedSecurityManager selectedSecurityManager, TradeSession tradeSession, LiquidityPoolsTableState tableState, PositionManager accountPositionManager, SimplePositionManagerFactory simplePositionManagerFactory, RunLoop runLoop) {
    return new LiquidityPoolsRowManager(selectedSecurityManager, tradeSession, tableState, accountPositionManager, simplePositionManagerFactory, runLoop);
  }
}
