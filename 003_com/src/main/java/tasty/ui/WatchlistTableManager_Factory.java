/*
 * Builds WatchlistTableManager instances for Dagger from six providers. get() resolves every
 * provider on each call and passes the values to newInstance, which calls the injected
 * constructor. The factory caches nothing, so whether callers share one manager is decided by the
 * component. Each new manager creates its own table state, quote list and run-loop tasks, so two
 * managers built here subscribe quotes independently of each other.
 */
package tasty.ui;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.NestedWatchlistsManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WatchlistTableManager_Factory implements Factory<WatchlistTableManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  // Resolved on each get(); if the component scopes WatchlistPaginatedColumnsManager, every table
  // manager gets the same one.
  private final Provider<WatchlistPaginatedColumnsManager> paginatedColumnsManagerProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  private final Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider;

  // The wildcard lets a provider of any AppTwSession subtype be passed, and get() still yields an
  // AppTwSession for the constructor.
  private final Provider<? extends AppTwSession> twSessionProvider;

  public WatchlistTableManager_Factory(Provider<RunLoop> runLoopProvider, Provider<QuoteService> quoteServiceProvider, Provider<WatchlistPaginatedColumnsManager> paginatedColumnsManagerProvider, Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider, Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider, Provider<? extends AppTwSession> twSessionProvider) {
    this.runLoopProvider = runLoopProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.paginatedColumnsManagerProvider = paginatedColumnsManagerProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
    this.textBundleFactoryProvider = textBundleFactoryProvider;
    this.twSessionProvider = twSessionProvider;
  }

  // A manager built here shows nothing until a watchlist is selected on its table state.
  @Override
  public WatchlistTableManager get() {
    return newInstance(runLoopProvider.get(), quoteServiceProvider.get(), paginatedColumnsManagerProvider.get(), nestedWatchlistsManagerProvider.get(), textBundleFactoryProvider.get(), twSessionProvider.get());
  }

  // Only stores the providers; none of them is called until get().
  public static WatchlistTableManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<QuoteService> quoteServiceProvider, Provider<WatchlistPaginatedColumnsManager> paginatedColumnsManagerProvider, Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider, Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider, Provider<? extends AppTwSession> twSessionProvider) {
    return new WatchlistTableManager_Factory(runLoopProvider, quoteServiceProvider, paginatedColumnsManagerProvider, nestedWatchlistsManagerProvider, textBundleFactoryProvider, twSessionProvider);
  }

  // Constructs directly from ready values; get() goes through this path too.
  public static WatchlistTableManager newInstance(RunLoop runLoop, QuoteService quoteService, WatchlistPaginatedColumnsManager paginatedColumnsManager, NestedWatchlistsManager nestedWatchlistsManager, BouleColumnTextBundleFactory textBundleFactory, AppTwSession twSession) {
    return new WatchlistTableManager(runLoop, quoteService, paginatedColumnsManager, nestedWatchlistsManager, textBundleFactory, twSession);
  }
}
