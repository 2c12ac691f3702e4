/*
 * Builds ActivityPreferencesPlugin objects for Dagger. The factory keeps a provider of the session
 * supplier, and get() takes a supplier from it on each call and passes it to newInstance. The
 * static create and newInstance let wiring code build the factory or the plugin directly.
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
public final class ActivityPreferencesPlugin_Factory implements Factory<ActivityPreferencesPlugin> {
  private final Provider<Supplier<AppSession>> sessionSupplierProvider;

  public ActivityPreferencesPlugin_Factory(Provider<Supplier<AppSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public ActivityPreferencesPlugin get() {
    // Each call makes a new plugin. Reuse under the Reusable scope metadata is left to the
    // component that holds this factory.
    return newInstance(sessionSupplierProvider.get());
  }

  public static ActivityPreferencesPlugin_Factory create(Provider<Supplier<AppSession>> sessionSupplierProvider) {
    return new ActivityPreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static ActivityPreferencesPlugin newInstance(Supplier<AppSession> sessionSupplier) {
    return new ActivityPreferencesPlugin(sessionSupplier);
  }
}
