/*
 * Dagger factory that builds QuoteAlertFormView from three providers. get resolves the selection
 * controller and the alert manager on every call, but passes the SymbolSearchField provider
 * itself, so the view creates its own field instance.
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

  @Override
  public QuoteAlertFormView get() {
    // The symbol field provider is passed as is, not resolved here; the view calls get on it
    // inside its constructor.
    return newInstance(
        selectedSecurityControllerProvider.get(),
        quoteAlertsManagerProvider.get(),
        symbolSearchFieldProvider);
  }

  /**
   * Only stores the providers; no view is built until get is called.
   */
  public static QuoteAlertFormView_Factory create(
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new QuoteAlertFormView_Factory(
        selectedSecurityControllerProvider, quoteAlertsManagerProvider, symbolSearchFieldProvider);
  }

  /** Proxies {@link QuoteAlertFormView#QuoteAlertFormView} */
  public static QuoteAlertFormView newInstance(
      SelectedSecurityController selectedSecurityController,
      QuoteAlertsManager quoteAlertsManager,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new QuoteAlertFormView(selectedSecurityController, quoteAlertsManager, symbolSearchFieldProvider);
  }
}
