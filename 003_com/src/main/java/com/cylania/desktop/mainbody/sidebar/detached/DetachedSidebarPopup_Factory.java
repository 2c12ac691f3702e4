package com.cylania.desktop.mainbody.sidebar.detached;

import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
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
public final class DetachedSidebarPopup_Factory implements Factory<DetachedSidebarPopup> {
  private final Provider<RightSidebarController> rightSidebarControllerProvider;

  private final Provider<DetachedSidebar> detachedSidebarProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  public DetachedSidebarPopup_Factory(Provider<RightSidebarController> rightSidebarControllerProvider, Provider<DetachedSidebar> detachedSidebarProvider, Provider<WindowDimensionManager> windowDimensionManagerProvider, Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.rightSidebarControllerProvider = rightSidebarControllerProvider;
    this.detachedSidebarProvider = detachedSidebarProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public DetachedSidebarPopup get() {
    return newInstance(rightSidebarControllerProvider.get(), detachedSidebarProvider, windowDimensionManagerProvider.get(), platformConfigurationManagerProvider.get());
  }

  public static DetachedSidebarPopup_Factory create(Provider<RightSidebarController> rightSidebarControllerProvider, Provider<DetachedSidebar> detachedSidebarProvider, Provider<WindowDimensionManager> windowDimensionManagerProvider, Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new DetachedSidebarPopup_Factory(rightSidebarControllerProvider, detachedSidebarProvider, windowDimensionManagerProvider, platformConfigurationManagerProvider);
  }

  public static DetachedSidebarPopup newInstance(RightSidebarController rightSidebarController, Provider<DetachedSidebar> detachedSidebar, WindowDimensionManager windowDimensionManager, PlatformConfigurationManager platformConfigurationManager) {
    return new DetachedSidebarPopup(rightSidebarController, detachedSidebar, windowDimensionManager, platformConfigurationManager);
  }
}
