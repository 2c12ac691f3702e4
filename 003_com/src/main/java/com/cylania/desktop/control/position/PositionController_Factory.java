package com.cylania.desktop.control.position;

import com.cylania.tw.net.AppTwSession;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.position.PositionManager;

/**
 * Dagger factory for PositionController: each get() asks every provider for a value and builds a
 * new controller.
 */
public final class PositionController_Factory implements Factory<PositionController> {
  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<AppTwSession> twSessionProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider;

  private final Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

  public PositionController_Factory(Provider<PositionManager> positionManagerProvider,
      Provider<AppTwSession> twSessionProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider) {
    this.positionManagerProvider = positionManagerProvider;
    this.twSessionProvider = twSessionProvider;
    this.remoteDesktopPreferencesProvider = remoteDesktopPreferencesProvider;
    this.bouleColumnMetaFactoryProvider = bouleColumnMetaFactoryProvider;
  }

  @Override
  public PositionController get() {
    // Providers are resolved here, not in the constructor, so each get() sees the values the
    // providers return at that moment.
    return newInstance(
        positionManagerProvider.get(),
        twSessionProvider.get(),
        remoteDesktopPreferencesProvider.get(),
        bouleColumnMetaFactoryProvider.get());
  }

  public static PositionController_Factory create(Provider<PositionManager> positionManagerProvider,
      Provider<AppTwSession> twSessionProvider,
      Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider,
      Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider) {
    return new PositionController_Factory(positionManagerProvider, twSessionProvider, remoteDesktopPreferencesProvider, bouleColumnMetaFactoryProvider);
  }

  /**
   * Builds a controller from values already resolved, without going through providers.
   */
  public static PositionController newInstance(PositionManager positionManager,
      AppTwSession twSession, Supplier<RemoteDesktopPreferences> remoteDesktopPreferences,
      BouleColumnMetaFactory bouleColumnMetaFactory) {
    return new PositionController(positionManager, twSession, remoteDesktopPreferences, bouleColumnMetaFactory);
  }
}
