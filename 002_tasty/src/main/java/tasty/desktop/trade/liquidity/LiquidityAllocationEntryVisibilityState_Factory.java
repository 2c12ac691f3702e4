/*
 * Dagger factory that builds LiquidityAllocationEntryVisibilityState. get() asks the stored
 * LiquidityPoolsManager provider for a manager and hands it to newInstance, which calls the
 * constructor directly. The scope metadata marks the binding as reusable, but any reuse of
 * instances is left to the component, because this factory builds a new object on every get().
 */
package tasty.desktop.trade.liquidity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.liquidity.LiquidityPoolsManager;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiquidityAllocationEntryVisibilityState_Factory implements Factory<LiquidityAllocationEntryVisibilityState> {
  private final Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider;

  public LiquidityAllocationEntryVisibilityState_Factory(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider) {
    this.liquidityPoolsManagerProvider = liquidityPoolsManagerProvider;
  }

  @Override
  public LiquidityAllocationEntryVisibilityState get() {
    // The manager is fetched from the provider on each call and is not cached in the factory.
    return newInstance(liquidityPoolsManagerProvider.get());
  }

  public static LiquidityAllocationEntryVisibilityState_Factory create(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider) {
    return new LiquidityAllocationEntryVisibilityState_Factory(liquidityPoolsManagerProvider);
  }

  public static LiquidityAllocationEntryVisibilityState newInstance(
      LiquidityPoolsManager liquidityPoolsManager) {
    return new LiquidityAllocationEntryVisibilityState(liquidityPoolsManager);
  }
}
