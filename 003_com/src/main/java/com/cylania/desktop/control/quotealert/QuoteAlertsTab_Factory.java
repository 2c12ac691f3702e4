/*
 * Dagger Factory for QuoteAlertsTab. get() resolves the QuoteAlertsManager on each call but hands
 * the form provider to the tab unresolved, so the tab fetches its form itself. create and
 * newInstance offer construction from providers or directly.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.ui.manager.QuoteAlertsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuoteAlertsTab_Factory implements Factory<QuoteAlertsTab> {
  private final Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

  private final Provider<QuoteAlertFormView> quoteAlertFormViewProvider;

  public QuoteAlertsTab_Factory(
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<QuoteAlertFormView> quoteAlertFormViewProvider) {
    this.quoteAlertsManagerProvider = quoteAlertsManagerProvider;
    this.quoteAlertFormViewProvider = quoteAlertFormViewProvider;
  }

  /**
   * Each call builds a new tab, whose constructor calls the form provider again.
   */
  @Override
  public QuoteAlertsTab get() {
    return newInstance(quoteAlertsManagerProvider.get(), quoteAlertFormViewProvider);
  }

  public static QuoteAlertsTab_Factory create(
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider,
      Provider<QuoteAlertFormView> quoteAlertFormViewProvider) {
    return new QuoteAlertsTab_Factory(quoteAlertsManagerProvider, quoteAlertFormViewProvider);
  }

  public static QuoteAlertsTab newInstance(
      QuoteAlertsManager quoteAlertsManager, Provider<QuoteAlertFormView> quoteAlertFormViewProvider) {
    return new QuoteAlertsTab(quoteAlertsManager, quoteAlertFormViewProvider);
  }
}
