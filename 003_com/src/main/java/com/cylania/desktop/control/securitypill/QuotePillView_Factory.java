/*
 * Dagger factory for QuotePillView: get passes the stored PositionHelper provider to the injected
 * constructor, which draws its own helper from it. The static create and newInstance methods build
 * either the factory or a view directly from a provider.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.desktop.control.quote.model.PositionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuotePillView_Factory implements Factory<QuotePillView> {
  private final Provider<PositionHelper> quotePositionHelperProvider;

  public QuotePillView_Factory(Provider<PositionHelper> quotePositionHelperProvider) {
    this.quotePositionHelperProvider = quotePositionHelperProvider;
  }

  @Override
  public QuotePillView get() {
    return newInstance(quotePositionHelperProvider);
  }

  public static QuotePillView_Factory create(
      Provider<PositionHelper> quotePositionHelperProvider) {
    return new QuotePillView_Factory(quotePositionHelperProvider);
  }

  public static QuotePillView newInstance(
      Provider<PositionHelper> quotePositionHelperProvider) {
    return new QuotePillView(quotePositionHelperProvider);
  }
}
