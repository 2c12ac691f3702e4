/*
 * Supplies SelectedSecurityManager instances for Dagger by pulling each of its three dependencies
 * from a provider. The providers are stored at construction. Each get() fetches current values
 * from them and calls the manager's injected constructor, building a new manager on every call.
 * The static create() is a shorthand for the constructor.
 */
package com.cylania.desktop.manager;

import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.service.QuoteService;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectedSecurityManager_Factory implements Factory<SelectedSecurityManager> {
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  public SelectedSecurityManager_Factory(
      Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider) {
    // These asserts check the providers for null only when the JVM runs with assertions enabled;
    // otherwise a null provider fails later, inside get().
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert orderEntryLoadingStateProvider != null;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
  }

  @Override
  public SelectedSecurityManager get() {
    // Argument order must match the manager's constructor: quote service, loading state, then
    // preferences.
    return new SelectedSecurityManager(
        quoteServiceProvider.get(),
        orderEntryLoadingStateProvider.get(),
        desktopPreferencesProvider.get());
  }

  public static Factory<SelectedSecurityManager> create(
      Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider) {
    return new SelectedSecurityManager_Factory(
        quoteServiceProvider, orderEntryLoadingStateProvider, desktopPreferencesProvider);
  }
}
