/*
 * Dagger factory for the detached sidebar, holding one header provider that it passes on
 * unresolved to the sidebar constructor, which fetches the header itself.
 */
package com.cylania.desktop.mainbody.sidebar.detached;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetachedSidebar_Factory implements Factory<DetachedSidebar> {
  private final Provider<DetachedRightSidebarHeader> detachedRightSidebarHeaderProvider;

  public DetachedSidebar_Factory(
      Provider<DetachedRightSidebarHeader> detachedRightSidebarHeaderProvider) {
    this.detachedRightSidebarHeaderProvider = detachedRightSidebarHeaderProvider;
  }

  @Override
  public DetachedSidebar get() {
    // The provider is handed over as is; the sidebar calls get on it once while constructing.
    return newInstance(detachedRightSidebarHeaderProvider);
  }

  public static DetachedSidebar_Factory create(
      Provider<DetachedRightSidebarHeader> detachedRightSidebarHeaderProvider) {
    return new DetachedSidebar_Factory(detachedRightSidebarHeaderProvider);
  }

  /**
   * Creates a sidebar directly from a header provider, without going through a factory instance.
   */
  public static DetachedSidebar newInstance(
      Provider<DetachedRightSidebarHeader> detachedRightSidebarHeaderProvider) {
    return new DetachedSidebar(detachedRightSidebarHeaderProvider);
  }
}
