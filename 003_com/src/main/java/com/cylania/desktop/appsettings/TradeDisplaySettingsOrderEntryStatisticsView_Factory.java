/*
 * Creates TradeDisplaySettingsOrderEntryStatisticsView for Dagger. Its provider yields a Supplier
 * of RemoteDesktopPreferences, not the preferences themselves. get passes that supplier on
 * unchanged, and the view's constructor is where the supplier's get is called. create builds the
 * factory from the provider, and newInstance calls the constructor directly.
 */
package com.cylania.desktop.appsettings;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public final class TradeDisplaySettingsOrderEntryStatisticsView_Factory implements Factory<TradeDisplaySettingsOrderEntryStatisticsView> {
  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider;

  public TradeDisplaySettingsOrderEntryStatisticsView_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider) {
    this.remoteDesktopPreferencesSupplierProvider = remoteDesktopPreferencesSupplierProvider;
  }

  @Override
  public TradeDisplaySettingsOrderEntryStatisticsView get() {
    // Only the supplier is fetched here. No preferences are read until the view constructor runs.
    return newInstance(remoteDesktopPreferencesSupplierProvider.get());
  }

  public static TradeDisplaySettingsOrderEntryStatisticsView_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesSupplierProvider) {
    return new TradeDisplaySettingsOrderEntryStatisticsView_Factory(remoteDesktopPreferencesSupplierProvider);
  }

  public static TradeDisplaySettingsOrderEntryStatisticsView newInstance(
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier) {
    return new TradeDisplaySettingsOrderEntryStatisticsView(remoteDesktopPreferencesSupplier);
  }
}
