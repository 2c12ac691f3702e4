/*
 * Builds PublicWatchlistsMessageHandler objects for Dagger from a provider of the watchlists
 * manager. get reads the provider and passes the manager to newInstance, which calls the handler
 * constructor.
 */
package com.cylania.tw.streamer;

import com.cylania.ui.manager.PublicWatchlistsManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Only records the singleton scope. get itself creates a new handler on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PublicWatchlistsMessageHandler_Factory implements Factory<PublicWatchlistsMessageHandler> {
  /**
   * Accepts a provider of any PublicWatchlistsManager subtype.
   */
  private final Provider<? extends PublicWatchlistsManager> publicWatchlistsManagerProvider;

  public PublicWatchlistsMessageHandler_Factory(Provider<? extends PublicWatchlistsManager> publicWatchlistsManagerProvider) {
    this.publicWatchlistsManagerProvider = publicWatchlistsManagerProvider;
  }

  @Override
  public PublicWatchlistsMessageHandler get() {
    return newInstance(publicWatchlistsManagerProvider.get());
  }

  public static PublicWatchlistsMessageHandler_Factory create(Provider<? extends PublicWatchlistsManager> publicWatchlistsManagerProvider) {
    return new PublicWatchlistsMessageHandler_Factory(publicWatchlistsManagerProvider);
  }

  /**
   * Builds the handler from a manager the caller already has.
   */
  public static PublicWatchlistsMessageHandler newInstance(PublicWatchlistsManager publicWatchlistsManager) {
    return new PublicWatchlistsMessageHandler(publicWatchlistsManager);
  }
}
