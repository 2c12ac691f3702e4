/*
 * Builds PairsActionButtons for Dagger. Each get() resolves the controller provider and constructs
 * a new button bar, while newInstance does the same from a controller that is already resolved.
 */
package tasty.desktop.trade.pairs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairsActionButtons_Factory implements Factory<PairsActionButtons> {
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  public PairsActionButtons_Factory(
      Provider<PairsTradingController> pairsTradingControllerProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
  }

  @Override
  public PairsActionButtons get() {
    // The provider is asked again on every call, never cached here.
    return newInstance(pairsTradingControllerProvider.get());
  }

  public static PairsActionButtons_Factory create(
      Provider<PairsTradingController> pairsTradingControllerProvider) {
    return new PairsActionButtons_Factory(pairsTradingControllerProvider);
  }

  public static PairsActionButtons newInstance(PairsTradingController pairsTradingController) {
    return new PairsActionButtons(pairsTradingController);
  }
}
