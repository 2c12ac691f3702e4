/*
 * Builds a TradingSessionStarter from an AdminSessionStarter through the static
 * AdminModule.provideTradingSessionStarter. get() resolves the starter from its provider on each
 * call and does not cache the result. The static method accepts a starter directly, bypassing the
 * provider. A null from the module throws NullPointerException.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.login.TradingSessionStarter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdminModule_ProvideTradingSessionStarterFactory implements Factory<TradingSessionStarter> {
  /**
   * Consulted only when get() runs, not when the factory is constructed.
   */
  private final Provider<AdminSessionStarter> adminSessionStarterProvider;

  public AdminModule_ProvideTradingSessionStarterFactory(
      Provider<AdminSessionStarter> adminSessionStarterProvider) {
    this.adminSessionStarterProvider = adminSessionStarterProvider;
  }

  @Override
  public TradingSessionStarter get() {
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
