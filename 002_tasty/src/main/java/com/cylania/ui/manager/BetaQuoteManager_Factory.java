/*
 * Dagger factory for BetaQuoteManager: create wraps the QuoteService and AppSession providers, and
 * get() asks both for a value on every call and hands them to newInstance, which runs the
 * constructor. Nothing is cached here, so each get() returns a new BetaQuoteManager.
 */
package com.cylania.ui.manager;

import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for BetaQuoteManager.
 */
public final class BetaQuoteManager_Factory implements Factory<BetaQuoteManager> {
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<AppSession> appSessionProvider;

  public BetaQuoteManager_Factory(Provider<QuoteService> quoteServiceProvider, Provider<AppSession> appSessionProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public BetaQuoteManager get() {
    return newInstance(quoteServiceProvider.get(), appSessionProvider.get());
  }

  public static BetaQuoteManager_Factory create(Provider<QuoteService> quoteServiceProvider, Provider<AppSession> appSessionProvider) {
    return new BetaQuoteManager_Factory(quoteServiceProvider, appSessionProvider);
  }

  /**
   * Builds the manager straight from dependencies the caller already holds, without going through
   * the providers.
   */
  public static BetaQuoteManager newInstance(QuoteService quoteService, AppSession appSession) {
    return new BetaQuoteManager(quoteService, appSession);
  }
}
