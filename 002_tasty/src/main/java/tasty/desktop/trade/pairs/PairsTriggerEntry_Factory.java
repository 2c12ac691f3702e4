/*
 * Supplies PairsTriggerEntry instances to Dagger. get() resolves the controller from its provider
 * and passes it to newInstance, which calls the constructor. No scope is recorded, so each get()
 * builds a new entry. Whether entries share a controller depends on how that controller is bound.
 */
package tasty.desktop.trade.pairs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PairsTriggerEntry_Factory implements Factory<PairsTriggerEntry> {
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  public PairsTriggerEntry_Factory(
      Provider<PairsTradingController> pairsTradingControllerProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
  }

  @Override
  public PairsTriggerEntry get() {
    // The controller is fetched on every call, not when the factory is built.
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
