/*
 * Builds LiquidityAllocationEntryPanel for Dagger from six providers. On each get, the pools
 * manager, visibility state and trade session are resolved to instances. The header, controls and
 * confirmation providers are passed through unresolved, and the panel's constructor calls get on
 * each of them once. Every get builds a new panel. Whether the manager and visibility state are
 * shared between panels depends on how their providers are bound; the visibility state class
 * itself is marked Reusable.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.trade.model.TradeSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.liquidity.LiquidityPoolsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiquidityAllocationEntryPanel_Factory implements Factory<LiquidityAllocationEntryPanel> {
  /**
   * One provider per constructor parameter, stored in the same order as the constructor's
   * parameters.
   */
  private final Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider;

  private final Provider<LiquidityAllocationEntryVisibilityState> visibilityStateProvider;

  private final Provider<LiquidityAllocationHeader> liquidityAllocationHeaderProvider;

  private final Provider<LiquidityAllocationControlsPanel> liquidityAllocationControlsPanelProvider;

  private final Provider<LiquidityAllocationConfirmationPanel> liquidityAllocationConfirmationPanelProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  public LiquidityAllocationEntryPanel_Factory(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider,
      Provider<LiquidityAllocationEntryVisibilityState> visibilityStateProvider,
      Provider<LiquidityAllocationHeader> liquidityAllocationHeaderProvider,
      Provider<LiquidityAllocationControlsPanel> liquidityAllocationControlsPanelProvider,
      Provider<LiquidityAllocationConfirmationPanel> liquidityAllocationConfirmationPanelProvider,
      Provider<TradeSession> tradeSessionProvider) {
    this.liquidityPoolsManagerProvider = liquidityPoolsManagerProvider;
    this.visibilityStateProvider = visibilityStateProvider;
    this.liquidityAllocationHeaderProvider = liquidityAllocationHeaderProvider;
    this.liquidityAllocationControlsPanelProvider = liquidityAllocationControlsPanelProvider;
    this.liquidityAllocationConfirmationPanelProvider = liquidityAllocationConfirmationPanelProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public LiquidityAllocationEntryPanel get() {
    // Arguments must follow the panel constructor's order: manager, visibility state, the three
    // child providers, then the session. Only the three child providers are left unresolved here.
    return newInstance(liquidityPoolsManagerProvider.get(), visibilityStateProvider.get(), liquidityAllocationHeaderProvider, liquidityAllocationControlsPanelProvider, liquidityAllocationConfirmationPanelProvider, tradeSessionProvider.get());
  }

  /**
   * create wraps the six providers in a new factory without calling any of them; providers are
   * resolved only when get runs.
   */
  public static LiquidityAllocationEntryPanel_Factory create(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider,
      Provider<LiquidityAllocationEntryVisibilityState> visibilityStateProvider,
      Provider<LiquidityAllocationHeader> liquidityAllocationHeaderProvider,
      Provider<LiquidityAllocationControlsPanel> liquidityAllocationControlsPanelProvider,
      Provider<LiquidityAllocationConfirmationPanel> liquidityAllocationConfirmationPanelProvider,
      Provider<TradeSession> tradeSessionProvider) {
    return new LiquidityAllocationEntryPanel_Factory(liquidityPoolsManagerProvider, visibilityStateProvider, liquidityAllocationHeaderProvider, liquidityAllocationControlsPanelProvider, liquidityAllocationConfirmationPanelProvider, tradeSessionProvider);
  }

  /**
   * newInstance builds a panel straight from values the caller already holds, with the same mix of
   * instances and child providers that the constructor expects.
   */
  public static LiquidityAllocationEntryPanel newInstance(
      LiquidityPoolsManager liquidityPoolsManager,
      LiquidityAllocationEntryVisibilityState visibilityState,
      Provider<LiquidityAllocationHeader> liquidityAllocationHeaderProvider,
      Provider<LiquidityAllocationControlsPanel> liquidityAllocationControlsPanelProvider,
      Provider<LiquidityAllocationConfirmationPanel> liquidityAllocationConfirmationPanelProvider,
      TradeSession tradeSession) {
    return new LiquidityAllocationEntryPanel(liquidityPoolsManager, visibilityState, liquidityAllocationHeaderProvider, liquidityAllocationControlsPanelProvider, liquidityAllocationConfirmationPanelProvider, tradeSession);
  }
}
