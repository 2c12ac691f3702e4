/*
 * Creates SoundSettingsView instances for Dagger from two providers. On each call, get pulls an
 * AppSession and a SoundEffectsManager from the providers and passes them to newInstance, which
 * calls the view's injected constructor. create wraps the two providers in a new factory.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundSettingsView_Factory implements Factory<SoundSettingsView> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<SoundEffectsManager> soundEffectsManagerProvider;

  public SoundSettingsView_Factory(Provider<AppSession> appSessionProvider,
      Provider<SoundEffectsManager> soundEffectsManagerProvider) {
    this.appSessionProvider = appSessionProvider;
    this.soundEffectsManagerProvider = soundEffectsManagerProvider;
  }

  @Override
  public SoundSettingsView get() {
    // The providers are queried on every get, so their bindings, not this factory, decide whether
    // the session and manager are shared.
    return newInstance(appSessionProvider.get(), soundEffectsManagerProvider.get());
  }

  public static SoundSettingsView_Factory create(Provider<AppSession> appSessionProvider,
      Provider<SoundEffectsManager> soundEffectsManagerProvider) {
    return new SoundSettingsView_Factory(appSessionProvider, soundEffectsManagerProvider);
  }

  public static SoundSettingsView newInstance(AppSession appSession,
      SoundEffectsManager soundEffectsManager) {
    return new SoundSettingsView(appSession, soundEffectsManager);
  }
}
