/*
 * Builds OrderEntryViewPreferencesPlugin objects for Dagger. The factory keeps a provider of the
 * session supplier, and get() takes a supplier from it on each call and passes it to newInstance.
 * The static create and newInstance let wiring code build the factory or the plugin directly.
 */
package com.cylania.preference.ui;

import com.cylania.net.AppSession;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.function.Supplier;
import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class OrderEntryViewPreferencesPlugin_Factory implements Factory<OrderEntryViewPreferencesPlugin> {
  private final Provider<Supplier<AppSession>> sessionSupplierProvider;

  public OrderEntryViewPreferencesPlugin_Factory(Provider<Supplier<AppSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public OrderEntryViewPreferencesPlugin get() {
    // Each call makes a new plugin. Reuse under the Reusable scope metadata is left to the
    // component that holds this factory.
    return newInstance(sessionSupplierProvider.get());
  }

  public static OrderEntryViewPreferencesPlugin_Factory create(Provider<Supplier<AppSession>> sessionSupplierProvider) {
    return new OrderEntryViewPreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static OrderEntryViewPreferencesPlugin newInstance(Supplier<AppSession> sessionSupplier) {
    return new OrderEntryViewPreferencesPlugin(sessionSupplier);
  }
}
