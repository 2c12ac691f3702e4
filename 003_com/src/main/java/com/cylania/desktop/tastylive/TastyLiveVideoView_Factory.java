/*
 * Builds TastyLiveVideoView objects for Dagger. Unlike the media view and sidebar factories, it
 * resolves its dependency eagerly: each get() call asks the stored provider for a
 * TastyliveStreamService and passes that service into a new video view.
 */
package com.cylania.desktop.tastylive;

import com.cylania.tastylive.TastyliveStreamService;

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
public final class TastyLiveVideoView_Factory implements Factory<TastyLiveVideoView> {
  private final Provider<TastyliveStreamService> tastyliveStreamServiceProvider;

  public TastyLiveVideoView_Factory(
      Provider<TastyliveStreamService> tastyliveStreamServiceProvider) {
    this.tastyliveStreamServiceProvider = tastyliveStreamServiceProvider;
  }

  @Override
  public TastyLiveVideoView get() {
    // The service is fetched on every call, so whether several views share one service depends on
    // how the provider is bound.
    return newInstance(tastyliveStreamServiceProvider.get());
  }

  public static TastyLiveVideoView_Factory create(
      Provider<TastyliveStreamService> tastyliveStreamServiceProvider) {
    return new TastyLiveVideoView_Factory(tastyliveStreamServiceProvider);
  }

  public static TastyLiveVideoView newInstance(TastyliveStreamService liveStreams) {
    return new TastyLiveVideoView(liveStreams);
  }
}
