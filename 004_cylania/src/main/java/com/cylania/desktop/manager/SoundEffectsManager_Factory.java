/*
 * Supplies SoundEffectsManager instances for Dagger from providers of the audio effects manager
 * and the app session. Each get() fetches both from their providers and constructs a new manager,
 * and create() wraps the constructor.
 */
package com.cylania.desktop.manager;

import com.cylania.desktop.audio.AudioEffectsManager;
import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundEffectsManager_Factory implements Factory<SoundEffectsManager> {
  private final Provider<AudioEffectsManager> audioEffectsManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  public SoundEffectsManager_Factory(
      Provider<AudioEffectsManager> audioEffectsManagerProvider,
      Provider<AppSession> appSessionProvider) {
    // The asserts run only with assertions enabled.
    assert audioEffectsManagerProvider != null;
    this.audioEffectsManagerProvider = audioEffectsManagerProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public SoundEffectsManager get() {
    // Arguments follow the manager's constructor order: audio manager first, app session second.
    return new SoundEffectsManager(audioEffectsManagerProvider.get(), appSessionProvider.get());
  }

  public static Factory<SoundEffectsManager> create(
      Provider<AudioEffectsManager> audioEffectsManagerProvider,
      Provider<AppSession> appSessionProvider) {
    return new SoundEffectsManager_Factory(audioEffectsManagerProvider, appSessionProvider);
  }
}
