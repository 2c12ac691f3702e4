/*
 * Maps an AdminSessionManager onto the TwSessionManager type. get() resolves the manager from its
 * provider on each call and passes it to the static AdminModule.providesTwSessionManager. The
 * result is returned after a non-null check that throws NullPointerException. The static method
 * also accepts a manager directly, bypassing the provider. The factory holds no state besides the
 * provider.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.tw.ui.manager.TwSessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.cylania.util.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class AdminModule_ProvidesTwSessionManagerFactory implements Factory<TwSessionManager> {
  private final Provider<AdminSessionManager> managerProvider;

  public AdminModule_ProvidesTwSessionManagerFactory(
      Provider<AdminSessionManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public TwSessionManager get() {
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
