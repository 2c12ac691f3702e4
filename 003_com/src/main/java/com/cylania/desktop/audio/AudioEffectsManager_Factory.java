/*
 * Supplies AudioEffectsManager instances for dependency injection: get and newInstance each
 * construct a new manager, while create returns one shared factory held lazily in InstanceHolder.
 */
package com.cylania.desktop.audio;

import dagger.internal.Factory;

public final class AudioEffectsManager_Factory implements Factory<AudioEffectsManager> {
  @Override
  public AudioEffectsManager get() {
    return newInstance();
  }

  public static AudioEffectsManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioEffectsManager newInstance() {
    return new AudioEffectsManager();
  }

  private static final class InstanceHolder {
    private static final AudioEffectsManager_Factory INSTANCE = new AudioEffectsManager_Factory();
  }
}
