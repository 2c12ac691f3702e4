/*
 * Builds OrderLegsSummaryView instances for Dagger. It keeps one Provider per constructor
 * dependency, and on each get it asks every provider for a value and hands them to the view's
 * constructor in a fixed order.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.OrderEntryFocusManager;

public final class OrderLegsSummaryView_Factory implements Factory<OrderLegsSummaryView> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public OrderLegsSummaryView_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider,
      Provider<QuoteService> quoteServiceProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.orderEntryFocusManagerProvider = orderEntryFocusManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public OrderLegsSummaryView get() {
    // Each call asks all four providers again, so whether views share instances depends on how
    // each provider is scoped. The argument order must match newInstance.
    return newInstance(orderEntryControllerProvider.get(), selectedSecurityControllerProvider.get(), orderEntryFocusManagerProvider.get(), quoteServiceProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers. No provider is asked for a value until
   * get runs.
   */
  public static OrderLegsSummaryView_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new OrderLegsSummaryView_Factory(orderEntryControllerProvider, selectedSecurityControllerProvider, orderEntryFocusManagerProvider, quoteServiceProvider);
  }

  /**
   * Builds the view straight from resolved dependencies without any provider. get delegates here,
   * so construction happens in one place.
   */
  public static OrderLegsSummaryView newInstance(OrderEntryController orderEntryController,
      SelectedSecurityController selectedSecurityController,
      OrderEntryFocusManager orderEntryFocusManager, QuoteService quoteService) {
    return new OrderLegsSummaryView(orderEntryController, selectedSecurityController, orderEntryFocusManager, quoteService);
  }
}
