/*
 * Dagger factory for FollowPreferencesPlugin. get() resolves the Supplier of FollowSession, which
 * FollowFeedModule_ProvideFollowSessionSupplierFactory can supply, and passes it to newInstance,
 * which calls the constructor. The factory keeps no instance, and the Reusable scope is recorded
 * only as metadata, so each get() here constructs a new plugin.
 */
package tasty.follow.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.function.Supplier;
import javax.inject.Provider;
import tasty.follow.net.FollowSession;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class FollowPreferencesPlugin_Factory implements Factory<FollowPreferencesPlugin> {
  private final Provider<Supplier<FollowSession>> sessionSupplierProvider;

  public FollowPreferencesPlugin_Factory(Provider<Supplier<FollowSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public FollowPreferencesPlugin get() {
    return newInstance(sessionSupplierProvider.get());
  }

  public static FollowPreferencesPlugin_Factory create(Provider<Supplier<FollowSession>> sessionSupplierProvider) {
    return new FollowPreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static FollowPreferencesPlugin newInstance(Supplier<FollowSession> sessionSupplier) {
    return new FollowPreferencesPlugin(sessionSupplier);
  }
}
