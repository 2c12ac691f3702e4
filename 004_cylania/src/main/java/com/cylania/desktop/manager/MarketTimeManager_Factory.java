/*
 * Dagger factory that builds MarketTimeManager from a SoundEffectsManager provider. Each get call
 * asks the provider again and constructs a new manager. Each new manager schedules its own update
 * interval in its constructor, so every instance built this way starts polling.
 */
package com.cylania.desktop.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketTimeManager_Factory implements Factory<MarketTimeManager> {
    private final Provider<SoundEffectsManager> soundEffectsManagerProvider;

    public MarketTimeManager_Factory(Provider<SoundEffectsManager> soundEffectsManagerProvider) {
        // Checked only when assertions are enabled.
        assert soundEffectsManagerProvider != null;
        this.soundEffectsManagerProvider = soundEffectsManagerProvider;
    }

    @Override
    public MarketTimeManager get() {
        return new MarketTimeManager(soundEffectsManagerProvider.get());
    }

    public static Factory<MarketTimeManager> create(
            Provider<SoundEffectsManager> soundEffectsManagerProvider) {
        return new MarketTimeManager_Factory(soundEffectsManagerProvider);
    }
}
