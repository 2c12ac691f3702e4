/*
 * Dagger factory for LiquidityAllocationHeader that holds one provider per constructor argument.
 * get() resolves all five providers and passes them to newInstance, which calls the constructor.
 * The empty scope metadata records no scope, and this factory creates a new header, with its own
 * set of listeners, on every get().
 */
package tasty.desktop.trade.liquidity;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.header.TradeModesGroup;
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LiquidityAllocationHeader_Factory implements Factory<LiquidityAllocationHeader> {
  // Providers are stored unresolved, and nothing is fetched until get() runs.
  private final Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider;

  private final Provider<LiquidityAllocationEntryVisibilityState> visibilityStateProvider;

  private final Provider<TradeModesGroup> tradeModesGroupProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  public LiquidityAllocationHeader_Factory(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider,
      Provider<LiquidityAllocationEntryVisibilityState> visibilityStateProvider,
      Provider<TradeModesGroup> tradeModesGroupProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider) {
    this.liquidityPoolsManagerProvider = liquidityPoolsManagerProvider;
    this.visibilityStateProvider = visibilityStateProvider;
    this.tradeModesGroupProvider = tradeModesGroupProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
  }

  @Override
  public LiquidityAllocationHeader get() {
    // Arguments are resolved in constructor order: pools manager, visibility state, trade modes
    // group, selected security manager, order entry controller. An exception from any provider
    // ends the call before the header is built.
    return newInstance(liquidityPoolsManagerProvider.get(), visibilityStateProvider.get(), tradeModesGroupProvider.get(), selectedSecurityManagerProvider.get(), orderEntryControllerProvider.get());
  }

  public static LiquidityAllocationHeader_Factory create(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider,
      Provider<LiquidityAllocationEntryVisibilityState> visibilityStateProvider,
      Provider<TradeModesGroup> tradeModesGroupProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider) {
    // Static way to build the factory, which only forwards the five providers to the constructor.
    return new LiquidityAllocationHeader_Factory(liquidityPoolsManagerProvider, visibilityStateProvider, tradeModesGroupProvider, selectedSecurityManagerProvider, orderEntryControllerProvider);
  }

  public static LiquidityAllocationHeader newInstance(LiquidityPoolsManager liquidityPoolsManager,
      LiquidityAllocationEntryVisibilityState visibilityState, TradeModesGroup tradeModesGroup,
      SelectedSecurityManager selectedSecurityManager, OrderEntryController orderEntryController) {
    // Builds a header from ready instances without providers. Each call registers new listeners on
    // the shared managers and controller.
    return new LiquidityAllocationHeader(liquidityPoolsManager, visibilityState, tradeModesGroup, selectedSecurityManager, orderEntryController);
  }
}
