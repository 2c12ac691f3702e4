/*
 * Dagger factory for CryptoWarningOverlay. It holds providers for the desktop event bus and the
 * platform configuration manager. get() resolves both on every call and passes them to
 * newInstance, which calls the overlay's constructor. create() only wraps the two providers.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.permission.PlatformConfigurationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CryptoWarningOverlay_Factory implements Factory<CryptoWarningOverlay> {
  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  /**
   * Stores the providers without calling them, so building the factory creates neither dependency.
   */
  public CryptoWarningOverlay_Factory(Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public CryptoWarningOverlay get() {
    // Both providers are asked on each get(), so every overlay is built from whatever objects the
    // bindings hand out at that moment.
    return newInstance(desktopEventBusProvider.get(), platformConfigurationManagerProvider.get());
  }

  public static CryptoWarningOverlay_Factory create(
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new CryptoWarningOverlay_Factory(desktopEventBusProvider, platformConfigurationManagerProvider);
  }

  public static CryptoWarningOverlay newInstance(DesktopEventBus desktopEventBus,
      PlatformConfigurationManager platformConfigurationManager) {
    return new CryptoWarningOverlay(desktopEventBus, platformConfigurationManager);
  }
}
