/*
 * Yields the javax.inject.Named app environment String by calling providesAppEnv on the
 * AdminModule given at construction. Each get() asks the module again because nothing is cached
 * here. A null value makes checkNotNullFromProvides throw NullPointerException.
 */
package tasty.tw.tradedeskadmin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.cylania.util.SessionScope")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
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
