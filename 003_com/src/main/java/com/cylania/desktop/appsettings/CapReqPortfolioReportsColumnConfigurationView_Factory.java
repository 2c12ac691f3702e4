/*
 * Dagger Factory that builds a CapReqPortfolioReportsColumnConfigurationView from two injected
 * providers. get() draws one value from each provider and hands both to newInstance, which calls
 * the view's constructor. create() only wraps the providers. newInstance() can be called with
 * ready values and no providers at all.
 */
package com.cylania.desktop.appsettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CapReqPortfolioReportsColumnConfigurationView_Factory implements Factory<CapReqPortfolioReportsColumnConfigurationView> {
  // Yields a Supplier, which is passed to the view as it is and never invoked here.
  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider;

  private final Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider;

  public CapReqPortfolioReportsColumnConfigurationView_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider,
      Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider) {
    this.remoteDesktopPreferencesSupplierProvider = remoteDesktopPreferencesSupplierProvider;
    this.textBundleFactoryProvider = textBundleFactoryProvider;
  }

  @Override
  public CapReqPortfolioReportsColumnConfigurationView get() {
    // Each call queries both providers again, preferences first, and returns a new view, since
    // nothing is cached.
    return newInstance(remoteDesktopPreferencesSupplierProvider.get(), textBundleFactoryProvider.get());
  }

  // Equivalent to the constructor. The providers are stored and not queried until get().
  public static CapReqPortfolioReportsColumnConfigurationView_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider,
      Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider) {
    return new CapReqPortfolioReportsColumnConfigurationView_Factory(remoteDesktopPreferencesSupplierProvider, textBundleFactoryProvider);
  }

  // get() routes through here, so construction stays in one place.
  public static CapReqPortfolioReportsColumnConfigurationView newInstance(
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
      BouleColumnTextBundleFactory textBundleFactory) {
    return new CapReqPortfolioReportsColumnConfigurationView(remoteDesktopPreferencesSupplier, textBundleFactory);
  }
}
