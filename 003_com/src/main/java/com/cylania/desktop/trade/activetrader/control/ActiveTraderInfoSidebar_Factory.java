/*
 * Supplies ActiveTraderInfoSidebar instances for injection. Each get() resolves a controller from
 * its provider and passes the AccountShapeView provider itself through, so the sidebar resolves
 * its shape view inside its constructor.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.trade.ActiveTraderController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveTraderInfoSidebar_Factory implements Factory<ActiveTraderInfoSidebar> {
  private final Provider<ActiveTraderController> activeTraderControllerProvider;

  private final Provider<AccountShapeView> accountShapeViewProvider;

  public ActiveTraderInfoSidebar_Factory(Provider<ActiveTraderController> activeTraderControllerProvider,
      Provider<AccountShapeView> accountShapeViewProvider) {
    this.activeTraderControllerProvider = activeTraderControllerProvider;
    this.accountShapeViewProvider = accountShapeViewProvider;
  }

  @Override
  public ActiveTraderInfoSidebar get() {
    // Every call builds a new sidebar, and the controller provider is consulted again on each
    // call.
    return newInstance(activeTraderControllerProvider.get(), accountShapeViewProvider);
  }

  public static ActiveTraderInfoSidebar_Factory create(Provider<ActiveTraderController> activeTraderControllerProvider,
      Provider<AccountShapeView> accountShapeViewProvider) {
    return new ActiveTraderInfoSidebar_Factory(activeTraderControllerProvider, accountShapeViewProvider);
  }

  /**
   * Builds a sidebar outside the provider path when the caller already holds a controller.
   */
  public static ActiveTraderInfoSidebar newInstance(ActiveTraderController activeTraderController,
      Provider<AccountShapeView> accountShapeViewProvider) {
    return new ActiveTraderInfoSidebar(activeTraderController, accountShapeViewProvider);
  }
}
