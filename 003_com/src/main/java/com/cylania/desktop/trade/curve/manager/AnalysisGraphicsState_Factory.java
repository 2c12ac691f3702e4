/*
 * Dagger Factory that builds AnalysisGraphicsState from a provider of the desktop preferences
 * supplier.
 */
package com.cylania.desktop.trade.curve.manager;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public final class AnalysisGraphicsState_Factory implements Factory<AnalysisGraphicsState> {
  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  public AnalysisGraphicsState_Factory(
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider) {
    this.desktopPreferencesProvider = desktopPreferencesProvider;
  }

  @Override
  public AnalysisGraphicsState get() {
    // Each call resolves the provider again and constructs a new state object, so any reuse has to
    // come from the component that holds this factory.
    return newInstance(desktopPreferencesProvider.get());
  }

  public static AnalysisGraphicsState_Factory create(
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider) {
    return new AnalysisGraphicsState_Factory(desktopPreferencesProvider);
  }

  /**
   * This static path builds the state directly from a supplier without going through a Provider.
   */
  public static AnalysisGraphicsState newInstance(
      Supplier<RemoteDesktopPreferences> desktopPreferences) {
    return new AnalysisGraphicsState(desktopPreferences);
  }
}
