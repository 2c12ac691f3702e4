/*
 * Dagger factory for ChartSupportPreferencesPlugin. get() asks the provider for a session supplier
 * on every call and builds a fresh plugin, keeping no instance itself. create wraps a provider
 * into a factory, and newInstance constructs a plugin directly from a supplier. The scope metadata
 * records the plugin's Reusable annotation.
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
public final class ChartSupportPreferencesPlugin_Factory implements Factory<ChartSupportPreferencesPlugin> {
  private final Provider<Supplier<AppSession>> sessionSupplierProvider;

  public ChartSupportPreferencesPlugin_Factory(Provider<Supplier<AppSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public ChartSupportPreferencesPlugin get() {
    return newInstance(sessionSupplierProvider.get());
  }

  public static ChartSupportPreferencesPlugin_Factory create(Provider<Supplier<AppSession>> sessionSupplierProvider) {
    return new ChartSupportPreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static ChartSupportPreferencesPlugin newInstance(Supplier<AppSession> sessionSupplier) {
    return new ChartSupportPreferencesPlugin(sessionSupplier);
  }
}
