/*
 * Dagger factory that creates the detached sidebar header from three providers. Each get resolves
 * the sidebar controller and the selected-security controller fresh, while the symbol search
 * provider is handed on unresolved so the header's constructor calls it itself.
 */
package com.cylania.desktop.mainbody.sidebar.detached;

import com.cylania.desktop.mainbody.SymbolSearch;
import com.cylania.desktop.mainbody.sidebar.RightSidebarController;
import com.cylania.desktop.manager.SelectedSecurityController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetachedRightSidebarHeader_Factory implements Factory<DetachedRightSidebarHeader> {
  private final Provider<RightSidebarController> rightSidebarControllerProvider;

  private final Provider<SymbolSearch> symbolSearchProvider;

  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  public DetachedRightSidebarHeader_Factory(
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<SymbolSearch> symbolSearchProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider) {
    this.rightSidebarControllerProvider = rightSidebarControllerProvider;
    this.symbolSearchProvider = symbolSearchProvider;
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
  }

  @Override
  public DetachedRightSidebarHeader get() {
    // Only two of the three providers are resolved here; the header calls get on the symbol search
    // provider during its own construction.
    return newInstance(
        rightSidebarControllerProvider.get(),
        symbolSearchProvider,
        selectedSecurityControllerProvider.get());
  }

  /**
   * Wraps the given providers without calling any of them, so nothing is built until get is
   * invoked.
   */
  public static DetachedRightSidebarHeader_Factory create(
      Provider<RightSidebarController> rightSidebarControllerProvider,
      Provider<SymbolSearch> symbolSearchProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider) {
    return new DetachedRightSidebarHeader_Factory(
        rightSidebarControllerProvider, symbolSearchProvider, selectedSecurityControllerProvider);
  }

  /**
   * Builds the header directly from already resolved dependencies, bypassing the stored providers.
   */
  public static DetachedRightSidebarHeader newInstance(
      RightSidebarController rightSidebarController,
      Provider<SymbolSearch> symbolSearchProvider,
      SelectedSecurityController selectedSecurityController) {
    return new DetachedRightSidebarHeader(
        rightSidebarController, symbolSearchProvider, selectedSecurityController);
  }
}
