/*
 * Provides LogoutAlertHelper instances from providers for MainTradingController and
 * PlatformConfigurationManager. The scope metadata marks the helper as Reusable, but get always
 * constructs a new instance, so any sharing is applied outside this class.
 */
package tasty.desktop;

import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.permission.PlatformConfigurationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LogoutAlertHelper_Factory implements Factory<LogoutAlertHelper> {
  private final Provider<MainTradingController> mainTradingControllerProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  public LogoutAlertHelper_Factory(
      Provider<MainTradingController> mainTradingControllerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.mainTradingControllerProvider = mainTradingControllerProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public LogoutAlertHelper get() {
    // Both providers are resolved on each call, in constructor order: controller first, then
    // configuration manager.
    return newInstance(mainTradingControllerProvider.get(), platformConfigurationManagerProvider.get());
  }

  // Wraps the two providers without resolving either of them.
  public static LogoutAlertHelper_Factory create(
      Provider<MainTradingController> mainTradingControllerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new LogoutAlertHelper_Factory(mainTradingControllerProvider, platformConfigurationManagerProvider);
  }

  // Static construction path with the same parameter order as the injected constructor.
  public static LogoutAlertHelper newInstance(MainTradingController mainTradingController,
      PlatformConfigurationManager platformConfigurationManager) {
    return new LogoutAlertHelper(mainTradingController, platformConfigurationManager);
  }
}
