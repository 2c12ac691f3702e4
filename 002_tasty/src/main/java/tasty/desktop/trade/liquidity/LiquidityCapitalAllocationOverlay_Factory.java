/*
 * Dagger factory for LiquidityCapitalAllocationOverlay. get() resolves the pools manager,
 * visibility state and content service providers and passes them to newInstance, which calls the
 * constructor. No scope is recorded, and each get() builds a new overlay that starts its own
 * content fetch.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.tw.contentstack.CachingContentStackService;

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
public final class LiquidityCapitalAllocationOverlay_Factory implements Factory<LiquidityCapitalAllocationOverlay> {
  // Providers are kept unresolved until get() runs.
  private final Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider;

  private final Provider<LiquidityAllocationEntryVisibilityState> liquidityAllocationEntryVisibilityStateProvider;

  private final Provider<CachingContentStackService> contentStackServiceProvider;

  public LiquidityCapitalAllocationOverlay_Factory(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider,
      Provider<LiquidityAllocationEntryVisibilityState> liquidityAllocationEntryVisibilityStateProvider,
      Provider<CachingContentStackService> contentStackServiceProvider) {
    this.liquidityPoolsManagerProvider = liquidityPoolsManagerProvider;
    this.liquidityAllocationEntryVisibilityStateProvider = liquidityAllocationEntryVisibilityStateProvider;
    this.contentStackServiceProvider = contentStackServiceProvider;
  }

  @Override
  public LiquidityCapitalAllocationOverlay get() {
    // Arguments are resolved in constructor order. The overlay's constructor then asks the content
    // service for the disclaimer entry, so every call triggers that request again.
    return newInstance(liquidityPoolsManagerProvider.get(), liquidityAllocationEntryVisibilityStateProvider.get(), contentStackServiceProvider.get());
  }

  public static LiquidityCapitalAllocationOverlay_Factory create(
      Provider<LiquidityPoolsManager> liquidityPoolsManagerProvider,
      Provider<LiquidityAllocationEntryVisibilityState> liquidityAllocationEntryVisibilityStateProvider,
      Provider<CachingContentStackService> contentStackServiceProvider) {
    // Static way to build the factory, which only forwards the three providers.
    return new LiquidityCapitalAllocationOverlay_Factory(liquidityPoolsManagerProvider, liquidityAllocationEntryVisibilityStateProvider, contentStackServiceProvider);
  }

  public static LiquidityCapitalAllocationOverlay newInstance(
      LiquidityPoolsManager liquidityPoolsManager,
      LiquidityAllocationEntryVisibilityState liquidityAllocationEntryVisibilityState,
      CachingContentStackService contentStackService) {
    // Builds an overlay from ready instances; its buttons act on whichever visibility state and
    // pools manager are passed here.
    return new LiquidityCapitalAllocationOverlay(liquidityPoolsManager, liquidityAllocationEntryVisibilityState, contentStackService);
  }
}
