/*
 * Exposes an AdminSessionStarter as the graph's TradingSessionStarter. Each get() pulls a starter
 * from its provider and passes it to the static AdminModule.provideTradingSessionStarter, so no
 * module instance is held.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.login.TradingSessionStarter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdminModule_ProvideTradingSessionStarterFactory implements Factory<TradingSessionStarter> {
  private final Provider<AdminSessionStarter> adminSessionStarterProvider;

  public AdminModule_ProvideTradingSessionStarterFactory(
      Provider<AdminSessionStarter> adminSessionStarterProvider) {
    this.adminSessionStarterProvider = adminSessionStarterProvider;
  }

  @Override
  public TradingSessionStarter get() {
    // The provider is asked on every call, so whether callers share one starter depends on the
    // provider's scope; a null result throws NullPointerException.
    return provideTradingSessionStarter(adminSessionStarterProvider.get());
  }

  public static AdminModule_ProvideTradingSessionStarterFactory create(
      Provider<AdminSessionStarter> adminSessionStarterProvider) {
    return new AdminModule_ProvideTradingSessionStarterFactory(adminSessionStarterProvider);
  }

  public static TradingSessionStarter provideTradingSessionStarter(
      AdminSessionStarter adminSessionStarter) {
    return Preconditions.checkNotNullFromProvides(AdminModule.provideTradingSessionStarter(adminSessionStarter));
  }
}
