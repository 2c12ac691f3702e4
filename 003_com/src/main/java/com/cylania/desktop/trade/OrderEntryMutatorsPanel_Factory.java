/*
 * Builds OrderEntryMutatorsPanel instances for Dagger from two providers, one for an
 * OrderEntryController and one for a ProTableController. get() resolves both on each call and
 * passes them to newInstance(), so each call constructs a new panel that binds itself to whatever
 * controller instances the providers return at that moment. create() only wraps the providers in a
 * new factory.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.table.ProTableController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryMutatorsPanel_Factory implements Factory<OrderEntryMutatorsPanel> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<ProTableController> proTableControllerProvider;

  public OrderEntryMutatorsPanel_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<ProTableController> proTableControllerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.proTableControllerProvider = proTableControllerProvider;
  }

  @Override
  public OrderEntryMutatorsPanel get() {
    return newInstance(orderEntryControllerProvider.get(), proTableControllerProvider.get());
  }

  public static OrderEntryMutatorsPanel_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<ProTableController> proTableControllerProvider) {
    return new OrderEntryMutatorsPanel_Factory(orderEntryControllerProvider, proTableControllerProvider);
  }

  /**
   * Direct constructor call, usable wherever both controllers are already in hand.
   */
  public static OrderEntryMutatorsPanel newInstance(OrderEntryController orderEntryController,
      ProTableController proTableController) {
    return new OrderEntryMutatorsPanel(orderEntryController, proTableController);
  }
}
