/*
 * Dagger factory that builds a PairsHeader, taking the PairsTradingController from its provider.
 */
package tasty.desktop.trade.pairs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairsHeader_Factory implements Factory<PairsHeader> {
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  public PairsHeader_Factory(Provider<PairsTradingController> pairsTradingControllerProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
  }

  @Override
  public PairsHeader get() {
    // Resolves the controller from the provider on each call and always constructs a new
    // PairsHeader, so every get returns a distinct header.
    return newInstance(pairsTradingControllerProvider.get());
  }

  public static PairsHeader_Factory create(
      Provider<PairsTradingController> pairsTradingControllerProvider) {
    return new PairsHeader_Factory(pairsTradingControllerProvider);
  }

  public static PairsHeader newInstance(PairsTradingController pairsTradingController) {
    return new PairsHeader(pairsTradingController);
  }
}
