/*
 * Dagger factory that builds the preference manager through its injected constructor from the run
 * loop, preference service and app session providers, asking each provider every time get is
 * called. create only wraps the three providers in a new factory. The manager starts following the
 * session's user as soon as it is constructed.
 */
package com.cylania.ui.manager;

import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.service.PreferenceService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceManager_Factory implements Factory<PreferenceManager>
{
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<PreferenceService> preferenceServiceProvider;

  private final Provider<AppSession> appSessionProvider;

  public PreferenceManager_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<PreferenceService> preferenceServiceProvider,
      Provider<AppSession> appSessionProvider)
  {
    // These asserts reject null providers only when Java assertions are enabled.
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert preferenceServiceProvider != null;
    this.preferenceServiceProvider = preferenceServiceProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public PreferenceManager get()
  {
    // The arguments follow the constructor's order: run loop, then preference service, then app
    // session.
    return new PreferenceManager(
        runLoopProvider.get(), preferenceServiceProvider.get(), appSessionProvider.get());
  }

  public static Factory<PreferenceManager> create(
      Provider<RunLoop> runLoopProvider,
      Provider<PreferenceService> preferenceServiceProvider,
      Provider<AppSession> appSessionProvider)
  {
    return new PreferenceManager_Factory(
        runLoopProvider, preferenceServiceProvider, appSessionProvider);
  }
}
