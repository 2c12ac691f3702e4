package com.cylania.desktop.control.position;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.function.Supplier;
import javax.inject.Provider;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.position.PositionManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PositionController_Factory implements Factory<PositionController> {
  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider;

  public PositionController_Factory(Provider<PositionManager> positionManagerProvider, Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider) {
    this.positionManagerProvider = positionManagerProvider;
    this.remoteDesktopPreferencesProvider = remoteDesktopPreferencesProvider;
  }

  @Override
  public PositionController get() {
    return newInstance(positionManagerProvider.get(), remoteDesktopPreferencesProvider.get());
  }

  public static PositionController_Factory create(Provider<PositionManager> positionManagerProvider, Provider<Supplier<RemoteDesktopPreferences>> remoteDesktopPreferencesProvider) {
    return new PositionController_Factory(positionManagerProvider, remoteDesktopPreferencesProvider);
  }

  public static PositionController newInstance(PositionManager positionManager, Supplier<RemoteDesktopPreferences> remoteDesktopPreferences) {
    return new PositionController(positionManager, remoteDesktopPreferences);
  }
}
