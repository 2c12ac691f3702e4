/*
 * Dagger factory for the Supplier of FollowSession that other classes inject, such as
 * FollowPreferencesPlugin. get() resolves the session from its provider and delegates to
 * FollowFeedModule.provideFollowSessionSupplier. A null result from that method fails at once in
 * checkNotNullFromProvides instead of reaching the classes that inject it.
 */
package tasty.follow.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.follow.net.FollowSession;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FollowFeedModule_ProvideFollowSessionSupplierFactory implements Factory<Supplier<FollowSession>> {
  private final Provider<FollowSession> followSessionProvider;

  public FollowFeedModule_ProvideFollowSessionSupplierFactory(Provider<FollowSession> followSessionProvider) {
    this.followSessionProvider = followSessionProvider;
  }

  @Override
  public Supplier<FollowSession> get() {
    // The module method receives the session instance that is resolved at this call.
    return provideFollowSessionSupplier(followSessionProvider.get());
  }

  public static FollowFeedModule_ProvideFollowSessionSupplierFactory create(Provider<FollowSession> followSessionProvider) {
    return new FollowFeedModule_ProvideFollowSessionSupplierFactory(followSessionProvider);
  }

  public static Supplier<FollowSession> provideFollowSessionSupplier(FollowSession followSession) {
    return Preconditions.checkNotNullFromProvides(FollowFeedModule.provideFollowSessionSupplier(followSession));
  }
}
