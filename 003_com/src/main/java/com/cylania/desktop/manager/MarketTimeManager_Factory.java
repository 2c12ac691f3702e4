package com.cylania.desktop.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that supplies the SoundEffectsManager to MarketTimeManager.
 */
public final class MarketTimeManager_Factory implements Factory<MarketTimeManager> {
  private final Provider<SoundEffectsManager> soundEffectsManagerProvider;

  public MarketTimeManager_Factory(Provider<SoundEffectsManager> soundEffectsManagerProvider) {
    this.soundEffectsManagerProvider = soundEffectsManagerProvider;
  }

  @Override
  public MarketTimeManager get() {
    // Each get builds a new instance, which also starts its own polling interval.
    return newInstance(soundEffectsManagerProvider.get());
  }

  public static MarketTimeManager_Factory create(
      Provider<SoundEffectsManager> soundEffectsManagerProvider) {
    return new MarketTimeManager_Factory(soundEffectsManagerProvider);
  }

  public static MarketTimeManager newInstance(SoundEffectsManager soundEffectsManager) {
    return new MarketTimeManager(soundEffectsManager);
  }
}
