/*
 * Dagger factory for OrderEntryConfirmationPanel, which passes all four dependencies (notes view,
 * footer, header and detail) to the panel as Providers rather than instances. Neither get nor
 * newInstance calls any provider, so building a panel creates none of its child views, and the
 * panel controls when each child is obtained. create stores the providers, and each get call
 * builds a new panel from those same stored providers.
 */
package com.cylania.desktop.trade.confirmation;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderEntryConfirmationPanel_Factory implements Factory<OrderEntryConfirmationPanel> {
  // The four provider fields are assigned once in the constructor and never replaced, so every
  // panel this factory builds receives the same provider objects.
  private final Provider<OrderConfirmationNotesView> orderConfirmationNotesViewProvider;

  private final Provider<OrderEntryConfirmationPanelFooter> orderEntryConfirmationPanelFooterProvider;

  private final Provider<OrderEntryConfirmationPanelHeader> orderEntryConfirmationPanelHeaderProvider;

  private final Provider<OrderEntryConfirmationPanelDetail> orderEntryConfirmationPanelDetailProvider;

  public OrderEntryConfirmationPanel_Factory(
      Provider<OrderConfirmationNotesView> orderConfirmationNotesViewProvider,
      Provider<OrderEntryConfirmationPanelFooter> orderEntryConfirmationPanelFooterProvider,
      Provider<OrderEntryConfirmationPanelHeader> orderEntryConfirmationPanelHeaderProvider,
      Provider<OrderEntryConfirmationPanelDetail> orderEntryConfirmationPanelDetailProvider) {
    this.orderConfirmationNotesViewProvider = orderConfirmationNotesViewProvider;
    this.orderEntryConfirmationPanelFooterProvider = orderEntryConfirmationPanelFooterProvider;
    this.orderEntryConfirmationPanelHeaderProvider = orderEntryConfirmationPanelHeaderProvider;
    this.orderEntryConfirmationPanelDetailProvider = orderEntryConfirmationPanelDetailProvider;
  }

  @Override
  public OrderEntryConfirmationPanel get() {
    // Arguments follow the panel constructor's parameter order: notes view, footer, header,
    // detail.
    return newInstance(orderConfirmationNotesViewProvider, orderEntryConfirmationPanelFooterProvider, orderEntryConfirmationPanelHeaderProvider, orderEntryConfirmationPanelDetailProvider);
  }

  public static OrderEntryConfirmationPanel_Factory create(
      Provider<OrderConfirmationNotesView> orderConfirmationNotesViewProvider,
      Provider<OrderEntryConfirmationPanelFooter> orderEntryConfirmationPanelFooterProvider,
      Provider<OrderEntryConfirmationPanelHeader> orderEntryConfirmationPanelHeaderProvider,
      Provider<OrderEntryConfirmationPanelDetail> orderEntryConfirmationPanelDetailProvider) {
    return new OrderEntryConfirmationPanel_Factory(orderConfirmationNotesViewProvider, orderEntryConfirmationPanelFooterProvider, orderEntryConfirmationPanelHeaderProvider, orderEntryConfirmationPanelDetailProvider);
  }

  // Static entry for callers outside the factory; it takes the same four providers and, like get,
  // resolves none of them before constructing the panel.
  public static OrderEntryConfirmationPanel newInstance(
      Provider<OrderConfirmationNotesView> orderConfirmationNotesViewProvider,
      Provider<OrderEntryConfirmationPanelFooter> orderEntryConfirmationPanelFooterProvider,
      Provider<OrderEntryConfirmationPanelHeader> orderEntryConfirmationPanelHeaderProvider,
      Provider<OrderEntryConfirmationPanelDetail> orderEntryConfirmationPanelDetailProvider) {
    return new OrderEntryConfirmationPanel(orderConfirmationNotesViewProvider, orderEntryConfirmationPanelFooterProvider, orderEntryConfirmationPanelHeaderProvider, orderEntryConfirmationPanelDetailProvider);
  }
}
