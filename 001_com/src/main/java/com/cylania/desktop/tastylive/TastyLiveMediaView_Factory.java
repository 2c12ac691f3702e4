/*
 * Builds a media view on each get() call by handing the video view provider, unresolved, to the
 * constructor, so the view itself obtains its video view.
 */
package com.cylania.desktop.tastylive;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TastyLiveMediaView_Factory implements Factory<TastyLiveMediaView> {
  private final Provider<TastyLiveVideoView> videoViewProvider;

  public TastyLiveMediaView_Factory(Provider<TastyLiveVideoView> videoViewProvider) {
    this.videoViewProvider = videoViewProvider;
  }

  @Override
  public TastyLiveMediaView get() {
    return newInstance(videoViewProvider);
  }

  /**
   * create only stores the provider; no view is built until get() or newInstance runs.
   */
  public static TastyLiveMediaView_Factory create(Provider<TastyLiveVideoView> videoViewProvider) {
    return new TastyLiveMediaView_Factory(videoViewProvider);
  }

  public static TastyLiveMediaView newInstance(Provider<TastyLiveVideoView> videoViewProvider) {
    return new TastyLiveMediaView(videoViewProvider);
  }
}
