/*
 * Builds AccountTablePaginatedColumnsManager for Dagger. get() resolves the run loop, meta factory
 * and text bundle factory providers and hands them to newInstance, which calls the constructor.
 * The manager's columns are fixed in that constructor, so every instance built here pages over the
 * same AccountColumnType list.
 */
package tasty.ui.account;

import com.cylania.runloop.RunLoop;
import dagger.internal.Factory;
import javax.inject.Provider;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

/**
 * Dagger factory for AccountTablePaginatedColumnsManager; each get() builds a new instance, scoping is left to the component.
 */
public final class AccountTablePaginatedColumnsManager_Factory implements Factory<AccountTablePaginatedColumnsManager> {
  /**
   * Providers are held unresolved and read again on each get().
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BouleColumnMetaFactory> metaFactoryProvider;

  private final Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider;

  public AccountTablePaginatedColumnsManager_Factory(Provider<RunLoop> runLoopProvider, Provider<BouleColumnMetaFactory> metaFactoryProvider, Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.metaFactoryProvider = metaFactoryProvider;
    this.textBundleFactoryProvider = textBundleFactoryProvider;
  }

  @Override
  public AccountTablePaginatedColumnsManager get() {
    return newInstance(runLoopProvider.get(), metaFactoryProvider.get(), textBundleFactoryProvider.get());
  }

  /**
   * Stores the providers only; nothing is built until get() runs.
   */
  public static AccountTablePaginatedColumnsManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<BouleColumnMetaFactory> metaFactoryProvider, Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider) {
    return new AccountTablePaginatedColumnsManager_Factory(runLoopProvider, metaFactoryProvider, textBundleFactoryProvider);
  }

  /**
   * Constructs directly from resolved values; get() uses this path.
   */
  public static AccountTablePaginatedColumnsManager newInstance(RunLoop runLoop, BouleColumnMetaFactory metaFactory, BouleColumnTextBundleFactory textBundleFactory) {
    return new AccountTablePaginatedColumnsManager(runLoop, metaFactory, textBundleFactory);
  }
}
