/*
 * Builds OptionChainTableView instances for dependency injection from one provider per constructor
 * argument. get() resolves the providers at call time and passes the results to newInstance. The
 * column-factory provider is passed through unresolved, because the view's constructor calls get()
 * on it once itself. create builds the factory from the providers, and newInstance calls the
 * view's constructor directly with values already in hand.
 */
package com.cylania.desktop.trade.table;

import com.cylania.desktop.trade.table.control.OptionExpirationOverlayFactory;
import com.cylania.desktop.trade.table.model.ProTableColumnFactory;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.orderentry.OrderEntryFocusManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OptionChainTableView_Factory implements Factory<OptionChainTableView> {
  // One provider per constructor parameter, kept so each get() call can look up its dependencies
  // afresh.
  private final Provider<ProTableController> proTableControllerProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesSupplierProvider;

  private final Provider<ProTableColumnFactory> columnFactoryProvider;

  private final Provider<OptionExpirationOverlayFactory> optionExpirationOverlayFactoryProvider;

  public OptionChainTableView_Factory(Provider<ProTableController> proTableControllerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesSupplierProvider,
      Provider<ProTableColumnFactory> columnFactoryProvider,
      Provider<OptionExpirationOverlayFactory> optionExpirationOverlayFactoryProvider) {
    this.proTableControllerProvider = proTableControllerProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.orderEntryFocusManagerProvider = orderEntryFocusManagerProvider;
    this.desktopPreferencesSupplierProvider = desktopPreferencesSupplierProvider;
    this.columnFactoryProvider = columnFactoryProvider;
    this.optionExpirationOverlayFactoryProvider = optionExpirationOverlayFactoryProvider;
  }

  // Nothing is cached here: each call builds a new view with new lookups from the providers.
  @Override
  public OptionChainTableView get() {
    // columnFactoryProvider is handed over as a provider, matching the view's constructor, which
    // takes a Provider rather than a resolved factory.
    return newInstance(proTableControllerProvider.get(), selectedSecurityManagerProvider.get(), orderEntryFocusManagerProvider.get(), desktopPreferencesSupplierProvider.get(), columnFactoryProvider, optionExpirationOverlayFactoryProvider.get());
  }

  // Static equivalent of the constructor, taking the same six providers in the same order.
  public static OptionChainTableView_Factory create(
      Provider<ProTableController> proTableControllerProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesSupplierProvider,
      Provider<ProTableColumnFactory> columnFactoryProvider,
      Provider<OptionExpirationOverlayFactory> optionExpirationOverlayFactoryProvider) {
    return new OptionChainTableView_Factory(proTableControllerProvider, selectedSecurityManagerProvider, orderEntryFocusManagerProvider, desktopPreferencesSupplierProvider, columnFactoryProvider, optionExpirationOverlayFactoryProvider);
  }

  // Builds a view directly from resolved dependencies, without going through the providers, except
  // for the column factory, which is still a provider.
  public static OptionChainTableView newInstance(ProTableController proTableController,
      SelectedSecurityManager selectedSecurityManager,
      OrderEntryFocusManager orderEntryFocusManager,
      Supplier<RemoteDesktopPreferences> desktopPreferencesSupplier,
      Provider<ProTableColumnFactory> columnFactoryProvider,
      OptionExpirationOverlayFactory optionExpirationOverlayFactory) {
    return new OptionChainTableView(proTableController, selectedSecurityManager, orderEntryFocusManager, desktopPreferencesSupplier, columnFactoryProvider, optionExpirationOverlayFactory);
  }
}
