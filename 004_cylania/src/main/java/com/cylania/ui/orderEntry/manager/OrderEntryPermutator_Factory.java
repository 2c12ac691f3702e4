/*
 * Supplies OrderEntryPermutator objects for the Dagger graph. The run loop, quote service, closing
 * service, option chain service and leg helper are each pulled from their provider and passed to
 * the constructor in that order. Each constructed permutator builds its own AsyncTaskService on
 * the given run loop and its own pricing service. Permutators from separate get() calls therefore
 * share no task or pricing service, only whatever the providers return.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.service.PositionClosingService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the permutator from five providers, calling each provider once per get().
 */
public final class OrderEntryPermutator_Factory implements Factory<OrderEntryPermutator> {
  /**
   * The providers are held for the factory's lifetime; nothing they return is cached here.
   */
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<QuoteService> quoteServiceProvider;
  private final Provider<PositionClosingService> positionClosingServiceProvider;
  private final Provider<OptionChainService> optionChainServiceProvider;
  private final Provider<OrderEntryLegHelper> legHelperProvider;

  public OrderEntryPermutator_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<PositionClosingService> positionClosingServiceProvider,
      Provider<OptionChainService> optionChainServiceProvider,
      Provider<OrderEntryLegHelper> legHelperProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider first fails
    // when get() calls it.
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert positionClosingServiceProvider != null;
    this.positionClosingServiceProvider = positionClosingServiceProvider;
    assert optionChainServiceProvider != null;
    this.optionChainServiceProvider = optionChainServiceProvider;
    assert legHelperProvider != null;
    this.legHelperProvider = legHelperProvider;
  }

  @Override
  public OrderEntryPermutator get() {
    // The arguments follow the constructor's parameter order, and every call builds a new
    // permutator.
    return new OrderEntryPermutator(
        runLoopProvider.get(),
        quoteServiceProvider.get(),
        positionClosingServiceProvider.get(),
        optionChainServiceProvider.get(),
        legHelperProvider.get());
  }

  /**
   * Static entry point that wraps the five providers in a new factory without calling any of them.
   */
  public static Factory<OrderEntryPermutator> create(
      Provider<RunLoop> runLoopProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<PositionClosingService> positionClosingServiceProvider,
      Provider<OptionChainService> optionChainServiceProvider,
      Provider<OrderEntryLegHelper> legHelperProvider) {
    return new OrderEntryPermutator_Factory(
        runLoopProvider,
        quoteServiceProvider,
        positionClosingServiceProvider,
        optionChainServiceProvider,
        legHelperProvider);
  }
}
