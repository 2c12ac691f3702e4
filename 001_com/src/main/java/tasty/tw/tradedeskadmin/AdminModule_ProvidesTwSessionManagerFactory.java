/*
 * Binds AdminSessionManager as the graph's TwSessionManager. Each get() asks the provider for a
 * manager and passes it through the static AdminModule.providesTwSessionManager, whose result must
 * not be null.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.tw.ui.manager.TwSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdminModule_ProvidesTwSessionManagerFactory implements Factory<TwSessionManager> {
  private final Provider<AdminSessionManager> managerProvider;

  public AdminModule_ProvidesTwSessionManagerFactory(Provider<AdminSessionManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public TwSessionManager get() {
    // The provider is consulted on every call. AdminSessionManager is marked @SessionScope, so a
    // component that honours that scope hands back the same manager within a session.
    return providesTwSessionManager(managerProvider.get());
  }

  public static AdminModule_ProvidesTwSessionManagerFactory create(
      Provider<AdminSessionManager> managerProvider) {
    return new AdminModule_ProvidesTwSessionManagerFactory(managerProvider);
  }

  public static TwSessionManager providesTwSessionManager(AdminSessionManager manager) {
    return Preconditions.checkNotNullFromProvides(AdminModule.providesTwSessionManager(manager));
  }
}
