/*
 * Dagger factory that builds the UnderlyingPositionEntriesMapManager. It holds providers for its
 * two dependencies. On get() it pulls one instance from each provider and passes them through a
 * static method to the module's provider method, which rejects a null result.
 */
package com.cylania.desktop.tw.config;

import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory implements Factory<UnderlyingPositionEntriesMapManager> {
  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider;

  public TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider) {
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.underlyingOrderStatusesManagerProvider = underlyingOrderStatusesManagerProvider;
  }

  @Override
  public UnderlyingPositionEntriesMapManager get() {
    // Each get() calls both providers and the module method again, so one instance per session
    // comes only from a scope applied by the component that wraps this factory.
    return provideUnderlyingPositionEntriesMapManager(selectedAccountsManagerProvider.get(), underlyingOrderStatusesManagerProvider.get());
  }

  // Static construction path used by the component when wiring the factory.
  public static TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory create(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider) {
    return new TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory(selectedAccountsManagerProvider, underlyingOrderStatusesManagerProvider);
  }

  public static UnderlyingPositionEntriesMapManager provideUnderlyingPositionEntriesMapManager(
      SelectedAccountsManager selectedAccountsManager,
      UnderlyingOrderStatusesManager underlyingOrderStatusesManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers always receive a non-null manager.
    return Preconditions.checkNotNullFromProvides(TwCommonModule.provideUnderlyingPositionEntriesMapManager(selectedAccountsManager, underlyingOrderStatusesManager));
  }
}
