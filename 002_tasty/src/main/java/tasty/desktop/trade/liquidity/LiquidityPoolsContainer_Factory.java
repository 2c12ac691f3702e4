/*
 * Builds LiquidityPoolsContainer instances for the Dagger graph from one provider per constructor
 * argument. The static create method wires the providers into a factory. get resolves them and
 * delegates to newInstance, which calls the constructor in the same argument order.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.SelectedSecurityManager;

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
public final class LiquidityPoolsContainer_Factory implements Factory<LiquidityPoolsContainer> {
  // One provider per constructor parameter, stored in constructor order; all but the last are
  // resolved on each get call.
  private final Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider;

  private final Provider<LiquidityWorkingAllocationsView> liquidityWorkingAllocationsViewProvider;

  private final Provider<LiquidityPositionsView> liquidityPositionsViewProvider;

  private final Provider<LiquidityAllocationEntryPanel> liquidityAllocationEntryPanelProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<FuturesEnableAlert> futuresEnableAlertProvider;

  // Kept as a provider and passed through unresolved, because the container's constructor takes
  // the provider and calls get on it itself.
  private final Provider<LiquidityCapitalAllocationOverlay> liquidityCapitalAllocationPaneProvider;

  // Only stores the providers; nothing is resolved until get is called.
  public LiquidityPoolsContainer_Factory(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider,
      Provider<LiquidityWorkingAllocationsView> liquidityWorkingAllocationsViewProvider,
      Provider<LiquidityPositionsView> liquidityPositionsViewProvider,
      Provider<LiquidityAllocationEntryPanel> liquidityAllocationEntryPanelProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<FuturesEnableAlert> futuresEnableAlertProvider,
      Provider<LiquidityCapitalAllocationOverlay> liquidityCapitalAllocationPaneProvider) {
    this.liquidityPoolsManagerProvider = liquidityPoolsManagerProvider;
    this.liquidityWorkingAllocationsViewProvider = liquidityWorkingAllocationsViewProvider;
    this.liquidityPositionsViewProvider = liquidityPositionsViewProvider;
    this.liquidityAllocationEntryPanelProvider = liquidityAllocationEntryPanelProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.futuresEnableAlertProvider = futuresEnableAlertProvider;
    this.liquidityCapitalAllocationPaneProvider = liquidityCapitalAllocationPaneProvider;
  }

  @Override
  public LiquidityPoolsContainer get() {
    // Calls get on seven providers, in parameter order, each time a container is requested, and
    // hands over the overlay provider as is. Whether repeated calls share instances depends on how
    // each provider is bound.
    return newInstance(liquidityPoolsManagerProvider.get(), liquidityWorkingAllocationsViewProvider.get(), liquidityPositionsViewProvider.get(), liquidityAllocationEntryPanelProvider.get(), selectedSecurityManagerProvider.get(), appTwSessionProvider.get(), futuresEnableAlertProvider.get(), liquidityCapitalAllocationPaneProvider);
  }

  // Same as calling the constructor, offered as a static entry point for building the factory.
  public static LiquidityPoolsContainer_Factory create(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider,
      Provider<LiquidityWorkingAllocationsView> liquidityWorkingAllocationsViewProvider,
      Provider<LiquidityPositionsView> liquidityPositionsViewProvider,
      Provider<LiquidityAllocationEntryPanel> liquidityAllocationEntryPanelProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<FuturesEnableAlert> futuresEnableAlertProvider,
      Provider<LiquidityCapitalAllocationOverlay> liquidityCapitalAllocationPaneProvider) {
    return new LiquidityPoolsContainer_Factory(liquidityPoolsManagerProvider, liquidityWorkingAllocationsViewProvider, liquidityPositionsViewProvider, liquidityAllocationEntryPanelProvider, selectedSecurityManagerProvider, appTwSessionProvider, futuresEnableAlertProvider, liquidityCapitalAllocationPaneProvider);
  }

  // Builds a container from already resolved dependencies, with only the overlay still passed as a
  // provider, so callers can construct it without going through get.
  public static LiquidityPoolsContainer newInstance(LiquidityPoolsManager liquidityPoolsManager,
      LiquidityWorkingAllocationsView liquidityWorkingAllocationsView,
      LiquidityPositionsView liquidityPositionsView, LiquidityAllocationEntryPanel liquidityAllocationEntryPanel,
      SelectedSecurityManager selectedSecurityManager, AppTwSession appTwSession,
      FuturesEnableAlert futuresEnableAlert,
      Provider<LiquidityCapitalAllocationOverlay> liquidityCapitalAllocationPaneProvider) {
    // The argument order matches the LiquidityPoolsContainer constructor exactly. Changing that
    // constructor means changing this call, get, create and the fields together.
    return new LiquidityPoolsContainer(liquidityPoolsManager, liquidityWorkingAllocationsView, liquidityPositionsView, liquidityAllocationEntryPanel, selectedSecurityManager, appTwSession, futuresEnableAlert, liquidityCapitalAllocationPaneProvider);
  }
}
