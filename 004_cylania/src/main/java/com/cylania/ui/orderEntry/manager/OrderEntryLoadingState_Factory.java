/*
 * Dagger-style factory for OrderEntryLoadingState. It stores three providers and resolves them
 * each time get() builds an instance. create() is a static shortcut for the constructor.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.service.OptionChainService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new OrderEntryLoadingState on every get(). The constructor takes its two services and
 * the run loop from providers at that moment.
 */
public final class OrderEntryLoadingState_Factory implements Factory<OrderEntryLoadingState> {
  private final Provider<QuoteService> quoteServiceProvider;
  private final Provider<OptionChainService> optionChainServiceProvider;
  private final Provider<RunLoop> runLoopProvider;

  /**
   * The asserts run only when assertions are enabled. runLoopProvider has no assert, so a null
   * provider there is stored and fails with NullPointerException in get().
   */
  public OrderEntryLoadingState_Factory(
      Provider<QuoteService> quoteServiceProvider, Provider<OptionChainService> optionChainServiceProvider, Provider<RunLoop> runLoopProvider) {  
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert optionChainServiceProvider != null;
    this.optionChainServiceProvider = optionChainServiceProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public OrderEntryLoadingState get() {
    return new OrderEntryLoadingState(quoteServiceProvider.get(), optionChainServiceProvider.get(), runLoopProvider.get());
  }

  /**
   * Returns the factory typed as the Factory interface, with the same argument order as the
   * constructor.
   */
  public static Factory<OrderEntryLoadingState> create(
      Provider<QuoteService> quoteServiceProvider, Provider<OptionChainService> optionChainServiceProvider, Provider<RunLoop> runLoopProvider) {  
    return new OrderEntryLoadingState_Factory(quoteServiceProvider, optionChainServiceProvider, runLoopProvider);
  }
}
