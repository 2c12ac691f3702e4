/*
 * Supplies OrderEntryLegToQuoteAdapter instances for Dagger: get() takes a QuoteService from the
 * held provider and hands it to newInstance, so every call builds a new adapter, and create wraps
 * a provider in a new factory.
 */
package com.cylania.ui.bind;

import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for OrderEntryLegToQuoteAdapter: a new adapter on every get().
 */
public final class OrderEntryLegToQuoteAdapter_Factory implements Factory<OrderEntryLegToQuoteAdapter> {
  private final Provider<QuoteService> quoteServiceProvider;

  public OrderEntryLegToQuoteAdapter_Factory(Provider<QuoteService> quoteServiceProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public OrderEntryLegToQuoteAdapter get() {
    // The provider is asked again on every call, not once when the factory is built.
    return newInstance(quoteServiceProvider.get());
  }

  public static OrderEntryLegToQuoteAdapter_Factory create(Provider<QuoteService> quoteServiceProvider) {
    return new OrderEntryLegToQuoteAdapter_Factory(quoteServiceProvider);
  }

  /**
   * Static so that generated component code can build the adapter from a QuoteService it already
   * has, without a factory instance.
   */
  public static OrderEntryLegToQuoteAdapter newInstance(QuoteService quoteService) {
    return new OrderEntryLegToQuoteAdapter(quoteService);
  }
}
