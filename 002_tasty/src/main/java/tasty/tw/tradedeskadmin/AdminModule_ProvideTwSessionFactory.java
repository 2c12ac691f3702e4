/*
 * Yields the TwSession from the instance method provideTwSession of the AdminModule captured at
 * construction, so one module object serves every get(). Despite its SessionScope metadata, this
 * factory calls the module anew each time and throws NullPointerException if the module returns
 * null.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.tw.net.TwSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.cylania.util.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class AdminModule_ProvideTwSessionFactory implements Factory<TwSession> {
  private final AdminModule module;

  public AdminModule_ProvideTwSessionFactory(AdminModule module) {
    this.module = module;
  }

  @Override
  public TwSession get() {
    return provideTwSession(module);
  }

  public static AdminModule_ProvideTwSessionFactory create(AdminModule module) {
    return new AdminModule_ProvideTwSessionFactory(module);
  }

  public static TwSession provideTwSession(AdminModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTwSession());
  }
}
