/*
 * Dagger Factory that builds LiquidityConfirmationPanelFooter. get() resolves the manager provider
 * on every call and passes the result to the constructor, so each call yields a new footer. create
 * and newInstance are the static entry points for building the factory and the footer.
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
public final class LiquidityConfirmationPanelFooter_Factory implements Factory<LiquidityConfirmationPanelFooter> {
  private final Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider;

  public LiquidityConfirmationPanelFooter_Factory(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider) {
    this.liquidityPoolsManagerProvider = liquidityPoolsManagerProvider;
  }

  @Override
  public LiquidityConfirmationPanelFooter get() {
    return newInstance(liquidityPoolsManagerProvider.get());
  }

  public static LiquidityConfirmationPanelFooter_Factory create(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider) {
    return new LiquidityConfirmationPanelFooter_Factory(liquidityPoolsManagerProvider);
  }

  public static LiquidityConfirmationPanelFooter newInstance(
      LiquidityPoolsManager liquidityPoolsManager) {
    return new LiquidityConfirmationPanelFooter(liquidityPoolsManager);
  }
}
