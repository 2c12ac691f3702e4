/*
 * Builds AttachedRightSidebar instances for Dagger. It passes the header provider straight
 * through, and the sidebar constructor calls it once, so each get yields a new sidebar with a new
 * header.
 */
package com.cylania.desktop.mainbody.sidebar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachedRightSidebar_Factory implements Factory<AttachedRightSidebar> {
  private final Provider<AttachedRightSidebarHeader> attachedRightSidebarHeaderProvider;

  public AttachedRightSidebar_Factory(
      Provider<AttachedRightSidebarHeader> attachedRightSidebarHeaderProvider) {
    this.attachedRightSidebarHeaderProvider = attachedRightSidebarHeaderProvider;
  }

  @Override
  public AttachedRightSidebar get() {
    // The header provider is not resolved here; the sidebar constructor resolves it.
    return newInstance(attachedRightSidebarHeaderProvider);
  }

  public static AttachedRightSidebar_Factory create(
      Provider<AttachedRightSidebarHeader> attachedRightSidebarHeaderProvider) {
    return new AttachedRightSidebar_Factory(attachedRightSidebarHeaderProvider);
  }

  public static AttachedRightSidebar newInstance(
      Provider<AttachedRightSidebarHeader> attachedRightSidebarHeaderProvider) {
    return new AttachedRightSidebar(attachedRightSidebarHeaderProvider);
  }
}
