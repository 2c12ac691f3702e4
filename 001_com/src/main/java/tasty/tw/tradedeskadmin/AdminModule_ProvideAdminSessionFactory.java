/*
 * Factory that asks its AdminModule for the AdminSession on each get and applies Dagger's check
 * that a provides method did not return null. It does no caching itself, though the module always
 * returns its one stored session.
 */
package tasty.tw.tradedeskadmin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdminModule_ProvideAdminSessionFactory implements Factory<AdminSession> {
  private final AdminModule module;

  public AdminModule_ProvideAdminSessionFactory(AdminModule module) {
    this.module = module;
  }

  @Override
  public AdminSession get() {
    return provideAdminSession(module);
  }

  public static AdminModule_ProvideAdminSessionFactory create(AdminModule module) {
    return new AdminModule_ProvideAdminSessionFactory(module);
  }

  public static AdminSession provideAdminSession(AdminModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdminSession());
  }
}
