/*
 * Builds TastyLiveMediaView objects for Dagger. get() hands the stored video view provider
 * straight to a new media view, so the factory never creates a video view itself and each get()
 * call yields a separate media view.
 */
package com.cylania.desktop.tastylive;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TastyLiveMediaView_Factory implements Factory<TastyLiveMediaView> {
  // Kept as a Provider and never resolved here; newInstance forwards it unchanged.
  private final Provider<TastyLiveVideoView> videoViewProvider;

  public TastyLiveMediaView_Factory(Provider<TastyLiveVideoView> videoViewProvider) {
    this.videoViewProvider = videoViewProvider;
  }

  @Override
  public TastyLiveMediaView get() {
    return newInstance(videoViewProvider);
  }

  public static TastyLiveMediaView_Factory create(Provider<TastyLiveVideoView> videoViewProvider) {
    return new TastyLiveMediaView_Factory(videoViewProvider);
  }

  public static TastyLiveMediaView newInstance(Provider<TastyLiveVideoView> videoViewProvider) {
    return new TastyLiveMediaView(videoViewProvider);
  }
}
