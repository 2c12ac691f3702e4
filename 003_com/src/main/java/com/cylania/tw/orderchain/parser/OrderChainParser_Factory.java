/*
 * Dagger factory for OrderChainParser: get takes the session from its provider and constructs a
 * new parser through newInstance on each call, and create only wraps the provider. The singleton
 * scope named in the metadata is kept by the component that uses the factory.
 */
package com.cylania.tw.orderchain.parser;

import com.cylania.tw.net.AppTwSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderChainParser_Factory implements Factory<OrderChainParser> {
  private final Provider<? extends AppTwSession> appTwSessionProvider;

  public OrderChainParser_Factory(Provider<? extends AppTwSession> appTwSessionProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
  }

  @Override
  public OrderChainParser get() {
    return newInstance(appTwSessionProvider.get());
  }

  public static OrderChainParser_Factory create(Provider<? extends AppTwSession> appTwSessionProvider) {
    return new OrderChainParser_Factory(appTwSessionProvider);
  }

  public static OrderChainParser newInstance(AppTwSession appTwSession) {
    return new OrderChainParser(appTwSession);
  }
}
