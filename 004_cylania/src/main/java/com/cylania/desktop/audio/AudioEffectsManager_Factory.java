/*
 * Dagger factory backed by a single enum constant. Each get() call constructs a new
 * AudioEffectsManager.
 */
package com.cylania.desktop.audio;

import dagger.internal.Factory;

public enum AudioEffectsManager_Factory implements Factory<AudioEffectsManager> {
    INSTANCE;

    @Override
    public AudioEffectsManager get() {
        return new AudioEffectsManager();
    }

    public static Factory<AudioEffectsManager> create() {
        return INSTANCE;
    }
}
