/*
 * Dagger factory for TransactionFilterState. It reads the session and the platform configuration
 * manager from their providers each time get is called, and builds a new filter state from them.
 * The filter state takes the session's current account at construction, so the session must be
 * ready when get runs.
 */
package tasty.ui.accounthistory;

import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.net.AppTwSession;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransactionFilterState_Factory implements Factory<TransactionFilterState> {
  // Wildcard provider types let the component supply a provider of any session subtype.
  private final Provider<? extends AppTwSession> appTwSessionProvider;

  private final Provider<? extends PlatformConfigurationManager> platformConfigurationManagerProvider;

  public TransactionFilterState_Factory(Provider<? extends AppTwSession> appTwSessionProvider, Provider<? extends PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.appTwSessionProvider = appTwSessionProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public TransactionFilterState get() {
    // The session is read first and then the configuration manager, matching the constructor's
    // parameter order.
    return newInstance(appTwSessionProvider.get(), platformConfigurationManagerProvider.get());
  }

  public static TransactionFilterState_Factory create(Provider<? extends AppTwSession> appTwSessionProvider, Provider<? extends PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new TransactionFilterState_Factory(appTwSessionProvider, platformConfigurationManagerProvider);
  }

  public static TransactionFilterState newInstance(AppTwSession appTwSession, PlatformConfigurationManager platformConfigurationManager) {
    return new TransactionFilterState(appTwSession, platformConfigurationManager);
  }
}
