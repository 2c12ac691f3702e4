/*
 * Supplies LogoutAlertHelper to Dagger from three providers: local preferences, the main trading
 * controller and the platform configuration manager. The constructor only stores the providers.
 * get resolves all three in order and passes them to the helper's constructor, so dependency
 * lookups happen per call rather than at factory creation. The static create and newInstance
 * methods give generated component code the same construction without instance state.
 */
package tasty.desktop;

import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.permission.PlatformConfigurationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class LogoutAlertHelper_Factory implements Factory<LogoutAlertHelper> {
  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  private final Provider<MainTradingController> mainTradingControllerProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  public LogoutAlertHelper_Factory(
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<MainTradingController> mainTradingControllerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
    this.mainTradingControllerProvider = mainTradingControllerProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  /**
   * Resolves preferences, controller and configuration in that order, then builds a new helper.
   */
  @Override
  public LogoutAlertHelper get() {
    return newInstance(localDesktopPreferencesProvider.get(), mainTradingControllerProvider.get(), platformConfigurationManagerProvider.get());
  }

  /**
   * Wraps the three providers in a new factory without resolving any of them.
   */
  public static LogoutAlertHelper_Factory create(
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<MainTradingController> mainTradingControllerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new LogoutAlertHelper_Factory(localDesktopPreferencesProvider, mainTradingControllerProvider, platformConfigurationManagerProvider);
  }

  /**
   * Builds the helper from dependencies the caller has already resolved, matching the
   * constructor's argument order.
   */
  public static LogoutAlertHelper newInstance(LocalDesktopPreferences localDesktopPreferences,
      MainTradingController mainTradingController,
      PlatformConfigurationManager platformConfigurationManager) {
    return new LogoutAlertHelper(localDesktopPreferences, mainTradingController, platformConfigurationManager);
  }
}
