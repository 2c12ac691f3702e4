package com.cylania.desktop.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that supplies the shared market clock and the SoundEffectsManager to
 * MarketTimeManager.
 */
public final class MarketTimeManager_Factory implements Factory<MarketTimeManager> {
  private final Provider<tasty.ui.MarketTimeManager> marketTimeManagerProvider;

  private final Provider<SoundEffectsManager> soundEffectsManagerProvider;

  public MarketTimeManager_Factory(Provider<tasty.ui.MarketTimeManager> marketTimeManagerProvider,
      Provider<SoundEffectsManager> soundEffectsManagerProvider) {
    this.marketTimeManagerProvider = marketTimeManagerProvider;
    this.soundEffectsManagerProvider = soundEffectsManagerProvider;
  }

  @Override
  public MarketTimeManager get() {
    // Each get builds a new instance, which also registers its own observer on the shared clock.
    return newInstance(marketTimeManagerProvider.get(), soundEffectsManagerProvider.get());
  }

  public static MarketTimeManager_Factory create(
      Provider<tasty.ui.MarketTimeManager> marketTimeManagerProvider,
      Provider<SoundEffectsManager> soundEffectsManagerProvider) {
    return new MarketTimeManager_Factory(marketTimeManagerProvider, soundEffectsManagerProvider);
  }

  public static MarketTimeManager newInstance(tasty.ui.MarketTimeManager marketTimeManager,
      SoundEffectsManager soundEffectsManager) {
    return new MarketTimeManager(marketTimeManager, soundEffectsManager);
  }
}
