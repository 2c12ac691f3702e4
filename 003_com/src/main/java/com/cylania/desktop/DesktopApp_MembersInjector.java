package com.cylania.desktop;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.SnowPlowTracker;
import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import tasty.desktop.util.ShutdownHooks;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DesktopApp_MembersInjector implements MembersInjector<DesktopApp> {
  private final Provider<DesktopEventBus> eventBusProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<SnowPlowTracker> snowPlowTrackerProvider;

  private final Provider<ShutdownHooks> shutdownHooksProvider;

  // Providers are held rather than instances, so each injectMembers call fetches fresh values
  // according to their bindings' scopes.
  public DesktopApp_MembersInjector(Provider<DesktopEventBus> eventBusProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<SnowPlowTracker> snowPlowTrackerProvider,
      Provider<ShutdownHooks> shutdownHooksProvider) {
    this.eventBusProvider = eventBusProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.snowPlowTrackerProvider = snowPlowTrackerProvider;
    this.shutdownHooksProvider = shutdownHooksProvider;
  }

  public static MembersInjector<DesktopApp> create(Provider<DesktopEventBus> eventBusProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<SnowPlowTracker> snowPlowTrackerProvider,
      Provider<ShutdownHooks> shutdownHooksProvider) {
    return new DesktopApp_MembersInjector(eventBusProvider, windowDimensionManagerProvider, snowPlowTrackerProvider, shutdownHooksProvider);
  }

  @Override
  public void injectMembers(DesktopApp instance) {
    // All four fields are set in this call, before start reads any of them, because start calls
    // CONFIG.inject(this) first.
    injectEventBus(instance, eventBusProvider.get());
    injectWindowDimensionManager(instance, windowDimensionManagerProvider.get());
    injectSnowPlowTracker(instance, snowPlowTrackerProvider.get());
    injectShutdownHooks(instance, shutdownHooksProvider.get());
  }

  @InjectedFieldSignature("com.cylania.desktop.DesktopApp.eventBus")
  public static void injectEventBus(DesktopApp instance, DesktopEventBus eventBus) {
    instance.eventBus = eventBus;
  }

  @InjectedFieldSignature("com.cylania.desktop.DesktopApp.windowDimensionManager")
  public static void injectWindowDimensionManager(DesktopApp instance,
      WindowDimensionManager windowDimensionManager) {
    instance.windowDimensionManager = windowDimensionManager;
  }

  @InjectedFieldSignature("com.cylania.desktop.DesktopApp.snowPlowTracker")
  public static void injectSnowPlowTracker(DesktopApp instance, SnowPlowTracker snowPlowTracker) {
    instance.snowPlowTracker = snowPlowTracker;
  }

  @InjectedFieldSignature("com.cylania.desktop.DesktopApp.shutdownHooks")
  public static void injectShutdownHooks(DesktopApp instance, ShutdownHooks shutdownHooks) {
    instance.shutdownHooks = shutdownHooks;
  }
}
