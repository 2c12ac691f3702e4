/*
 * Builds EquityInstrumentStore objects for dependency injection from one equities service
 * provider. get reads the provider on every call and passes the value to newInstance, so each call
 * yields a separate store.
 */
package com.cylania.permission;

import com.cylania.tw.service.TwEquitiesService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EquityInstrumentStore_Factory implements Factory<EquityInstrumentStore> {
  private final Provider<TwEquitiesService> equitiesServiceProvider;

  public EquityInstrumentStore_Factory(Provider<TwEquitiesService> equitiesServiceProvider) {
    this.equitiesServiceProvider = equitiesServiceProvider;
  }

  @Override
  public EquityInstrumentStore get() {
    return newInstance(equitiesServiceProvider.get());
  }

  public static EquityInstrumentStore_Factory create(Provider<TwEquitiesService> equitiesServiceProvider) {
    return new EquityInstrumentStore_Factory(equitiesServiceProvider);
  }

  /**
   * Static construction from a service already at hand, shared by get.
   */
  public static EquityInstrumentStore newInstance(TwEquitiesService equitiesService) {
    return new EquityInstrumentStore(equitiesService);
  }
}
