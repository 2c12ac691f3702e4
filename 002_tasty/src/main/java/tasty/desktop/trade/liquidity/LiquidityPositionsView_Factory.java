/*
 * Builds LiquidityPositionsView instances for the Dagger graph from a table provider and a manager
 * provider.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.desktop.control.position.PositionTableView;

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
public final class LiquidityPositionsView_Factory implements Factory<LiquidityPositionsView> {
  private final Provider<PositionTableView> liquidityPositionsTableProvider;

  private final Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider;

  public LiquidityPositionsView_Factory(
      Provider<PositionTableView> liquidityPositionsTableProvider,
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider) {
    this.liquidityPositionsTableProvider = liquidityPositionsTableProvider;
    this.liquidityPoolsManagerProvider = liquidityPoolsManagerProvider;
  }

  @Override
  public LiquidityPositionsView get() {
    // The table provider is handed over unresolved because the view's constructor calls get on it;
    // only the manager is resolved here.
    return newInstance(liquidityPositionsTableProvider, liquidityPoolsManagerProvider.get());
  }

  // Wraps the two providers in a new factory without resolving either.
  public static LiquidityPositionsView_Factory create(
      Provider<PositionTableView> liquidityPositionsTableProvider,
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider) {
    return new LiquidityPositionsView_Factory(liquidityPositionsTableProvider, liquidityPoolsManagerProvider);
  }

  // Constructs the view directly from a table provider and an already resolved manager, in the
  // constructor's parameter order.
  public static LiquidityPositionsView newInstance(
      Provider<PositionTableView> liquidityPositionsTableProvider,
      LiquidityPoolsManager liquidityPoolsManager) {
    return new LiquidityPositionsView(liquidityPositionsTableProvider, liquidityPoolsManager);
  }
}
