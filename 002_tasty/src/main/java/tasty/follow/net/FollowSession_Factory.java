/*
 * Supplies FollowSession objects. With no dependencies, get(), create and newInstance all come
 * down to a no-argument constructor.
 */
package tasty.follow.net;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FollowSession_Factory implements Factory<FollowSession> {
  public FollowSession_Factory() {
  }

  @Override
  public FollowSession get() {
    // Each call makes a new session; sharing one relies on the recorded singleton scope.
    return newInstance();
  }

  public static FollowSession_Factory create() {
    return new FollowSession_Factory();
  }

  public static FollowSession newInstance() {
    return new FollowSession();
  }
}
