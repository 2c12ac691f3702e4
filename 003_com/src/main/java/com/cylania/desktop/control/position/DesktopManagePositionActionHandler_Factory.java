/*
 * Dagger-style factory for the position action handler. get resolves both controller providers on
 * each call and passes them to a new handler. create wraps the providers in a factory, and
 * newInstance builds a handler from controllers already in hand. Nothing is cached here, so any
 * reuse of one handler depends on the component that uses this factory.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.trade.bracket.BracketOrderEntryController;

public final class DesktopManagePositionActionHandler_Factory implements Factory<DesktopManagePositionActionHandler> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  public DesktopManagePositionActionHandler_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
  }

  @Override
  public DesktopManagePositionActionHandler get() {
    // Providers are read in constructor-argument order, order-entry controller first.
    return newInstance(orderEntryControllerProvider.get(), bracketOrderEntryControllerProvider.get());
  }

  public static DesktopManagePositionActionHandler_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider) {
    return new DesktopManagePositionActionHandler_Factory(orderEntryControllerProvider, bracketOrderEntryControllerProvider);
  }

  public static DesktopManagePositionActionHandler newInstance(
      OrderEntryController orderEntryController,
      BracketOrderEntryController bracketOrderEntryController) {
    return new DesktopManagePositionActionHandler(orderEntryController, bracketOrderEntryController);
  }
}
