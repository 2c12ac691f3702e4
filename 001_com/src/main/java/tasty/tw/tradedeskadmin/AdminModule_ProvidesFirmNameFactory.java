/*
 * Supplies a String binding for the firm name by calling the module's providesFirmName on each
 * get(). A null value raises NullPointerException, so the module must return a string.
 */
package tasty.tw.tradedeskadmin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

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
