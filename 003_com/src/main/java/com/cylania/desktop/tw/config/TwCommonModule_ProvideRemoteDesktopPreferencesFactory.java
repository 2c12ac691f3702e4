/*
 * Supplies a Supplier of RemoteDesktopPreferences for injection. get() passes the DesktopTwSession
 * Provider itself, not a resolved session, to TwCommonModule.provideRemoteDesktopPreferences. The
 * module's result is checked for null before it is returned.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.tw.DesktopTwSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TwCommonModule_ProvideRemoteDesktopPreferencesFactory implements Factory<Supplier<RemoteDesktopPreferences>> {
  private final Provider<DesktopTwSession> appSessionProvider;

  public TwCommonModule_ProvideRemoteDesktopPreferencesFactory(
      Provider<DesktopTwSession> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public Supplier<RemoteDesktopPreferences> get() {
    // The provider is forwarded unresolved, so this call does not request a DesktopTwSession.
    return provideRemoteDesktopPreferences(appSessionProvider);
  }

  public static TwCommonModule_ProvideRemoteDesktopPreferencesFactory create(
      Provider<DesktopTwSession> appSessionProvider) {
    return new TwCommonModule_ProvideRemoteDesktopPreferencesFactory(appSessionProvider);
  }

  public static Supplier<RemoteDesktopPreferences> provideRemoteDesktopPreferences(
      Provider<DesktopTwSession> appSession) {
    return Preconditions.checkNotNullFromProvides(TwCommonModule.provideRemoteDesktopPreferences(appSession));
  }
}
