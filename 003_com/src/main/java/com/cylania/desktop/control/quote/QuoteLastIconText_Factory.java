/*
 * A Dagger factory for QuoteLastIconText. Each get call pulls a QuoteService from the provider and
 * constructs a new instance with it.
 */
package com.cylania.desktop.control.quote;

import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuoteLastIconText_Factory implements Factory<QuoteLastIconText> {
  private final Provider<QuoteService> quoteServiceProvider;

  public QuoteLastIconText_Factory(Provider<QuoteService> quoteServiceProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public QuoteLastIconText get() {
    return newInstance(quoteServiceProvider.get());
  }

  public static QuoteLastIconText_Factory create(Provider<QuoteService> quoteServiceProvider) {
    return new QuoteLastIconText_Factory(quoteServiceProvider);
  }

  /**
   * Builds the control from an already resolved service; get delegates here after asking the
   * provider.
   */
  public static QuoteLastIconText newInstance(QuoteService quoteService) {
    return new QuoteLastIconText(quoteService);
  }
}
