/*
 * Dagger members injector that writes a TastytradeStreamService taken from its provider into the
 * package-private field of TastyTradeVideoView. injectMembers resolves the provider on each call
 * and delegates to the static setter.
 */
package com.cylania.desktop.tastytrade;

import com.cylania.tastytrade.TastytradeStreamService;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TastyTradeVideoView_MembersInjector implements MembersInjector<TastyTradeVideoView> {
  private final Provider<TastytradeStreamService> tastytradeStreamServiceProvider;

  public TastyTradeVideoView_MembersInjector(
      Provider<TastytradeStreamService> tastytradeStreamServiceProvider) {
    this.tastytradeStreamServiceProvider = tastytradeStreamServiceProvider;
  }

  public static MembersInjector<TastyTradeVideoView> create(
      Provider<TastytradeStreamService> tastytradeStreamServiceProvider) {
    return new TastyTradeVideoView_MembersInjector(tastytradeStreamServiceProvider);
  }

  @Override
  public void injectMembers(TastyTradeVideoView instance) {
    // This runs on an instance that is already constructed, so it replaces the service stored by
    // the constructor, whose live-stream fetch has already used the earlier instance.
    injectTastytradeStreamService(instance, tastytradeStreamServiceProvider.get());
  }

  @InjectedFieldSignature("com.cylania.desktop.tastytrade.TastyTradeVideoView.tastytradeStreamService")
  public static void injectTastytradeStreamService(TastyTradeVideoView instance,
      TastytradeStreamService tastytradeStreamService) {
    // The direct field write compiles because this class shares the view's package and the field
    // has package access.
    instance.tastytradeStreamService = tastytradeStreamService;
  }
}
