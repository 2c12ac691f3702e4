/*
 * Builds SoundEffectsManager instances for Dagger. get asks the two providers for an audio manager
 * and a session and passes them to newInstance, which calls the injected constructor directly;
 * create is a static shorthand for the constructor.
 */
package com.cylania.desktop.manager;

import com.cylania.desktop.audio.AudioEffectsManager;
import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundEffectsManager_Factory implements Factory<SoundEffectsManager> {
  private final Provider<AudioEffectsManager> audioEffectsManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  public SoundEffectsManager_Factory(Provider<AudioEffectsManager> audioEffectsManagerProvider,
      Provider<AppSession> appSessionProvider) {
    this.audioEffectsManagerProvider = audioEffectsManagerProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public SoundEffectsManager get() {
    // The providers are queried here on every get, not when the factory is built, so whether
    // instances are shared depends on how those providers are scoped.
    return newInstance(audioEffectsManagerProvider.get(), appSessionProvider.get());
  }

  public static SoundEffectsManager_Factory create(
      Provider<AudioEffectsManager> audioEffectsManagerProvider,
      Provider<AppSession> appSessionProvider) {
    return new SoundEffectsManager_Factory(audioEffectsManagerProvider, appSessionProvider);
  }

  public static SoundEffectsManager newInstance(AudioEffectsManager audioEffectsManager,
      AppSession appSession) {
    return new SoundEffectsManager(audioEffectsManager, appSession);
  }
}
