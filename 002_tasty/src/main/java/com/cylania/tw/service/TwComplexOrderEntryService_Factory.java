/*
 * Dagger factory for TwComplexOrderEntryService; it holds one provider per constructor dependency.
 * It reads all six only when get() is called and passes them to newInstance in constructor order.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.ui.manager.BrokerageStreamerManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * The singleton scope is recorded as metadata for the component. This class caches nothing, and
 * each get() builds a new service with a fresh value from every provider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwComplexOrderEntryService_Factory implements Factory<TwComplexOrderEntryService> {
  private final Provider<TwHttpClient> twHttpClientProvider;
  /**
   * Wildcard providers accept providers of subtypes; the others must provide exactly the named
   * type.
   */
  private final Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider;
  private final Provider<? extends PlatformDetails> platformDetailsProvider;
  private final Provider<TwNbboSnapshotService> nbboSnapshotServiceProvider;
  private final Provider<TwComplexOrderUpdateHelper> complexOrderUpdateHelperProvider;
  /**
   * The streamer manager is read once per get(), so each built service keeps the manager it was
   * given.
   */
  private final Provider<? extends BrokerageStreamerManager> streamerManagerProvider;

  /**
   * Stores the providers only; no dependency is created at construction.
   */
  public TwComplexOrderEntryService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<? extends PlatformDetails> platformDetailsProvider,
      Provider<TwNbboSnapshotService> nbboSnapshotServiceProvider,
      Provider<TwComplexOrderUpdateHelper> complexOrderUpdateHelperProvider,
      Provider<? extends BrokerageStreamerManager> streamerManagerProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    this.platformDetailsProvider = platformDetailsProvider;
    this.nbboSnapshotServiceProvider = nbboSnapshotServiceProvider;
    this.complexOrderUpdateHelperProvider = complexOrderUpdateHelperProvider;
    this.streamerManagerProvider = streamerManagerProvider;
  }

  @Override
  public TwComplexOrderEntryService get() {
    // Argument order must match the service constructor: client, JSON factory, platform details,
    // NBBO service, update helper, streamer manager.
    return newInstance(twHttpClientProvider.get(), jsonBuilderFactoryProvider.get(), platformDetailsProvider.get(), nbboSnapshotServiceProvider.get(), complexOrderUpdateHelperProvider.get(), streamerManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static TwComplexOrderEntryService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<? extends PlatformDetails> platformDetailsProvider,
      Provider<TwNbboSnapshotService> nbboSnapshotServiceProvider,
      Provider<TwComplexOrderUpdateHelper> complexOrderUpdateHelperProvider,
      Provider<? extends BrokerageStreamerManager> streamerManagerProvider) {
    return new TwComplexOrderEntryService_Factory(twHttpClientProvider, jsonBuilderFactoryProvider, platformDetailsProvider, nbboSnapshotServiceProvider, complexOrderUpdateHelperProvider, streamerManagerProvider);
  }

  /**
   * Builds from ready dependencies without providers, for a caller that already holds all six.
   */
  public static TwComplexOrderEntryService newInstance(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory, PlatformDetails platformDetails, TwNbboSnapshotService nbboSnapshotService, TwComplexOrderUpdateHelper complexOrderUpdateHelper, BrokerageStreamerManager streamerManager) {
    return new TwComplexOrderEntryService(twHttpClient, jsonBuilderFactory, platformDetails, nbboSnapshotService, complexOrderUpdateHelper, streamerManager);
  }
}
