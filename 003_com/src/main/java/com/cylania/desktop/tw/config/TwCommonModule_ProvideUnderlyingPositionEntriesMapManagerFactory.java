/*
 * Resolves the two stored providers in get(), selected accounts first and order statuses second,
 * and passes both managers to TwCommonModule.provideUnderlyingPositionEntriesMapManager. A null
 * result from the module method is rejected by Preconditions.checkNotNullFromProvides. No instance
 * is cached here, so each get() goes through the module method again.
 */
package com.cylania.desktop.tw.config;

import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;


/**
 * Factory for the underlying position entries map manager, built from the selected accounts and
 * order statuses.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory implements Factory<UnderlyingPositionEntriesMapManager> {
  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

  // Only stores the providers; neither manager is instantiated until get() is called.
  public TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider) {
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.underlyingOrderStatusesManagerProvider = underlyingOrderStatusesManagerProvider;
  }

  @Override
  public UnderlyingPositionEntriesMapManager get() {
    // Both dependencies are resolved on every call.
    return provideUnderlyingPositionEntriesMapManager(selectedAccountsManagerProvider.get(), underlyingOrderStatusesManagerProvider.get());
  }

  public static TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory create(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider) {
    return new TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory(selectedAccountsManagerProvider, underlyingOrderStatusesManagerProvider);
  }

  // Callable directly with existing managers; it adds only the null check on the module's return
  // value.
  public static UnderlyingPositionEntriesMapManager provideUnderlyingPositionEntriesMapManager(
      SelectedAccountsManager selectedAccountsManager,
      UnderlyingOrderStatusesManager underlyingOrderStatusesManager) {
    return Preconditions.checkNotNullFromProvides(TwCommonModule.provideUnderlyingPositionEntriesMapManager(selectedAccountsManager, underlyingOrderStatusesManager));
  }
}
