package com.cylania.desktop.control.quotealert;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.ui.manager.QuoteAlertsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for QuoteAlertFormView. The SymbolSearchField provider is passed through
 * unresolved because the constructor calls get() on it itself.
 */
public final class QuoteAlertFormView_Factory implements Factory<QuoteAlertFormView> {
  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

  private final Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider;

  private final Provider<SymbolSearchField> symbolSearchFieldProvider;

  public QuoteAlertFormView_Factory(
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.quoteAlertsManagerProvider = quoteAlertsManagerProvider;
    this.futuresContractHelperProvider = futuresContractHelperProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
  }

  @Override
  public QuoteAlertFormView get() {
    return newInstance(
        selectedSecurityControllerProvider.get(),
        quoteAlertsManagerProvider.get(),
        futuresContractHelperProvider.get(),
        symbolSearchFieldProvider);
  }

  public static QuoteAlertFormView_Factory create(
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new QuoteAlertFormView_Factory(
        selectedSecurityControllerProvider,
        quoteAlertsManagerProvider,
        futuresContractHelperProvider,
        symbolSearchFieldProvider);
  }

  /**
   * Builds a view directly from already resolved dependencies, without any providers for them.
   */
  public static QuoteAlertFormView newInstance(
      SelectedSecurityController selectedSecurityController,
      QuoteAlertsManager quoteAlertsManager,
      FuturesContractHelper.Wrapped futuresContractHelper,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new QuoteAlertFormView(
        selectedSecurityController,
        quoteAlertsManager,
        futuresContractHelper,
        symbolSearchFieldProvider);
  }
}
