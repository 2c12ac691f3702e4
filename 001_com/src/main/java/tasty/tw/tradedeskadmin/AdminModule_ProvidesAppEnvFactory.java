/*
 * Supplies a String binding for the app environment by calling the module's providesAppEnv on each
 * get(). A null value raises NullPointerException, so the module must return a string.
 */
package tasty.tw.tradedeskadmin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdminModule_ProvidesAppEnvFactory implements Factory<String> {
  private final AdminModule module;

  public AdminModule_ProvidesAppEnvFactory(AdminModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesAppEnv(module);
  }

  public static AdminModule_ProvidesAppEnvFactory create(AdminModule module) {
    return new AdminModule_ProvidesAppEnvFactory(module);
  }

  public static String providesAppEnv(AdminModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppEnv());
  }
}
