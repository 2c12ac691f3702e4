/*
 * Creates PairsTradingController instances for injection. get() resolves the entry manager and the
 * app session from their providers on every call, but passes the popup provider on unresolved, so
 * the controller can build its popup later. The static create and newInstance helpers build a
 * factory or a controller directly from the given arguments.
 */
package tasty.desktop.trade.pairs;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.PairsTradingEntryManager;

public final class PairsTradingController_Factory implements Factory<PairsTradingController> {
  private final Provider<PairsTradingEntryManager> pairsTradingEntryManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<PairsTradingPopup> pairsTradingPopupProvider;

  public PairsTradingController_Factory(
      Provider<PairsTradingEntryManager> pairsTradingEntryManagerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<PairsTradingPopup> pairsTradingPopupProvider) {
    this.pairsTradingEntryManagerProvider = pairsTradingEntryManagerProvider;
    this.appSessionProvider = appSessionProvider;
    this.pairsTradingPopupProvider = pairsTradingPopupProvider;
  }

  @Override
  public PairsTradingController get() {
    // Only the popup provider is handed over as a provider; the other two dependencies are
    // resolved now because the controller's constructor needs them at once.
    return newInstance(pairsTradingEntryManagerProvider.get(), appSessionProvider.get(), pairsTradingPopupProvider);
  }

  public static PairsTradingController_Factory create(
      Provider<PairsTradingEntryManager> pairsTradingEntryManagerProvider,
      Provider<AppSession> appSessionProvider,
      Provider<PairsTradingPopup> pairsTradingPopupProvider) {
    return new PairsTradingController_Factory(pairsTradingEntryManagerProvider, appSessionProvider, pairsTradingPopupProvider);
  }

  public static PairsTradingController newInstance(
      PairsTradingEntryManager pairsTradingEntryManager, AppSession appSession,
      Provider<PairsTradingPopup> pairsTradingPopupProvider) {
    // Builds a fresh controller on each call; any reuse of instances is decided by whoever calls
    // the factory.
    return new PairsTradingController(pairsTradingEntryManager, appSession, pairsTradingPopupProvider);
  }
}
