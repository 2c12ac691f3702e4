/*
 * Builds AccountPreferencesPlugin objects for Dagger. The factory keeps a provider of the session
 * supplier, and get() takes a supplier from it on each call and passes it to newInstance. The
 * static create and newInstance let wiring code build the factory or the plugin directly.
 */
package com.cylania.preference.account;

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
public final class AccountPreferencesPlugin_Factory implements Factory<AccountPreferencesPlugin> {
  private final Provider<Supplier<AppSession>> sessionSupplierProvider;

  public AccountPreferencesPlugin_Factory(Provider<Supplier<AppSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public AccountPreferencesPlugin get() {
    // Each call makes a new plugin. Any reuse under the Reusable scope metadata is up to the
    // component that holds this factory.
    return newInstance(sessionSupplierProvider.get());
  }

  public static AccountPreferencesPlugin_Factory create(Provider<Supplier<AppSession>> sessionSupplierProvider) {
    return new AccountPreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static AccountPreferencesPlugin newInstance(Supplier<AppSession> sessionSupplier) {
    return new AccountPreferencesPlugin(sessionSupplier);
  }
}
