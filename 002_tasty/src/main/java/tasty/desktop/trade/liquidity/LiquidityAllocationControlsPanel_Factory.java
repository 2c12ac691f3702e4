/*
 * Supplies LiquidityAllocationControlsPanel instances for Dagger. Each get call takes a pools
 * manager from its provider and builds a new panel through newInstance, and nothing is cached.
 * create and newInstance are static entry points, one for wiring the factory and one for building
 * a panel directly from a ready manager.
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
public final class LiquidityAllocationControlsPanel_Factory implements Factory<LiquidityAllocationControlsPanel> {
  private final Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider;

  public LiquidityAllocationControlsPanel_Factory(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider) {
    this.liquidityPoolsManagerProvider = liquidityPoolsManagerProvider;
  }

  @Override
  public LiquidityAllocationControlsPanel get() {
    return newInstance(liquidityPoolsManagerProvider.get());
  }

  public static LiquidityAllocationControlsPanel_Factory create(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider) {
    return new LiquidityAllocationControlsPanel_Factory(liquidityPoolsManagerProvider);
  }

  public static LiquidityAllocationControlsPanel newInstance(
      LiquidityPoolsManager liquidityPoolsManager) {
    return new LiquidityAllocationControlsPanel(liquidityPoolsManager);
  }
}
