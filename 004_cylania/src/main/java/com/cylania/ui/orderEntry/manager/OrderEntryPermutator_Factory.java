package com.cylania.ui.orderEntry.manager;

import com.cylania.service.OrderEntryPricingService;
import com.cylania.service.QuoteService;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the permutator from six providers, calling each provider once per get().
 */
public final class OrderEntryPermutator_Factory implements Factory<OrderEntryPermutator> {
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<QuoteService> quoteServiceProvider;
  private final Provider<PositionClosingService> positionClosingServiceProvider;
  private final Provider<OrderEntryPricingService> pricingServiceProvider;
  private final Provider<OptionChainService> optionChainServiceProvider;
  private final Provider<OrderEntryLegHelper> legHelperProvider;

  public OrderEntryPermutator_Factory(
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<PositionClosingService> positionClosingServiceProvider,
      Provider<OrderEntryPricingService> pricingServiceProvider,
      Provider<OptionChainService> optionChainServiceProvider,
      Provider<OrderEntryLegHelper> legHelperProvider) {
    // Assertions guard null providers only when enabled at runtime.
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert positionClosingServiceProvider != null;
    this.positionClosingServiceProvider = positionClosingServiceProvider;
    assert pricingServiceProvider != null;
    this.pricingServiceProvider = pricingServiceProvider;
    assert optionChainServiceProvider != null;
    this.optionChainServiceProvider = optionChainServiceProvider;
    assert legHelperProvider != null;
    this.legHelperProvider = legHelperProvider;
  }

  @Override
  public OrderEntryPermutator get() {
    // Every call makes a new permutator; any singleton behaviour must be supplied by the component
    // that holds this factory.
    return new OrderEntryPermutator(
        asyncTaskServiceProvider.get(),
        quoteServiceProvider.get(),
        positionClosingServiceProvider.get(),
        pricingServiceProvider.get(),
        optionChainServiceProvider.get(),
        legHelperProvider.get());
  }

  /**
   * Static entry point that wraps the six providers in a new factory without calling any of them.
   */
  public static Factory<OrderEntryPermutator> create(
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<PositionClosingService> positionClosingServiceProvider,
      Provider<OrderEntryPricingService> pricingServiceProvider,
      Provider<OptionChainService> optionChainServiceProvider,
      Provider<OrderEntryLegHelper> legHelperProvider) {
    return new OrderEntryPermutator_Factory(
        asyncTaskServiceProvider,
        quoteServiceProvider,
        positionClosingServiceProvider,
        pricingServiceProvider,
        optionChainServiceProvider,
        legHelperProvider);
  }
}
