/*
 * Supplies ReconnectManager instances for dependency injection, resolving the
 * DesktopTwStreamerManager from its Provider each time an instance is requested.
 */
package com.cylania.desktop.manager;

import com.cylania.desktop.tw.manager.DesktopTwStreamerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReconnectManager_Factory implements Factory<ReconnectManager> {
  private final Provider<DesktopTwStreamerManager> streamerManagerProvider;

  public ReconnectManager_Factory(Provider<DesktopTwStreamerManager> streamerManagerProvider) {
    this.streamerManagerProvider = streamerManagerProvider;
  }

  @Override
  public ReconnectManager get() {
    // Builds a new ReconnectManager on every call, and the factory keeps no instance of its own.
    return newInstance(streamerManagerProvider.get());
  }

  public static ReconnectManager_Factory create(
      Provider<DesktopTwStreamerManager> streamerManagerProvider) {
    return new ReconnectManager_Factory(streamerManagerProvider);
  }

  /**
   * Takes an already resolved streamer manager and bypasses the provider.
   */
  public static ReconnectManager newInstance(DesktopTwStreamerManager streamerManager) {
    return new ReconnectManager(streamerManager);
  }
}
