package com.cylania.desktop.tw.config;

import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.ui.orderstatus.UnderlyingOrderStatusesManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

/**
 * Factory for the underlying position entries map manager, built from the selected accounts, order
 * statuses and the wrapped futures contract helper.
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

  private final Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider;

  public TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider) {
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.underlyingOrderStatusesManagerProvider = underlyingOrderStatusesManagerProvider;
    this.futuresContractHelperProvider = futuresContractHelperProvider;
  }

  @Override
  public UnderlyingPositionEntriesMapManager get() {
    // Each get resolves all three dependencies and calls the module method again; any caching of
    // the result depends on the component's scoping, not on this factory.
    return provideUnderlyingPositionEntriesMapManager(selectedAccountsManagerProvider.get(), underlyingOrderStatusesManagerProvider.get(), futuresContractHelperProvider.get());
  }

  public static TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory create(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<UnderlyingOrderStatusesManager> underlyingOrderStatusesManagerProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider) {
    return new TwCommonModule_ProvideUnderlyingPositionEntriesMapManagerFactory(selectedAccountsManagerProvider, underlyingOrderStatusesManagerProvider, futuresContractHelperProvider);
  }

  // The wrapped helper type must match the module method's parameter exactly, or this call no
  // longer compiles.
  public static UnderlyingPositionEntriesMapManager provideUnderlyingPositionEntriesMapManager(
      SelectedAccountsManager selectedAccountsManager,
      UnderlyingOrderStatusesManager underlyingOrderStatusesManager,
      FuturesContractHelper.Wrapped futuresContractHelper) {
    // A null return from the module method fails here rather than being injected.
    return Preconditions.checkNotNullFromProvides(TwCommonModule.provideUnderlyingPositionEntriesMapManager(selectedAccountsManager, underlyingOrderStatusesManager, futuresContractHelper));
  }
}
