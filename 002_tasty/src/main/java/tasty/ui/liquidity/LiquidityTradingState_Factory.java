/*
 * Lets the injection graph make LiquidityTradingState objects: the factory keeps a provider of
 * SelectedSecurityManager and hands one manager from it to the LiquidityTradingState constructor
 * on each call.
 */
package tasty.ui.liquidity;

import com.cylania.ui.manager.SelectedSecurityManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds LiquidityTradingState from its providers; each get() constructs a new instance.
 */
public final class LiquidityTradingState_Factory implements Factory<LiquidityTradingState> {
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  public LiquidityTradingState_Factory(Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  @Override
  public LiquidityTradingState get() {
    // The provider is asked again on every call, so whether two states share one
    // SelectedSecurityManager depends on how that provider is bound.
    return newInstance(selectedSecurityManagerProvider.get());
  }

  public static LiquidityTradingState_Factory create(Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new LiquidityTradingState_Factory(selectedSecurityManagerProvider);
  }

  /**
   * Builds the state straight from a manager the caller already has, with no provider involved.
   */
  public static LiquidityTradingState newInstance(SelectedSecurityManager selectedSecurityManager) {
    return new LiquidityTradingState(selectedSecurityManager);
  }
}
