/*
 * A Dagger factory for PairsHeader. get() takes a controller from its provider and passes it to
 * newInstance, so every call builds a new header around whichever controller the binding yields.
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
public final class PairsHeader_Factory implements Factory<PairsHeader> {
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  public PairsHeader_Factory(Provider<PairsTradingController> pairsTradingControllerProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
  }

  @Override
  public PairsHeader get() {
    // No caching here; two calls give two headers.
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
