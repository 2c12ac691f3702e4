/*
 * Dagger factory for NoOpAnalyticsManagerStore. It takes no providers, and get() returns a new
 * store through newInstance on every call. The empty scope metadata matches the store, which has
 * no scope annotation.
 */
package tasty.analytics.store;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata()
@QualifierMetadata
@DaggerGenerated
public final class NoOpAnalyticsManagerStore_Factory implements Factory<NoOpAnalyticsManagerStore> {
  public NoOpAnalyticsManagerStore_Factory() {
  }

  @Override
  public NoOpAnalyticsManagerStore get() {
    return newInstance();
  }

  public static NoOpAnalyticsManagerStore_Factory create() {
    return new NoOpAnalyticsManagerStore_Factory();
  }

  public static NoOpAnalyticsManagerStore newInstance() {
    return new NoOpAnalyticsManagerStore();
  }
}
