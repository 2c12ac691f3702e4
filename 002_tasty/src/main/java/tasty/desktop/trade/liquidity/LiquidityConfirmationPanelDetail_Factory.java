/*
 * Dagger Factory that builds LiquidityConfirmationPanelDetail. It holds a provider for the manager
 * and a provider for the notes view. The manager is resolved on each get(), while the notes-view
 * provider itself is handed to the constructor, so the panel decides when to call it. create wraps
 * the two providers, and newInstance calls the constructor directly.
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
public final class LiquidityConfirmationPanelDetail_Factory implements Factory<LiquidityConfirmationPanelDetail> {
  private final Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider;

  private final Provider<LiquidityConfirmationNotesView> liquidityConfirmationNotesViewProvider;

  public LiquidityConfirmationPanelDetail_Factory(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider,
      Provider<LiquidityConfirmationNotesView> liquidityConfirmationNotesViewProvider) {
    this.liquidityPoolsManagerProvider = liquidityPoolsManagerProvider;
    this.liquidityConfirmationNotesViewProvider = liquidityConfirmationNotesViewProvider;
  }

  /**
   * Nothing is cached here; every call resolves the manager provider again and constructs a new
   * panel.
   */
  @Override
  public LiquidityConfirmationPanelDetail get() {
    return newInstance(
        liquidityPoolsManagerProvider.get(), liquidityConfirmationNotesViewProvider);
  }

  public static LiquidityConfirmationPanelDetail_Factory create(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider,
      Provider<LiquidityConfirmationNotesView> liquidityConfirmationNotesViewProvider) {
    return new LiquidityConfirmationPanelDetail_Factory(
        liquidityPoolsManagerProvider, liquidityConfirmationNotesViewProvider);
  }

  public static LiquidityConfirmationPanelDetail newInstance(
      LiquidityPoolsManager liquidityPoolsManager,
      Provider<LiquidityConfirmationNotesView> liquidityConfirmationNotesViewProvider) {
    return new LiquidityConfirmationPanelDetail(
        liquidityPoolsManager, liquidityConfirmationNotesViewProvider);
  }
}
