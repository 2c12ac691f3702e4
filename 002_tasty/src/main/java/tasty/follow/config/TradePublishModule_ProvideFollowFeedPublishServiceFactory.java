/*
 * Dagger factory for the TradePublishService made by
 * TradePublishModule.provideFollowFeedPublishService from a FollowHttpClient, a JsonBuilderFactory
 * and a JournalOrderConverter. create stores the three providers, and get() resolves them in that
 * order and passes them to the static method. That method delegates to the module and rejects a
 * null result through checkNotNullFromProvides. The Named qualifier metadata means this binding is
 * reached under a name rather than the bare TradePublishService type.
 */
package tasty.follow.config;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.model.JournalOrderConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.follow.net.FollowHttpClient;
import tasty.follow.service.TradePublishService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class TradePublishModule_ProvideFollowFeedPublishServiceFactory implements Factory<TradePublishService> {
  private final Provider<FollowHttpClient> followHttpClientProvider;

  /**
   * The wildcards let subclasses of JsonBuilderFactory and JournalOrderConverter be supplied,
   * while FollowHttpClient has to be provided exactly.
   */
  private final Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider;

  private final Provider<? extends JournalOrderConverter> journalOrderConverterProvider;

  public TradePublishModule_ProvideFollowFeedPublishServiceFactory(
      Provider<FollowHttpClient> followHttpClientProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<? extends JournalOrderConverter> journalOrderConverterProvider) {
    this.followHttpClientProvider = followHttpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    this.journalOrderConverterProvider = journalOrderConverterProvider;
  }

  @Override
  public TradePublishService get() {
    return provideFollowFeedPublishService(followHttpClientProvider.get(), jsonBuilderFactoryProvider.get(), journalOrderConverterProvider.get());
  }

  public static TradePublishModule_ProvideFollowFeedPublishServiceFactory create(
      Provider<FollowHttpClient> followHttpClientProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<? extends JournalOrderConverter> journalOrderConverterProvider) {
    return new TradePublishModule_ProvideFollowFeedPublishServiceFactory(followHttpClientProvider, jsonBuilderFactoryProvider, journalOrderConverterProvider);
  }

  /**
   * Usable without providers when the three dependencies are already at hand; a null from the
   * module throws here.
   */
  public static TradePublishService provideFollowFeedPublishService(FollowHttpClient followHttpClient,
      JsonBuilderFactory jsonBuilderFactory, JournalOrderConverter journalOrderConverter) {
    return Preconditions.checkNotNullFromProvides(TradePublishModule.provideFollowFeedPublishService(followHttpClient, jsonBuilderFactory, journalOrderConverter));
  }
}
