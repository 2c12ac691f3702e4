/*
 * Dagger factory that builds a PairsTriggerEntry from a single PairsTradingController provider.
 * Each get() call resolves the controller and constructs the entry through newInstance, which can
 * also be called directly with a controller.
 */
package tasty.desktop.trade.pairs;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "PMD.UnusedPrivateField",
    "deprecation"
})
public final class PairsTriggerEntry_Factory implements Factory<PairsTriggerEntry> {
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  public PairsTriggerEntry_Factory(Provider<PairsTradingController> pairsTradingControllerProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
  }

  @Override
  public PairsTriggerEntry get() {
    // A new entry on every call; this factory caches no instance.
    return newInstance(pairsTradingControllerProvider.get());
  }

  public static PairsTriggerEntry_Factory create(
      Provider<PairsTradingController> pairsTradingControllerProvider) {
    return new PairsTriggerEntry_Factory(pairsTradingControllerProvider);
  }

  public static PairsTriggerEntry newInstance(PairsTradingController pairsTradingController) {
    return new PairsTriggerEntry(pairsTradingController);
  }
}
