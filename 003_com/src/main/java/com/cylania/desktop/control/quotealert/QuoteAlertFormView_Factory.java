/*
 * Dagger Factory that builds QuoteAlertFormView from three providers. get() resolves the
 * controller and the alerts manager when it is called, but passes the SymbolSearchField provider
 * through unresolved, so the view calls get() on it inside its own constructor. create wraps the
 * providers in a new factory, and newInstance calls the constructor directly with dependencies
 * already in hand.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.ui.manager.QuoteAlertsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuoteAlertFormView_Factory implements Factory<QuoteAlertFormView> {
  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

  private final Provider<SymbolSearchField> symbolSearchFieldProvider;

  public QuoteAlertFormView_Factory(
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.quoteAlertsManagerProvider = quoteAlertsManagerProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
  }

  /**
   * Each call constructs a new view; nothing is cached here.
   */
  @Override
  public QuoteAlertFormView get() {
    return newInstance(
        selectedSecurityControllerProvider.get(),
        quoteAlertsManagerProvider.get(),
        symbolSearchFieldProvider);
  }

  public static QuoteAlertFormView_Factory create(
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new QuoteAlertFormView_Factory(
        selectedSecurityControllerProvider,
        quoteAlertsManagerProvider,
        symbolSearchFieldProvider);
  }

  /**
   * Bypasses the providers for the controller and the manager and takes instances the caller has
   * already obtained.
   */
  public static QuoteAlertFormView newInstance(
      SelectedSecurityController selectedSecurityController,
      QuoteAlertsManager quoteAlertsManager,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new QuoteAlertFormView(
        selectedSecurityController,
        quoteAlertsManager,
        symbolSearchFieldProvider);
  }
}
