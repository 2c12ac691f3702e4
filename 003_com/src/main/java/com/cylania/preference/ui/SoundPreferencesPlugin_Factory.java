/*
 * Dagger factory for SoundPreferencesPlugin. get() fetches a session supplier from the provider on
 * every call and builds a new plugin, holding no instance itself. create wraps a provider into a
 * factory, and newInstance builds a plugin directly from a supplier. The scope metadata records
 * the plugin's Reusable annotation.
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
public final class SoundPreferencesPlugin_Factory implements Factory<SoundPreferencesPlugin> {
  private final Provider<Supplier<AppSession>> sessionSupplierProvider;

  public SoundPreferencesPlugin_Factory(Provider<Supplier<AppSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public SoundPreferencesPlugin get() {
    return newInstance(sessionSupplierProvider.get());
  }

  public static SoundPreferencesPlugin_Factory create(Provider<Supplier<AppSession>> sessionSupplierProvider) {
    return new SoundPreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static SoundPreferencesPlugin newInstance(Supplier<AppSession> sessionSupplier) {
    return new SoundPreferencesPlugin(sessionSupplier);
  }
}
