/*
 * Supplies the TwSession binding by calling the held module's provideTwSession on each get(). A
 * null result raises NullPointerException, and whether the session is shared depends on the
 * module.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.tw.net.TwSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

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
