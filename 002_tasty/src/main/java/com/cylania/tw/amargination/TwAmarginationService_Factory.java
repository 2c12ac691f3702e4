/*
 * Supplies the singleton-scoped TwAmarginationService to the dependency injector from three
 * providers, resolving them only when get is called.
 */
package com.cylania.tw.amargination;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.AsyncTaskService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwAmarginationService_Factory implements Factory<TwAmarginationService> {
  /**
   * Providers are held in the order of the service constructor's parameters.
   */
  private final Provider<TwHttpClient> twHttpClientProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  /**
   * The wildcard accepts the provider of any JsonBuilderFactory subtype.
   */
  private final Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider;

  public TwAmarginationService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public TwAmarginationService get() {
    // Every call resolves all three providers and builds a new service; keeping a single one, as
    // the Singleton metadata records, is not done in this method.
    return newInstance(twHttpClientProvider.get(), asyncTaskServiceProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static TwAmarginationService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new TwAmarginationService_Factory(twHttpClientProvider, asyncTaskServiceProvider, jsonBuilderFactoryProvider);
  }

  /**
   * Builds a service directly from ready dependencies, in constructor order; get delegates here.
   */
  public static TwAmarginationService newInstance(TwHttpClient twHttpClient, AsyncTaskService asyncTaskService, JsonBuilderFactory jsonBuilderFactory) {
    return new TwAmarginationService(twHttpClient, asyncTaskService, jsonBuilderFactory);
  }
}
