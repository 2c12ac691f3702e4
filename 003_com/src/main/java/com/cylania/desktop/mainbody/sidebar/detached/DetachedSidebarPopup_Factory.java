/*
 * Builds the detached sidebar window from four providers. The stored providers are kept as given
 * until get is called, and every get creates a new window rather than reusing one. The static
 * helpers let callers wrap providers or construct a window directly from resolved values.
 */
package com.cylania.desktop.mainbody.sidebar.detached;

import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.permission.PlatformConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. The controller, dimension manager and configuration manager are resolved on each
 * get; the sidebar provider is passed on unresolved.
 */
public final class DetachedSidebarPopup_Factory implements Factory<DetachedSidebarPopup> {
  /**
   * Resolved on every get, so the window receives whatever controller this provider returns at
   * that moment.
   */
  private final Provider<RightSidebarController> rightSidebarControllerProvider;

  /**
   * Kept as a provider because the window itself asks it for the sidebar during construction.
   */
  private final Provider<DetachedSidebar> detachedSidebarProvider;

  /**
   * Used by the window for its zoomable scene and its zoom-scaled minimum size.
   */
  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  /**
   * Used by the window only to build its title.
   */
  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  public DetachedSidebarPopup_Factory(
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<DetachedSidebar> detachedSidebarProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.rightSidebarControllerProvider = rightSidebarControllerProvider;
    this.detachedSidebarProvider = detachedSidebarProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public DetachedSidebarPopup get() {
    // Each call constructs a new window, which also registers it with the scene manager and
    // attaches the global hotkeys, so repeated calls produce separate registered windows.
    return newInstance(
        rightSidebarControllerProvider.get(),
        detachedSidebarProvider,
        windowDimensionManagerProvider.get(),
        platformConfigurationManagerProvider.get());
  }

  /**
   * Stores the providers only; no window is created and no provider is called until get.
   */
  public static DetachedSidebarPopup_Factory create(
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<DetachedSidebar> detachedSidebarProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new DetachedSidebarPopup_Factory(
        rightSidebarControllerProvider, detachedSidebarProvider, windowDimensionManagerProvider,
        platformConfigurationManagerProvider);
  }

  /**
   * Constructs the window from values the caller has already resolved, skipping the stored
   * providers.
   */
  public static DetachedSidebarPopup newInstance(
      RightSidebarController rightSidebarController,
      Provider<DetachedSidebar> detachedSidebarProvider,
      WindowDimensionManager windowDimensionManager,
      PlatformConfigurationManager platformConfigurationManager) {
    return new DetachedSidebarPopup(
        rightSidebarController, detachedSidebarProvider, windowDimensionManager,
        platformConfigurationManager);
  }
}
