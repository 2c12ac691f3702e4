/*
 * Supplies OrderEntryMutatorsPanel instances to Dagger. The factory keeps one provider per
 * constructor dependency. Each get() resolves all six and passes them through newInstance(), so
 * every dependency exists before the panel's constructor starts wiring bindings and listeners to
 * them. create() is the static way to build the factory, and newInstance() builds a panel from
 * objects already at hand.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.table.ProTableController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryController;
import tasty.ui.orderentry.complex.AdvancedOrderState;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderEntryMutatorsPanel_Factory implements Factory<OrderEntryMutatorsPanel> {
  /**
   * The panel reads the mutation helper and the visual-mode and empty-order properties from the
   * controller this provider returns.
   */
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<ProTableController> proTableControllerProvider;

  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  private final Provider<BracketOrderEntryManager> managerProvider;

  private final Provider<AdvancedOrderState> advancedOrderStateProvider;

  private final Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider;

  /**
   * Stores the providers without calling any of them, so nothing is created until get() runs.
   */
  public OrderEntryMutatorsPanel_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<ProTableController> proTableControllerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<BracketOrderEntryManager> managerProvider,
      Provider<AdvancedOrderState> advancedOrderStateProvider,
      Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.proTableControllerProvider = proTableControllerProvider;
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
    this.managerProvider = managerProvider;
    this.advancedOrderStateProvider = advancedOrderStateProvider;
    this.conditionalOrderEntryControllerProvider = conditionalOrderEntryControllerProvider;
  }

  @Override
  public OrderEntryMutatorsPanel get() {
    // Each call builds a new panel, calling the six providers in constructor-argument order. The
    // panel immediately takes the controller's mutation helper and adds a listener to it, so these
    // objects must be ready to use at this point.
    return newInstance(orderEntryControllerProvider.get(), proTableControllerProvider.get(), bracketOrderEntryControllerProvider.get(), managerProvider.get(), advancedOrderStateProvider.get(), conditionalOrderEntryControllerProvider.get());
  }

  /**
   * Static wrapper around the constructor that resolves nothing.
   */
  public static OrderEntryMutatorsPanel_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<ProTableController> proTableControllerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<BracketOrderEntryManager> managerProvider,
      Provider<AdvancedOrderState> advancedOrderStateProvider,
      Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider) {
    return new OrderEntryMutatorsPanel_Factory(orderEntryControllerProvider, proTableControllerProvider, bracketOrderEntryControllerProvider, managerProvider, advancedOrderStateProvider, conditionalOrderEntryControllerProvider);
  }

  /**
   * The parameter order mirrors the panel constructor: order-entry controller, pro table
   * controller, bracket controller, bracket manager, advanced order state, conditional controller.
   */
  public static OrderEntryMutatorsPanel newInstance(OrderEntryController orderEntryController,
      ProTableController proTableController,
      BracketOrderEntryController bracketOrderEntryController, BracketOrderEntryManager manager,
      AdvancedOrderState advancedOrderState,
      ConditionalOrderEntryController conditionalOrderEntryController) {
    return new OrderEntryMutatorsPanel(orderEntryController, proTableController, bracketOrderEntryController, manager, advancedOrderState, conditionalOrderEntryController);
  }
}
