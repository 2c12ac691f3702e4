/*
 * Implements Dagger's Factory for the pairs equations manager. It keeps one provider per
 * constructor argument, and on each get() it asks every provider for a value and passes the values
 * to newInstance. create() is the static way to build the factory from providers, and
 * newInstance() builds the manager from values already at hand. The manager class carries
 * @Singleton, but this factory keeps no instance of its own, so get() by itself constructs a new
 * manager on every call.
 */
package tasty.ui.orderentry.complex;

import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.tw.service.TwPairsWatchlistService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds PairsTradingEquationListsManager from its providers; each get() constructs a new instance.
 */
public final class PairsTradingEquationListsManager_Factory implements Factory<PairsTradingEquationListsManager> {
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<? extends AppSession> appSessionProvider;
  private final Provider<TwPairsWatchlistService> pairsWatchlistServiceProvider;

  public PairsTradingEquationListsManager_Factory(Provider<RunLoop> runLoopProvider, Provider<? extends AppSession> appSessionProvider, Provider<TwPairsWatchlistService> pairsWatchlistServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
    this.pairsWatchlistServiceProvider = pairsWatchlistServiceProvider;
  }

  @Override
  public PairsTradingEquationListsManager get() {
    // The providers are read in constructor order (run loop, session, watchlist service), which is
    // the order newInstance hands straight to the manager's constructor.
    return newInstance(runLoopProvider.get(), appSessionProvider.get(), pairsWatchlistServiceProvider.get());
  }

  public static PairsTradingEquationListsManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<? extends AppSession> appSessionProvider, Provider<TwPairsWatchlistService> pairsWatchlistServiceProvider) {
    return new PairsTradingEquationListsManager_Factory(runLoopProvider, appSessionProvider, pairsWatchlistServiceProvider);
  }

  public static PairsTradingEquationListsManager newInstance(RunLoop runLoop, AppSession appSession, TwPairsWatchlistService pairsWatchlistService) {
    return new PairsTradingEquationListsManager(runLoop, appSession, pairsWatchlistService);
  }
}
