/*
 * Dagger factory for PairsChartPopup. get() resolves the controller and the session at call time,
 * but it passes the chart provider through unresolved, so the popup's constructor decides when to
 * obtain its chart.
 */
package tasty.desktop.trade.pairs;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairsChartPopup_Factory implements Factory<PairsChartPopup> {
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<PairsChart> pairsChartProvider;

  public PairsChartPopup_Factory(Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<AppSession> appSessionProvider, Provider<PairsChart> pairsChartProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
    this.appSessionProvider = appSessionProvider;
    this.pairsChartProvider = pairsChartProvider;
  }

  @Override
  public PairsChartPopup get() {
    // Each call builds a new popup, and it does not cache the instance.
    return newInstance(pairsTradingControllerProvider.get(), appSessionProvider.get(), pairsChartProvider);
  }

  /**
   * Wraps the three providers without resolving any of them.
   */
  public static PairsChartPopup_Factory create(
      Provider<PairsTradingController> pairsTradingControllerProvider, Provider<AppSession> appSessionProvider,
      Provider<PairsChart> pairsChartProvider) {
    return new PairsChartPopup_Factory(pairsTradingControllerProvider, appSessionProvider, pairsChartProvider);
  }

  /**
   * Builds a popup directly from values already resolved, bypassing the providers for the
   * controller and the session.
   */
  public static PairsChartPopup newInstance(PairsTradingController pairsTradingController, AppSession appSession,
      Provider<PairsChart> pairsChartProvider) {
    return new PairsChartPopup(pairsTradingController, appSession, pairsChartProvider);
  }
}
