/*
 * Builds PositionController instances for Dagger from two providers, one for the PositionManager
 * and one for the preferences supplier. Each get() call pulls a value from both providers and
 * passes them through newInstance to the constructor. Because the constructor wires preference
 * observers, every call sets up a fresh set of them.
 */
package com.cylania.desktop.control.position;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.position.PositionManager;

public final class PositionController_Factory implements Factory<PositionController> {
  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider;

  public PositionController_Factory(Provider<PositionManager> positionManagerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider) {
    this.positionManagerProvider = positionManagerProvider;
    this.remoteDesktopPreferencesProvider = remoteDesktopPreferencesProvider;
  }

  /**
   * Providers are read on every call, not cached, so each result reflects whatever the providers
   * return now.
   */
  @Override
  public PositionController get() {
    return newInstance(
        positionManagerProvider.get(),
        remoteDesktopPreferencesProvider.get());
  }

  public static PositionController_Factory create(Provider<PositionManager> positionManagerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider) {
    return new PositionController_Factory(positionManagerProvider, remoteDesktopPreferencesProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a controller without going through
   * providers.
   */
  public static PositionController newInstance(PositionManager positionManager,
      Supplier<RemoteDesktopPreferences> remoteDesktopPreferences) {
    return new PositionController(positionManager, remoteDesktopPreferences);
  }
}
