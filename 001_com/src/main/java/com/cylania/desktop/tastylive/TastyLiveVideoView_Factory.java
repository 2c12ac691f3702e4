/*
 * Resolves the stream service provider on each get() call and passes the service to a new video
 * view, whose constructor then starts a live stream fetch.
 */
package com.cylania.desktop.tastylive;

import com.cylania.tastylive.TastyliveStreamService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TastyLiveVideoView_Factory implements Factory<TastyLiveVideoView> {
  private final Provider<TastyliveStreamService> tastyliveStreamServiceProvider;

  public TastyLiveVideoView_Factory(
      Provider<TastyliveStreamService> tastyliveStreamServiceProvider) {
    this.tastyliveStreamServiceProvider = tastyliveStreamServiceProvider;
  }

  @Override
  public TastyLiveVideoView get() {
    return newInstance(tastyliveStreamServiceProvider.get());
  }

  public static TastyLiveVideoView_Factory create(
      Provider<TastyliveStreamService> tastyliveStreamServiceProvider) {
    return new TastyLiveVideoView_Factory(tastyliveStreamServiceProvider);
  }

  /**
   * newInstance builds a view from a service the caller already holds.
   */
  public static TastyLiveVideoView newInstance(TastyliveStreamService tastyliveStreamService) {
    return new TastyLiveVideoView(tastyliveStreamService);
  }
}
