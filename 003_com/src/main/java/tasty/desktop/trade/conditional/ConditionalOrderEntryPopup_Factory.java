/*
 * Builds `ConditionalOrderEntryPopup` objects through Dagger's `Factory` interface from three
 * providers: controller, window dimension manager and platform configuration. `get` resolves all
 * three and passes them to `newInstance`, which calls the popup constructor. The factory keeps no
 * instance, so each `get` yields a new window.
 */
package tasty.desktop.trade.conditional;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.permission.PlatformConfigurationManager;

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
public final class ConditionalOrderEntryPopup_Factory implements Factory<ConditionalOrderEntryPopup> {
  // Resolved on every `get`, so each popup receives whatever controller instance this provider
  // returns at that time.
  private final Provider<ConditionalOrderEntryController> controllerProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  public ConditionalOrderEntryPopup_Factory(
      Provider<ConditionalOrderEntryController> controllerProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.controllerProvider = controllerProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public ConditionalOrderEntryPopup get() {
    // All three dependencies are fetched in constructor order before the popup is built.
    return newInstance(controllerProvider.get(), windowDimensionManagerProvider.get(), platformConfigurationManagerProvider.get());
  }

  public static ConditionalOrderEntryPopup_Factory create(
      Provider<ConditionalOrderEntryController> controllerProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new ConditionalOrderEntryPopup_Factory(controllerProvider, windowDimensionManagerProvider, platformConfigurationManagerProvider);
  }

  // A static path to the constructor for callers that already hold the dependencies.
  public static ConditionalOrderEntryPopup newInstance(
      ConditionalOrderEntryController controller, WindowDimensionManager windowDimensionManager,
      PlatformConfigurationManager platformConfigurationManager) {
    return new ConditionalOrderEntryPopup(controller, windowDimensionManager, platformConfigurationManager);
  }
}
