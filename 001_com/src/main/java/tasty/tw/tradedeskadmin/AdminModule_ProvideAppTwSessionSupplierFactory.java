/*
 * Factory for a Supplier of AppSession. Each get wraps the stored AppSession provider in a
 * supplier through the module's static method, so no module instance is needed. The supplier
 * defers the AppSession lookup until its own get is called.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.net.AppSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.function.Supplier;

import javax.inject.Provider;

public final class AdminModule_ProvideAppTwSessionSupplierFactory implements Factory<Supplier<AppSession>> {
  private final Provider<AppSession> appSessionProvider;

  public AdminModule_ProvideAppTwSessionSupplierFactory(Provider<AppSession> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public Supplier<AppSession> get() {
    // Builds a new supplier object on every call. The null check here covers only the supplier,
    // not the AppSession it later returns.
    return provideAppTwSessionSupplier(appSessionProvider);
  }

  public static AdminModule_ProvideAppTwSessionSupplierFactory create(
      Provider<AppSession> appSessionProvider) {
    return new AdminModule_ProvideAppTwSessionSupplierFactory(appSessionProvider);
  }

  public static Supplier<AppSession> provideAppTwSessionSupplier(Provider<AppSession> appSession) {
    return Preconditions.checkNotNullFromProvides(AdminModule.provideAppTwSessionSupplier(appSession));
  }
}
