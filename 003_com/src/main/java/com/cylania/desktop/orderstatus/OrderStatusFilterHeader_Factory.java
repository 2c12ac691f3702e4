/*
 * Supplies OrderStatusFilterHeader instances to Dagger: get() resolves the AppSession but passes
 * the SymbolSearchField provider through unresolved, so the header decides when, or how often, to
 * obtain a search field. create wraps the two providers in a factory, and newInstance calls the
 * header's constructor with the given arguments.
 */
package com.cylania.desktop.orderstatus;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.net.AppSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderStatusFilterHeader_Factory implements Factory<OrderStatusFilterHeader> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<SymbolSearchField> symbolSearchFieldProvider;

  public OrderStatusFilterHeader_Factory(Provider<AppSession> appSessionProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    this.appSessionProvider = appSessionProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
  }

  @Override
  public OrderStatusFilterHeader get() {
    // A new header is built on each call, and only the session provider is asked for a value here.
    return newInstance(appSessionProvider.get(), symbolSearchFieldProvider);
  }

  public static OrderStatusFilterHeader_Factory create(Provider<AppSession> appSessionProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new OrderStatusFilterHeader_Factory(appSessionProvider, symbolSearchFieldProvider);
  }

  public static OrderStatusFilterHeader newInstance(AppSession appSession,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new OrderStatusFilterHeader(appSession, symbolSearchFieldProvider);
  }
}
