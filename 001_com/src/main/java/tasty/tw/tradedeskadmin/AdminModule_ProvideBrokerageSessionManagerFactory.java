/*
 * Factory that exposes AdminSessionManager as the BrokerageSessionManager binding. Each get takes
 * a manager from the held provider and returns it unchanged through the module's static provides
 * method. Dagger's null check runs on the result.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.ui.manager.BrokerageSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdminModule_ProvideBrokerageSessionManagerFactory implements Factory<BrokerageSessionManager> {
  private final Provider<AdminSessionManager> twSessionManagerProvider;

  public AdminModule_ProvideBrokerageSessionManagerFactory(
      Provider<AdminSessionManager> twSessionManagerProvider) {
    this.twSessionManagerProvider = twSessionManagerProvider;
  }

  @Override
  public BrokerageSessionManager get() {
    // Whether calls share one manager depends only on the provider passed in. The module also
    // returns AdminSessionManager for TwSessionManager requests.
    return provideBrokerageSessionManager(twSessionManagerProvider.get());
  }

  public static AdminModule_ProvideBrokerageSessionManagerFactory create(
      Provider<AdminSessionManager> twSessionManagerProvider) {
    return new AdminModule_ProvideBrokerageSessionManagerFactory(twSessionManagerProvider);
  }

  public static BrokerageSessionManager provideBrokerageSessionManager(
      AdminSessionManager twSessionManager) {
    return Preconditions.checkNotNullFromProvides(AdminModule.provideBrokerageSessionManager(twSessionManager));
  }
}
