/*
 * Dagger factory for LiquidityWorkingAllocationsView. get draws a LiquidityPoolsManager from its
 * provider on each call and builds a new view. create wraps a provider, and newInstance builds a
 * view straight from a manager.
 */
package tasty.desktop.trade.liquidity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.liquidity.LiquidityPoolsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiquidityWorkingAllocationsView_Factory implements Factory<LiquidityWorkingAllocationsView> {
  private final Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider;

  public LiquidityWorkingAllocationsView_Factory(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider) {
    this.liquidityPoolsManagerProvider = liquidityPoolsManagerProvider;
  }

  @Override
  public LiquidityWorkingAllocationsView get() {
    // Nothing is cached, so every call builds a separate view, even when the provider hands back
    // the same manager.
    return newInstance(liquidityPoolsManagerProvider.get());
  }

  public static LiquidityWorkingAllocationsView_Factory create(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider) {
    return new LiquidityWorkingAllocationsView_Factory(liquidityPoolsManagerProvider);
  }

  // Passes the manager straight to the injected constructor.
  public static LiquidityWorkingAllocationsView newInstance(
      LiquidityPoolsManager liquidityPoolsManager) {
    return new LiquidityWorkingAllocationsView(liquidityPoolsManager);
  }
}
