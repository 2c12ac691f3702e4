/*
 * Dagger factory that builds a TwTransactionService from the supplied TwHttpClient provider; each
 * get call constructs a new service, and the constructor's assert only runs when Java assertions
 * are enabled.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class TwTransactionService_Factory implements Factory<TwTransactionService> {
  private final Provider<TwHttpClient> httpClientProvider;

  public TwTransactionService_Factory(Provider<TwHttpClient> httpClientProvider) {  
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  @Override 
  public TwTransactionService get() {  
    return new TwTransactionService(httpClientProvider.get());
  }

  public static Factory<TwTransactionService> create(Provider<TwHttpClient> httpClientProvider) {  
    return new TwTransactionService_Factory(httpClientProvider);
  }
}
