/*
 * Supplies UserService objects from a FollowHttpClient provider. get() reads the provider and
 * passes the client to newInstance, which calls the constructor. create wraps a provider in a new
 * factory.
 */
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
public final class UserService_Factory implements Factory<UserService> {
  private final Provider<FollowHttpClient> httpClientProvider;

  public UserService_Factory(Provider<FollowHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public UserService get() {
    // Each call builds a new service; the recorded singleton scope decides whether one is shared.
    return newInstance(httpClientProvider.get());
  }

  public static UserService_Factory create(Provider<FollowHttpClient> httpClientProvider) {
    return new UserService_Factory(httpClientProvider);
  }

  public static UserService newInstance(FollowHttpClient httpClient) {
    return new UserService(httpClient);
  }
}
