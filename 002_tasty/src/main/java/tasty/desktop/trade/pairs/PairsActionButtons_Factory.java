/*
 * A Dagger factory for PairsActionButtons. get() takes a controller from its provider and hands it
 * to newInstance, so each call builds a new button bar.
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
public final class PairsActionButtons_Factory implements Factory<PairsActionButtons> {
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  public PairsActionButtons_Factory(Provider<PairsTradingController> pairsTradingControllerProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
  }

  @Override
  public PairsActionButtons get() {
    // Whether several bars share one controller depends on how the injected provider is bound, not
    // on this factory.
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
