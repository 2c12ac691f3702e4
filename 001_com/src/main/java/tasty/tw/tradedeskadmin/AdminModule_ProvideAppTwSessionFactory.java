/*
 * Factory that yields the module's session as an AppTwSession. Each get calls provideAppTwSession
 * on the held AdminModule and fails through Dagger's null check if the result is null. This class
 * does no caching itself.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.tw.net.AppTwSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdminModule_ProvideAppTwSessionFactory implements Factory<AppTwSession> {
  private final AdminModule module;

  public AdminModule_ProvideAppTwSessionFactory(AdminModule module) {
    this.module = module;
  }

  @Override
  public AppTwSession get() {
    return provideAppTwSession(module);
  }

  public static AdminModule_ProvideAppTwSessionFactory create(AdminModule module) {
    return new AdminModule_ProvideAppTwSessionFactory(module);
  }

  public static AppTwSession provideAppTwSession(AdminModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppTwSession());
  }
}
