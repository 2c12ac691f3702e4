/*
 * Dagger factory for the disclaimer preferences plugin. get() asks the provider for a session
 * supplier on every call and builds a fresh plugin, keeping no instance itself. create wraps a
 * provider into a factory, and newInstance builds a plugin straight from a supplier. The scope
 * metadata records the plugin's Reusable annotation.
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
public final class TastyworksPreferencesPlugin_Factory implements Factory<TastyworksPreferencesPlugin> {
  private final Provider<Supplier<AppSession>> sessionSupplierProvider;

  public TastyworksPreferencesPlugin_Factory(Provider<Supplier<AppSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public TastyworksPreferencesPlugin get() {
    return newInstance(sessionSupplierProvider.get());
  }

  public static TastyworksPreferencesPlugin_Factory create(Provider<Supplier<AppSession>> sessionSupplierProvider) {
    return new TastyworksPreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static TastyworksPreferencesPlugin newInstance(Supplier<AppSession> sessionSupplier) {
    return new TastyworksPreferencesPlugin(sessionSupplier);
  }
}
