/*
 * Builds ProTableController from ten Provider objects, one for each constructor parameter. The
 * static create() wraps the providers in a factory. Each get() asks every provider for a value and
 * passes the values, in constructor order, to a new controller. Nothing is cached here, so two
 * get() calls give two separate controllers, and any single-instance scoping must come from
 * whatever wraps this factory.
 */
package com.cylania.desktop.trade.table;

import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.trade.EarningsIndicatorAdapter;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.manager.OptionLegsManager;
import com.cylania.service.QuoteService;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.ui.orderEntry.table.TableExpirationRangeState;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, which are set once in the constructor and read on every
 * get().
 */
public final class ProTableController_Factory implements Factory<ProTableController> {
  /**
   * One provider per controller constructor parameter, declared in the same order as that
   * constructor lists them.
   */
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<TableExpirationRangeState> expirationRangeStateProvider;

  private final Provider<OptionLegsManager> optionLegsManagerProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<EarningsIndicatorAdapter> earningsIndicatorAdapterProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public ProTableController_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<TableExpirationRangeState> expirationRangeStateProvider,
      Provider<OptionLegsManager> optionLegsManagerProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<EarningsIndicatorAdapter> earningsIndicatorAdapterProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // only fails later, with a NullPointerException in get().
    assert orderEntryControllerProvider != null;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert expirationRangeStateProvider != null;
    this.expirationRangeStateProvider = expirationRangeStateProvider;
    assert optionLegsManagerProvider != null;
    this.optionLegsManagerProvider = optionLegsManagerProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    assert unifiedAccountsManagerProvider != null;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    assert earningsIndicatorAdapterProvider != null;
    this.earningsIndicatorAdapterProvider = earningsIndicatorAdapterProvider;
    assert selectedSecurityManagerProvider != null;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    assert quotePriceRangeStateProvider != null;
    this.quotePriceRangeStateProvider = quotePriceRangeStateProvider;
  }

  @Override
  public ProTableController get() {
    // Argument order must match the ProTableController constructor exactly. The
    // EarningsIndicatorAdapter, eighth here, is not kept by the controller; it is used only to
    // build the earnings indicator controller.
    return new ProTableController(
        orderEntryControllerProvider.get(),
        quoteServiceProvider.get(),
        expirationRangeStateProvider.get(),
        optionLegsManagerProvider.get(),
        asyncTaskServiceProvider.get(),
        desktopPreferencesProvider.get(),
        unifiedAccountsManagerProvider.get(),
        earningsIndicatorAdapterProvider.get(),
        selectedSecurityManagerProvider.get(),
        quotePriceRangeStateProvider.get());
  }

  /**
   * Behaves like the constructor but is typed as Factory, so callers depend only on that
   * interface.
   */
  public static Factory<ProTableController> create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<TableExpirationRangeState> expirationRangeStateProvider,
      Provider<OptionLegsManager> optionLegsManagerProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<EarningsIndicatorAdapter> earningsIndicatorAdapterProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider) {
    return new ProTableController_Factory(
        orderEntryControllerProvider,
        quoteServiceProvider,
        expirationRangeStateProvider,
        optionLegsManagerProvider,
        asyncTaskServiceProvider,
        desktopPreferencesProvider,
        unifiedAccountsManagerProvider,
        earningsIndicatorAdapterProvider,
        selectedSecurityManagerProvider,
        quotePriceRangeStateProvider);
  }
}
