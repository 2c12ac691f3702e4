/*
 * Supplies the firm name, a String bound with a javax.inject.Named qualifier, from the AdminModule
 * instance captured by the constructor. Both get() and the static providesFirmName route to
 * module.providesFirmName(). Nothing is cached, and a null name fails at once with
 * NullPointerException.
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
public final class AdminModule_ProvidesFirmNameFactory implements Factory<String> {
  private final AdminModule module;

  public AdminModule_ProvidesFirmNameFactory(AdminModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesFirmName(module);
  }

  public static AdminModule_ProvidesFirmNameFactory create(AdminModule module) {
    return new AdminModule_ProvidesFirmNameFactory(module);
  }

  public static String providesFirmName(AdminModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesFirmName());
  }
}
