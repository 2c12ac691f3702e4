/*
 * Dagger factory that builds OrderLegsSummaryView from six injected providers. get() resolves five
 * of them to instances at call time and passes the sixth, the BracketOrderHyperlink provider,
 * through unresolved. Both get() and create() route through the static newInstance, which is the
 * single place the view's constructor is called. The factory keeps no state beyond the providers
 * handed to its constructor.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.trade.bracket.BracketOrderEntryController;
import tasty.ui.orderentry.OrderEntryFocusManager;

public final class OrderLegsSummaryView_Factory implements Factory<OrderLegsSummaryView> {
  /**
   * Each provider is held rather than resolved here, so every get() asks it again and receives
   * whatever scope the provider grants.
   */
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  private final Provider<BracketOrderHyperlink> bracketOrderHyperlinkProvider;

  public OrderLegsSummaryView_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<BracketOrderHyperlink> bracketOrderHyperlinkProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.orderEntryFocusManagerProvider = orderEntryFocusManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
    this.bracketOrderHyperlinkProvider = bracketOrderHyperlinkProvider;
  }

  /**
   * The bracket hyperlink is handed over as a Provider, not a resolved instance, so the view
   * decides when, and how often, to obtain hyperlinks.
   */
  @Override
  public OrderLegsSummaryView get() {
    return newInstance(
        orderEntryControllerProvider.get(),
        selectedSecurityControllerProvider.get(),
        orderEntryFocusManagerProvider.get(),
        quoteServiceProvider.get(),
        bracketOrderEntryControllerProvider.get(),
        bracketOrderHyperlinkProvider);
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get() is called.
   */
  public static OrderLegsSummaryView_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<BracketOrderHyperlink> bracketOrderHyperlinkProvider) {
    return new OrderLegsSummaryView_Factory(
        orderEntryControllerProvider,
        selectedSecurityControllerProvider,
        orderEntryFocusManagerProvider,
        quoteServiceProvider,
        bracketOrderEntryControllerProvider,
        bracketOrderHyperlinkProvider);
  }

  /**
   * Argument order must match the OrderLegsSummaryView constructor exactly, since every parameter
   * after the first two shares no type that would catch a swap except by declared type.
   */
  public static OrderLegsSummaryView newInstance(
      OrderEntryController orderEntryController,
      SelectedSecurityController selectedSecurityController,
      OrderEntryFocusManager orderEntryFocusManager,
      QuoteService quoteService,
      BracketOrderEntryController bracketOrderEntryController,
      Provider<BracketOrderHyperlink> bracketOrderHyperlink) {
    return new OrderLegsSummaryView(
        orderEntryController,
        selectedSecurityController,
        orderEntryFocusManager,
        quoteService,
        bracketOrderEntryController,
        bracketOrderHyperlink);
  }
}
