/*
 * Factory that exposes AdminLoginManager as the BrokerageLoginManager binding. get pulls a manager
 * from the provider and passes it through the module's static method, which returns it unchanged.
 * Dagger's non-null check is then applied to the result.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.ui.manager.BrokerageLoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdminModule_ProvideBrokerageLoginManagerFactory implements Factory<BrokerageLoginManager> {
  private final Provider<AdminLoginManager> twLoginManagerProvider;

  public AdminModule_ProvideBrokerageLoginManagerFactory(
      Provider<AdminLoginManager> twLoginManagerProvider) {
    this.twLoginManagerProvider = twLoginManagerProvider;
  }

  @Override
  public BrokerageLoginManager get() {
    // The provider is the only state held, so repeated calls return whatever that provider gives
    // each time; any reuse of one manager comes from it.
    return provideBrokerageLoginManager(twLoginManagerProvider.get());
  }

  public static AdminModule_ProvideBrokerageLoginManagerFactory create(
      Provider<AdminLoginManager> twLoginManagerProvider) {
    return new AdminModule_ProvideBrokerageLoginManagerFactory(twLoginManagerProvider);
  }

  public static BrokerageLoginManager provideBrokerageLoginManager(
      AdminLoginManager twLoginManager) {
    return Preconditions.checkNotNullFromProvides(AdminModule.provideBrokerageLoginManager(twLoginManager));
  }
}
