/*
 * Builds AttachedRightSidebarHeader instances for Dagger. get resolves the RightSidebarController
 * at once and passes the SymbolSearch provider on unresolved, for the constructor to call once.
 * create and newInstance are static forms of the same steps.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.mainbody.SymbolSearch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachedRightSidebarHeader_Factory implements Factory<AttachedRightSidebarHeader> {
  private final Provider<RightSidebarController> rightSidebarControllerProvider;

  private final Provider<SymbolSearch> symbolSearchProvider;

  public AttachedRightSidebarHeader_Factory(
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<SymbolSearch> symbolSearchProvider) {
    this.rightSidebarControllerProvider = rightSidebarControllerProvider;
    this.symbolSearchProvider = symbolSearchProvider;
  }

  @Override
  public AttachedRightSidebarHeader get() {
    // Only the controller is resolved here; the header calls get on the search provider itself.
    return newInstance(rightSidebarControllerProvider.get(), symbolSearchProvider);
  }

  public static AttachedRightSidebarHeader_Factory create(
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<SymbolSearch> symbolSearchProvider) {
    return new AttachedRightSidebarHeader_Factory(
        rightSidebarControllerProvider,
        symbolSearchProvider);
  }

  public static AttachedRightSidebarHeader newInstance(
      RightSidebarController rightSidebarController,
      Provider<SymbolSearch> symbolSearchProvider) {
    return new AttachedRightSidebarHeader(
        rightSidebarController,
        symbolSearchProvider);
  }
}
