/*
 * Builds OrderConfirmationController instances for the Dagger injector from four javax.inject
 * Providers, one per constructor argument. create stores the providers, and each get call pulls a
 * fresh value from every provider at that moment and passes them to newInstance. newInstance calls
 * the constructor directly, so it can also be used without providers. Any scoping, such as the
 * controller's @Reusable annotation, is left to the injector; this factory itself keeps no
 * instance.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderConfirmationController_Factory implements Factory<OrderConfirmationController> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  public OrderConfirmationController_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<TradeSession> tradeSessionProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public OrderConfirmationController get() {
    return newInstance(
        orderEntryControllerProvider.get(),
        orderEntryPricingStateProvider.get(),
        orderEntryServiceProvider.get(),
        tradeSessionProvider.get());
  }

  public static OrderConfirmationController_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<TradeSession> tradeSessionProvider) {
    return new OrderConfirmationController_Factory(
        orderEntryControllerProvider,
        orderEntryPricingStateProvider,
        orderEntryServiceProvider,
        tradeSessionProvider);
  }

  public static OrderConfirmationController newInstance(OrderEntryController orderEntryController,
      OrderEntryPricingState orderEntryPricingState, OrderEntryService orderEntryService,
      TradeSession tradeSession) {
    return new OrderConfirmationController(orderEntryController, orderEntryPricingState, orderEntryService, tradeSession);
  }
}
