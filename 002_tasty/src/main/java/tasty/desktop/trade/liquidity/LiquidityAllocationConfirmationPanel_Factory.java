/*
 * Dagger factory for LiquidityAllocationConfirmationPanel. It differs from the other factories in
 * one way: the three panel parts are passed on as providers, because the panel's constructor asks
 * for providers and resolves them itself. Only the liquidity pools manager is resolved here, once
 * per get. Each get call builds a new panel, and that panel then obtains its own header, detail
 * and footer when it is constructed.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanelHeader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.liquidity.LiquidityPoolsManager;

/**
 * The scope metadata is empty, so no instance is kept between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiquidityAllocationConfirmationPanel_Factory implements Factory<LiquidityAllocationConfirmationPanel> {
  /**
   * Passed on as it is and never called here. The panel calls get on it in its constructor.
   */
  private final Provider<OrderEntryConfirmationPanelHeader> orderEntryConfirmationPanelHeaderProvider;

  private final Provider<LiquidityConfirmationPanelDetail> liquidityConfirmationPanelDetailProvider;

  private final Provider<LiquidityConfirmationPanelFooter> liquidityConfirmationPanelFooterProvider;

  /**
   * The only dependency this factory resolves itself.
   */
  private final Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider;

  public LiquidityAllocationConfirmationPanel_Factory(
      Provider<OrderEntryConfirmationPanelHeader> orderEntryConfirmationPanelHeaderProvider,
      Provider<LiquidityConfirmationPanelDetail> liquidityConfirmationPanelDetailProvider,
      Provider<LiquidityConfirmationPanelFooter> liquidityConfirmationPanelFooterProvider,
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider) {
    this.orderEntryConfirmationPanelHeaderProvider = orderEntryConfirmationPanelHeaderProvider;
    this.liquidityConfirmationPanelDetailProvider = liquidityConfirmationPanelDetailProvider;
    this.liquidityConfirmationPanelFooterProvider = liquidityConfirmationPanelFooterProvider;
    this.liquidityPoolsManagerProvider = liquidityPoolsManagerProvider;
  }

  @Override
  public LiquidityAllocationConfirmationPanel get() {
    // The three part providers go in as they are, while liquidityPoolsManagerProvider.get is
    // called once for this panel. Building two panels therefore makes the panels' constructors
    // request a separate header, detail and footer for each one.
    return newInstance(orderEntryConfirmationPanelHeaderProvider, liquidityConfirmationPanelDetailProvider, liquidityConfirmationPanelFooterProvider, liquidityPoolsManagerProvider.get());
  }

  /**
   * Stores the four providers and resolves nothing until get is called.
   */
  public static LiquidityAllocationConfirmationPanel_Factory create(
      Provider<OrderEntryConfirmationPanelHeader> orderEntryConfirmationPanelHeaderProvider,
      Provider<LiquidityConfirmationPanelDetail> liquidityConfirmationPanelDetailProvider,
      Provider<LiquidityConfirmationPanelFooter> liquidityConfirmationPanelFooterProvider,
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider) {
    return new LiquidityAllocationConfirmationPanel_Factory(orderEntryConfirmationPanelHeaderProvider, liquidityConfirmationPanelDetailProvider, liquidityConfirmationPanelFooterProvider, liquidityPoolsManagerProvider);
  }

  /**
   * Matches the panel constructor's mix of three providers and one resolved manager, so direct
   * callers must supply providers for the parts.
   */
  public static LiquidityAllocationConfirmationPanel newInstance(
      Provider<OrderEntryConfirmationPanelHeader> orderEntryConfirmationPanelHeaderProvider,
      Provider<LiquidityConfirmationPanelDetail> liquidityConfirmationPanelDetailProvider,
      Provider<LiquidityConfirmationPanelFooter> liquidityConfirmationPanelFooterProvider,
      LiquidityPoolsManager liquidityPoolsManager) {
    return new LiquidityAllocationConfirmationPanel(orderEntryConfirmationPanelHeaderProvider, liquidityConfirmationPanelDetailProvider, liquidityConfirmationPanelFooterProvider, liquidityPoolsManager);
  }
}
