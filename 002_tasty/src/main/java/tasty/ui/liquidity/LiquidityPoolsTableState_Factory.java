/*
 * Dagger Factory for LiquidityPoolsTableState. It keeps three providers, and get() resolves them
 * and calls newInstance, which constructs a new state each time. The new state subscribes to
 * symbol and account changes in its constructor, so every instance made here registers its own
 * observers.
 */
package tasty.ui.liquidity;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedSecurityManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds LiquidityPoolsTableState from its providers; each get() constructs a new instance.
 */
public final class LiquidityPoolsTableState_Factory implements Factory<LiquidityPoolsTableState> {
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;
  /**
   * The wildcard allows a provider of any TradeSession subtype.
   */
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<RunLoop> runLoopProvider;

  public LiquidityPoolsTableState_Factory(Provider<SelectedSecurityManager> selectedSecurityManagerProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<RunLoop> runLoopProvider) {
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public LiquidityPoolsTableState get() {
    // Providers are resolved on each call, in constructor order.
    return newInstance(selectedSecurityManagerProvider.get(), tradeSessionProvider.get(), runLoopProvider.get());
  }

  /**
   * Static shorthand for the constructor.
   */
  public static LiquidityPoolsTableState_Factory create(Provider<SelectedSecurityManager> selectedSecurityManagerProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<RunLoop> runLoopProvider) {
    return new LiquidityPoolsTableState_Factory(selectedSecurityManagerProvider, tradeSessionProvider, runLoopProvider);
  }

  public static LiquidityPoolsTableState newInstance(SelectedSecurityManager selectedSecurityManager, TradeSession tradeSession, RunLoop runLoop) {
    return new LiquidityPoolsTableState(selectedSecurityManager, tradeSession, runLoop);
  }
}
