package com.cylania.ui.bind;

import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderStatusMarketPricingCalculator_Factory implements Factory<OrderStatusMarketPricingCalculator> {
  private final MembersInjector<OrderStatusMarketPricingCalculator> orderStatusMarketPricingCalculatorMembersInjector;
  private final Provider<AppSession> sessionProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<QuoteService> quoteServiceProvider;

  public OrderStatusMarketPricingCalculator_Factory(
      MembersInjector<OrderStatusMarketPricingCalculator> orderStatusMarketPricingCalculatorMembersInjector,
      Provider<AppSession> sessionProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<QuoteService> quoteServiceProvider) {
    // Asserts fire only with assertions enabled; otherwise a null provider fails later in get().
    assert orderStatusMarketPricingCalculatorMembersInjector != null;
    this.orderStatusMarketPricingCalculatorMembersInjector = orderStatusMarketPricingCalculatorMembersInjector;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public OrderStatusMarketPricingCalculator get() {
    // A new calculator per call; nothing is cached here.
    return MembersInjectors.injectMembers(
        orderStatusMarketPricingCalculatorMembersInjector,
        new OrderStatusMarketPricingCalculator(
            sessionProvider.get(), asyncTaskServiceProvider.get(), quoteServiceProvider.get()));
  }

  public static Factory<OrderStatusMarketPricingCalculator> create(
      MembersInjector<OrderStatusMarketPricingCalculator> orderStatusMarketPricingCalculatorMembersInjector,
      Provider<AppSession> sessionProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new OrderStatusMarketPricingCalculator_Factory(
        orderStatusMarketPricingCalculatorMembersInjector,
        sessionProvider,
        asyncTaskServiceProvider,
        quoteServiceProvider);
  }
}
