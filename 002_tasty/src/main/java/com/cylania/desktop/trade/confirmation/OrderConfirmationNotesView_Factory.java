/*
 * Dagger factory for OrderConfirmationNotesView that holds one provider per constructor argument.
 * On each get it resolves the controller immediately but passes the pane provider through
 * unresolved, because the view asks it for its own pane. The static create and newInstance methods
 * let callers build the factory, or a view, directly.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderConfirmationNotesView_Factory implements Factory<OrderConfirmationNotesView> {
  private final Provider<OrderConfirmationController> orderConfirmationControllerProvider;

  private final Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

  public OrderConfirmationNotesView_Factory(
      Provider<OrderConfirmationController> orderConfirmationControllerProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    this.orderConfirmationControllerProvider = orderConfirmationControllerProvider;
    this.confirmationNotesPaneProvider = confirmationNotesPaneProvider;
  }

  @Override
  public OrderConfirmationNotesView get() {
    // Each call builds a new view, and nothing here keeps earlier instances.
    return newInstance(orderConfirmationControllerProvider.get(), confirmationNotesPaneProvider);
  }

  public static OrderConfirmationNotesView_Factory create(
      Provider<OrderConfirmationController> orderConfirmationControllerProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    return new OrderConfirmationNotesView_Factory(orderConfirmationControllerProvider, confirmationNotesPaneProvider);
  }

  public static OrderConfirmationNotesView newInstance(
      OrderConfirmationController orderConfirmationController,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    // Calls the constructor directly, so the controller passed in must be the one whose preflight
    // result the view should follow.
    return new OrderConfirmationNotesView(orderConfirmationController, confirmationNotesPaneProvider);
  }
}
