package tasty.follow.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.follow.net.FollowHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TraderService_Factory implements Factory<TraderService> {
  private final Provider<FollowHttpClient> httpClientProvider;

  public TraderService_Factory(Provider<FollowHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public TraderService get() {
    return newInstance(httpClientProvider.get());
  }

  public static TraderService_Factory create(Provider<FollowHttpClient> httpClientProvider) {
    return new TraderService_Factory(httpClientProvider);
  }

  public static TraderService newInstance(FollowHttpClient httpClient) {
    return new TraderService(httpClient);
  }
}
