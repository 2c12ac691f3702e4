/*
 * Supplies SymbolSearchManager for dependency injection. It resolves the six constructor arguments
 * from their providers each time get() is called, so each new manager receives whatever the
 * providers return at that moment.
 */
package tasty.ui;

import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.refinitiv.CachingRefinitivResearchService;
import com.cylania.tw.service.TwSymbolSearchService;
import com.cylania.ui.manager.NestedWatchlistsManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SymbolSearchManager; each get() builds a new instance, scoping is left to the component.
 */
public final class SymbolSearchManager_Factory implements Factory<SymbolSearchManager> {
  /**
   * Each field holds a provider, not a value, so nothing is looked up until an instance is
   * requested.
   */
  private final Provider<AppSession> appSessionProvider;

  /**
   * Wildcard so a provider of any AppTwSession subtype can be passed; the value reaches the
   * manager typed as AppTwSession.
   */
  private final Provider<? extends AppTwSession> appTwSessionProvider;

  private final Provider<TwSymbolSearchService> symbolSearchServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<CachingRefinitivResearchService> researchServiceProvider;

  /**
   * Only stores the providers; no service is resolved and no manager is built here.
   */
  public SymbolSearchManager_Factory(Provider<AppSession> appSessionProvider,
      Provider<? extends AppTwSession> appTwSessionProvider,
      Provider<TwSymbolSearchService> symbolSearchServiceProvider, Provider<RunLoop> runLoopProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<CachingRefinitivResearchService> researchServiceProvider) {
    this.appSessionProvider = appSessionProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.symbolSearchServiceProvider = symbolSearchServiceProvider;
    this.runLoopProvider = runLoopProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
    this.researchServiceProvider = researchServiceProvider;
  }

  @Override
  public SymbolSearchManager get() {
    // Resolves every provider, even those whose values the manager does not keep, in the
    // constructor's parameter order, then delegates to newInstance.
    return newInstance(appSessionProvider.get(), appTwSessionProvider.get(), symbolSearchServiceProvider.get(),
        runLoopProvider.get(), nestedWatchlistsManagerProvider.get(), researchServiceProvider.get());
  }

  /**
   * Static entry point for callers holding providers; it behaves the same as calling the
   * constructor.
   */
  public static SymbolSearchManager_Factory create(Provider<AppSession> appSessionProvider,
      Provider<? extends AppTwSession> appTwSessionProvider,
      Provider<TwSymbolSearchService> symbolSearchServiceProvider, Provider<RunLoop> runLoopProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<CachingRefinitivResearchService> researchServiceProvider) {
    return new SymbolSearchManager_Factory(appSessionProvider, appTwSessionProvider, symbolSearchServiceProvider,
        runLoopProvider, nestedWatchlistsManagerProvider, researchServiceProvider);
  }

  /**
   * Builds directly from already resolved dependencies, bypassing the providers; the argument
   * order must match the manager's constructor.
   */
  public static SymbolSearchManager newInstance(AppSession appSession, AppTwSession appTwSession,
      TwSymbolSearchService symbolSearchService, RunLoop runLoop,
      NestedWatchlistsManager nestedWatchlistsManager, CachingRefinitivResearchService researchService) {
    return new SymbolSearchManager(appSession, appTwSession, symbolSearchService, runLoop,
        nestedWatchlistsManager, researchService);
  }
}
