/*
 * Supplies the DesktopTwSession binding by calling the held module's provideDesktopTwSession on
 * every get(). The result is null-checked, so any sharing of the session is decided by the module
 * and not by this factory.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.tw.DesktopTwSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdminModule_ProvideDesktopTwSessionFactory implements Factory<DesktopTwSession> {
  private final AdminModule module;

  public AdminModule_ProvideDesktopTwSessionFactory(AdminModule module) {
    this.module = module;
  }

  @Override
  public DesktopTwSession get() {
    return provideDesktopTwSession(module);
  }

  public static AdminModule_ProvideDesktopTwSessionFactory create(AdminModule module) {
    return new AdminModule_ProvideDesktopTwSessionFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, so a missing session fails at
   * injection time.
   */
  public static DesktopTwSession provideDesktopTwSession(AdminModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDesktopTwSession());
  }
}
