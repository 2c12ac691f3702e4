/*
 * Builds WatchlistPaginatedColumnsManager instances for Dagger from three providers. get() asks
 * each provider for a value on every call and hands the values to newInstance, which calls the
 * constructor directly. The factory keeps no instance of its own, so any sharing of one manager
 * comes from the component around it. create() only wraps the providers, and nothing is resolved
 * until get() runs.
 */
package tasty.ui;

import com.cylania.runloop.RunLoop;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WatchlistPaginatedColumnsManager_Factory implements Factory<WatchlistPaginatedColumnsManager> {
  // Held unresolved and read once per get(), so each built manager gets whatever the provider
  // returns at that moment.
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BouleColumnMetaFactory> metaFactoryProvider;

  private final Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider;

  public WatchlistPaginatedColumnsManager_Factory(Provider<RunLoop> runLoopProvider, Provider<BouleColumnMetaFactory> metaFactoryProvider, Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.metaFactoryProvider = metaFactoryProvider;
    this.textBundleFactoryProvider = textBundleFactoryProvider;
  }

  @Override
  public WatchlistPaginatedColumnsManager get() {
    return newInstance(runLoopProvider.get(), metaFactoryProvider.get(), textBundleFactoryProvider.get());
  }

  public static WatchlistPaginatedColumnsManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<BouleColumnMetaFactory> metaFactoryProvider, Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider) {
    return new WatchlistPaginatedColumnsManager_Factory(runLoopProvider, metaFactoryProvider, textBundleFactoryProvider);
  }

  // Builds the manager straight from values that are already resolved, bypassing the providers.
  public static WatchlistPaginatedColumnsManager newInstance(RunLoop runLoop, BouleColumnMetaFactory metaFactory, BouleColumnTextBundleFactory textBundleFactory) {
    return new WatchlistPaginatedColumnsManager(runLoop, metaFactory, textBundleFactory);
  }
}
