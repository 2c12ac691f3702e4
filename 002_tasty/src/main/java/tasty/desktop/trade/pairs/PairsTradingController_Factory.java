/*
 * Supplies PairsTradingController instances to Dagger from four providers. get() resolves the
 * manager, session and analytics providers right away, but passes the popup provider itself
 * through unresolved, so the controller can build its popup later. The static newInstance builds a
 * controller directly from values already in hand.
 */
package tasty.desktop.trade.pairs;

import com.cylania.net.AppSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.ui.orderentry.complex.PairsTradingEntryManager;

/**
 * The metadata records the Reusable scope and the absence of qualifiers that were declared on the
 * controller.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class PairsTradingController_Factory implements Factory<PairsTradingController> {
  private final Provider<PairsTradingEntryManager> pairsTradingEntryManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<PairsTradingPopup> pairsTradingPopupProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PairsTradingController_Factory(
      Provider<PairsTradingEntryManager> pairsTradingEntryManagerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<PairsTradingPopup> pairsTradingPopupProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.pairsTradingEntryManagerProvider = pairsTradingEntryManagerProvider;
    this.appSessionProvider = appSessionProvider;
    this.pairsTradingPopupProvider = pairsTradingPopupProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PairsTradingController get() {
    // Each call asks the providers again, so whether the arguments are shared depends on how those
    // providers are scoped.
    return newInstance(pairsTradingEntryManagerProvider.get(), appSessionProvider.get(), pairsTradingPopupProvider, analyticsManagerProvider.get());
  }

  public static PairsTradingController_Factory create(
      Provider<PairsTradingEntryManager> pairsTradingEntryManagerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<PairsTradingPopup> pairsTradingPopupProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PairsTradingController_Factory(pairsTradingEntryManagerProvider, appSessionProvider, pairsTradingPopupProvider, analyticsManagerProvider);
  }

  /**
   * Calls the injectable constructor with no extra logic, so it can be used without going through
   * any providers.
   */
  public static PairsTradingController newInstance(
      PairsTradingEntryManager pairsTradingEntryManager, AppSession appSession,
      Provider<PairsTradingPopup> pairsTradingPopupProvider, AnalyticsManager analyticsManager) {
    return new PairsTradingController(pairsTradingEntryManager, appSession, pairsTradingPopupProvider, analyticsManager);
  }
}
