/*
 * Dagger members injector that sets TastyTradeMediaView's tastytradeStreamService field from a
 * provider, asking the provider for a value on each injection.
 */
package com.cylania.desktop.control;

import com.cylania.tastytrade.TastytradeStreamService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TastyTradeMediaView_MembersInjector
    implements MembersInjector<TastyTradeMediaView> {
  private final Provider<TastytradeStreamService> tastytradeStreamServiceProvider;

  public TastyTradeMediaView_MembersInjector(
      Provider<TastytradeStreamService> tastytradeStreamServiceProvider) {
    // Checked only when assertions are enabled.
    assert tastytradeStreamServiceProvider != null;
    this.tastytradeStreamServiceProvider = tastytradeStreamServiceProvider;
  }

  public static MembersInjector<TastyTradeMediaView> create(
      Provider<TastytradeStreamService> tastytradeStreamServiceProvider) {
    return new TastyTradeMediaView_MembersInjector(tastytradeStreamServiceProvider);
  }

  @Override
  public void injectMembers(TastyTradeMediaView instance) {
    // A null instance fails here with a message. The static injectTastytradeStreamService below
    // has no such check and fails on its field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tastytradeStreamService = tastytradeStreamServiceProvider.get();
  }

  public static void injectTastytradeStreamService(
      TastyTradeMediaView instance,
      Provider<TastytradeStreamService> tastytradeStreamServiceProvider) {
    instance.tastytradeStreamService = tastytradeStreamServiceProvider.get();
  }
}
