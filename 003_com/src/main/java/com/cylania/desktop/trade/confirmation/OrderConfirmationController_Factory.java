/*
 * Implements Dagger's Factory for the confirmation controller. It stores one provider for each of
 * the five constructor dependencies and resolves all of them on every get. This factory keeps no
 * instance of its own, so any reuse of a controller depends on how the binding is scoped.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.FuturesContractHelper;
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

  private final Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider;

  /**
   * The constructor only stores the providers; none is called until get.
   */
  public OrderConfirmationController_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider, 
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider, 
      Provider<OrderEntryService> orderEntryServiceProvider, 
      Provider<TradeSession> tradeSessionProvider, 
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider) {  
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.futuresContractHelperProvider = futuresContractHelperProvider;
  }

  @Override
  public OrderConfirmationController get() {  
    // Each call resolves all five dependencies and returns a new controller. That controller at
    // once registers its listeners and applies the footer's current mode.
    return newInstance(
        orderEntryControllerProvider.get(), 
        orderEntryPricingStateProvider.get(), 
        orderEntryServiceProvider.get(), 
        tradeSessionProvider.get(), 
        futuresContractHelperProvider.get());
  }

  /**
   * This static helper is equivalent to calling the constructor with the same five providers.
   */
  public static OrderConfirmationController_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider, 
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider, 
      Provider<OrderEntryService> orderEntryServiceProvider, 
      Provider<TradeSession> tradeSessionProvider, 
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider) {  
    return new OrderConfirmationController_Factory(orderEntryControllerProvider, orderEntryPricingStateProvider, orderEntryServiceProvider, tradeSessionProvider, futuresContractHelperProvider);
  }

  /**
   * Builds a controller directly from dependencies the caller already holds, with no providers
   * involved.
   */
  public static OrderConfirmationController newInstance(
      OrderEntryController orderEntryController, 
      OrderEntryPricingState orderEntryPricingState, 
      OrderEntryService orderEntryService, 
      TradeSession tradeSession, 
      FuturesContractHelper.Wrapped futuresContractHelper) {  
    return new OrderConfirmationController(
        orderEntryController, 
        orderEntryPricingState, 
        orderEntryService, 
        tradeSession, 
        futuresContractHelper);
  }
}
