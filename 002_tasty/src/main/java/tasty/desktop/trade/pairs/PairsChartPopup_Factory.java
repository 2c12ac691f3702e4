/*
 * A Dagger factory for PairsChartPopup. get() resolves the trading controller and the app session
 * at once but passes the PairsChart provider through unresolved, so the popup can create its chart
 * instances itself. Each get() call builds a new popup.
 */
package tasty.desktop.trade.pairs;

import com.cylania.net.AppSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PairsChartPopup_Factory implements Factory<PairsChartPopup> {
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  private final Provider<AppSession> appSessionProvider;

  /**
   * Never resolved here; PairsChart has its own factory, which this provider may lead to.
   */
  private final Provider<PairsChart> pairsChartProvider;

  public PairsChartPopup_Factory(Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<AppSession> appSessionProvider, Provider<PairsChart> pairsChartProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
    this.appSessionProvider = appSessionProvider;
    this.pairsChartProvider = pairsChartProvider;
  }

  @Override
  public PairsChartPopup get() {
    // The controller and session are fixed when the popup is built, while chart creation is left
    // to the popup.
    return newInstance(pairsTradingControllerProvider.get(), appSessionProvider.get(), pairsChartProvider);
  }

  public static PairsChartPopup_Factory create(
      Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<AppSession> appSessionProvider, Provider<PairsChart> pairsChartProvider) {
    return new PairsChartPopup_Factory(pairsTradingControllerProvider, appSessionProvider, pairsChartProvider);
  }

  public static PairsChartPopup newInstance(PairsTradingController pairsTradingController,
      AppSession appSession, Provider<PairsChart> pairsChartProvider) {
    return new PairsChartPopup(pairsTradingController, appSession, pairsChartProvider);
  }
}
