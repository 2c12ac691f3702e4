/*
 * Supplies WindowDimensionManager instances by calling the no-argument constructor and then
 * running the members injector on the new object, so desktopPreferences is filled before the
 * instance is returned.
 */
package com.cylania.desktop.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WindowDimensionManager_Factory implements Factory<WindowDimensionManager> {
  private final MembersInjector<WindowDimensionManager> windowDimensionManagerMembersInjector;

  public WindowDimensionManager_Factory(
      MembersInjector<WindowDimensionManager> windowDimensionManagerMembersInjector) {
    // Only checked when assertions are enabled.
    assert windowDimensionManagerMembersInjector != null;
    this.windowDimensionManagerMembersInjector = windowDimensionManagerMembersInjector;
  }

  @Override
  public WindowDimensionManager get() {
    // Builds and injects a new manager on every get call.
    return MembersInjectors.injectMembers(
        windowDimensionManagerMembersInjector, new WindowDimensionManager());
  }

  public static Factory<WindowDimensionManager> create(
      MembersInjector<WindowDimensionManager> windowDimensionManagerMembersInjector) {
    return new WindowDimensionManager_Factory(windowDimensionManagerMembersInjector);
  }
}
