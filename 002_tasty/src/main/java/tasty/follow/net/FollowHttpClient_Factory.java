/*
 * Builds FollowHttpClient objects for the injector. It holds one Provider per constructor
 * dependency, and get() reads each provider once and hands the values to newInstance, which calls
 * the client's constructor. create is the static way to wrap seven providers into a factory, and
 * newInstance lets a caller that already holds the seven values skip providers entirely. Nothing
 * is cached here, so every get() call yields a new client.
 */
package tasty.follow.net;

import com.cylania.net.HttpClient;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.JsonResponseConverter;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.follow.config.FollowFeedEnvironment;

/**
 * Records the singleton scope for the component that uses this factory. This class keeps no
 * instance itself, so a single shared client depends on how the component wraps it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FollowHttpClient_Factory implements Factory<FollowHttpClient> {
  /**
   * The wildcard lets a provider of any subtype of FollowFeedEnvironment be passed. The value is
   * read only when get() runs, not when the factory is built.
   */
  private final Provider<? extends FollowFeedEnvironment> environmentProvider;
  private final Provider<? extends HttpClient> httpClientProvider;
  private final Provider<? extends JsonResponseConverter> jsonResponseConverterProvider;
  /**
   * Unlike the wildcard fields around it, this provider must yield exactly
   * JsonArrayResponseConverter.
   */
  private final Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;
  /**
   * The client receives whatever FollowSession this provider yields. Other classes share that
   * session only if the binding is scoped.
   */
  private final Provider<FollowSession> followSessionProvider;
  private final Provider<? extends InvalidSessionHandler> invalidSessionHandlerProvider;
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  /**
   * Only stores the providers; none is called until get().
   */
  public FollowHttpClient_Factory(Provider<? extends FollowFeedEnvironment> environmentProvider,
      Provider<? extends HttpClient> httpClientProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
      Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider,
      Provider<FollowSession> followSessionProvider,
      Provider<? extends InvalidSessionHandler> invalidSessionHandlerProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.environmentProvider = environmentProvider;
    this.httpClientProvider = httpClientProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.jsonArrayResponseConverterProvider = jsonArrayResponseConverterProvider;
    this.followSessionProvider = followSessionProvider;
    this.invalidSessionHandlerProvider = invalidSessionHandlerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public FollowHttpClient get() {
    // Values are read in the constructor's parameter order. Each read may build a new dependency
    // unless that binding is scoped.
    return newInstance(environmentProvider.get(), httpClientProvider.get(), jsonResponseConverterProvider.get(), jsonArrayResponseConverterProvider.get(), followSessionProvider.get(), invalidSessionHandlerProvider.get(), loggerFactoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same seven providers in the same order.
   */
  public static FollowHttpClient_Factory create(Provider<? extends FollowFeedEnvironment> environmentProvider,
      Provider<? extends HttpClient> httpClientProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider,
      Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider,
      Provider<FollowSession> followSessionProvider,
      Provider<? extends InvalidSessionHandler> invalidSessionHandlerProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new FollowHttpClient_Factory(environmentProvider, httpClientProvider, jsonResponseConverterProvider, jsonArrayResponseConverterProvider, followSessionProvider, invalidSessionHandlerProvider, loggerFactoryProvider);
  }

  /**
   * Builds a client straight from ready values, with no provider involved.
   */
  public static FollowHttpClient newInstance(FollowFeedEnvironment environment, HttpClient httpClient, JsonResponseConverter jsonResponseConverter, JsonArrayResponseConverter jsonArrayResponseConverter, FollowSession followSession, InvalidSessionHandler invalidSessionHandler, DoughLoggerFactory loggerFactory) {
    return new FollowHttpClient(environment, httpClient, jsonResponseConverter, jsonArrayResponseConverter, followSession, invalidSessionHandler, loggerFactory);
  }
}
