/*
 * Dagger factory for ActiveTraderPreferencesPlugin. get() asks the provider for a session supplier
 * on every call and builds a new plugin, so this class keeps no instance of its own. create wraps
 * a provider into a factory, and newInstance builds a plugin straight from a supplier. The scope
 * metadata records the plugin's Reusable annotation.
 */
package com.cylania.preference.trading;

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
public final class ActiveTraderPreferencesPlugin_Factory implements Factory<ActiveTraderPreferencesPlugin> {
  private final Provider<Supplier<AppSession>> sessionSupplierProvider;

  public ActiveTraderPreferencesPlugin_Factory(Provider<Supplier<AppSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public ActiveTraderPreferencesPlugin get() {
    return newInstance(sessionSupplierProvider.get());
  }

  public static ActiveTraderPreferencesPlugin_Factory create(Provider<Supplier<AppSession>> sessionSupplierProvider) {
    return new ActiveTraderPreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static ActiveTraderPreferencesPlugin newInstance(Supplier<AppSession> sessionSupplier) {
    return new ActiveTraderPreferencesPlugin(sessionSupplier);
  }
}
