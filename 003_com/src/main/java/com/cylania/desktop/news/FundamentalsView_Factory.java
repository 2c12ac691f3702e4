/*
 * Builds FundamentalsView for Dagger. Each call to get() pulls a selected-security manager, a
 * fundamentals service and a web view factory from their providers and passes them to newInstance,
 * which calls the injected constructor. The static create method builds a factory from the three
 * providers. newInstance builds the view from values the caller already has.
 */
package com.cylania.desktop.news;

import com.cylania.desktop.control.WebViewFactory;
import com.cylania.tw.service.TwFundamentalsService;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FundamentalsView_Factory implements Factory<FundamentalsView> {
  /**
   * The factory keeps providers rather than values, so each get() asks all three providers again.
   */
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<TwFundamentalsService> fundamentalsServiceProvider;

  private final Provider<WebViewFactory> webViewFactoryProvider;

  public FundamentalsView_Factory(
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<TwFundamentalsService> fundamentalsServiceProvider,
      Provider<WebViewFactory> webViewFactoryProvider) {
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.fundamentalsServiceProvider = fundamentalsServiceProvider;
    this.webViewFactoryProvider = webViewFactoryProvider;
  }

  /**
   * No instance is cached here, so each call builds a separate view with its own web view.
   */
  @Override
  public FundamentalsView get() {
    return newInstance(
        selectedSecurityManagerProvider.get(), fundamentalsServiceProvider.get(), webViewFactoryProvider.get());
  }

  public static FundamentalsView_Factory create(
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<TwFundamentalsService> fundamentalsServiceProvider,
      Provider<WebViewFactory> webViewFactoryProvider) {
    return new FundamentalsView_Factory(selectedSecurityManagerProvider, fundamentalsServiceProvider, webViewFactoryProvider);
  }

  /**
   * The parameter order must match FundamentalsView's constructor, because the arguments are
   * passed straight through.
   */
  public static FundamentalsView newInstance(SelectedSecurityManager selectedSecurityManager,
      TwFundamentalsService fundamentalsService, WebViewFactory webViewFactory) {
    return new FundamentalsView(selectedSecurityManager, fundamentalsService, webViewFactory);
  }
}
