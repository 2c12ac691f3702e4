/*
 * Implements Dagger's Factory for OrderEntryConfirmationPanelDetail. The panel's constructor takes
 * providers rather than instances, so this factory passes its two providers straight through. The
 * panel itself calls get() on each provider to create its left and right children.
 */
package com.cylania.desktop.trade.confirmation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderEntryConfirmationPanelDetail_Factory
    implements Factory<OrderEntryConfirmationPanelDetail> {
  private final Provider<OrderEntryConfirmationLeftDetail> orderEntryConfirmationLeftDetailProvider;

  private final Provider<OrderEntryConfirmationRightDetail> orderEntryConfirmationRightDetailProvider;

  public OrderEntryConfirmationPanelDetail_Factory(
      Provider<OrderEntryConfirmationLeftDetail> orderEntryConfirmationLeftDetailProvider,
      Provider<OrderEntryConfirmationRightDetail> orderEntryConfirmationRightDetailProvider) {this.orderEntryConfirmationLeftDetailProvider =
      orderEntryConfirmationLeftDetailProvider;
    this.orderEntryConfirmationRightDetailProvider = orderEntryConfirmationRightDetailProvider;}

  @Override
  public OrderEntryConfirmationPanelDetail get() {
    // Passes the providers themselves, not provider.get() results, because the panel's constructor
    // expects Provider arguments.
    return newInstance(orderEntryConfirmationLeftDetailProvider, orderEntryConfirmationRightDetailProvider);
  }

  /**
   * Wraps the two detail providers in a new factory. Nothing is created until get() is called.
   */
  public static OrderEntryConfirmationPanelDetail_Factory create(
      Provider<OrderEntryConfirmationLeftDetail> orderEntryConfirmationLeftDetailProvider,
      Provider<OrderEntryConfirmationRightDetail> orderEntryConfirmationRightDetailProvider) {
    return new OrderEntryConfirmationPanelDetail_Factory(orderEntryConfirmationLeftDetailProvider,
        orderEntryConfirmationRightDetailProvider);
  }

  /**
   * Builds a panel detail from the same two providers. The left and right views are obtained
   * inside the panel's constructor.
   */
  public static OrderEntryConfirmationPanelDetail newInstance(
      Provider<OrderEntryConfirmationLeftDetail> orderEntryConfirmationLeftDetailProvider,
      Provider<OrderEntryConfirmationRightDetail> orderEntryConfirmationRightDetailProvider) {
    return new OrderEntryConfirmationPanelDetail(orderEntryConfirmationLeftDetailProvider, orderEntryConfirmationRightDetailProvider);
  }
}
