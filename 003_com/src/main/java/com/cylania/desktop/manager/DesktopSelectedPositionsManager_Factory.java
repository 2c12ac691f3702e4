/*
 * Builds DesktopSelectedPositionsManager instances for dependency injection, pulling the
 * SelectedPositionsManager from a Provider only when an instance is requested.
 */
package com.cylania.desktop.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.position.SelectedPositionsManager;

public final class DesktopSelectedPositionsManager_Factory implements Factory<DesktopSelectedPositionsManager> {
  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  public DesktopSelectedPositionsManager_Factory(
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider) {
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
  }

  @Override
  public DesktopSelectedPositionsManager get() {
    // Asks the provider for a SelectedPositionsManager on every call and constructs a new manager
    // from it, so no instance is cached here.
    return newInstance(selectedPositionsManagerProvider.get());
  }

  public static DesktopSelectedPositionsManager_Factory create(
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider) {
    return new DesktopSelectedPositionsManager_Factory(selectedPositionsManagerProvider);
  }

  /**
   * Skips the provider so that a caller already holding a manager can build one directly.
   */
  public static DesktopSelectedPositionsManager newInstance(
      SelectedPositionsManager selectedPositionsManager) {
    return new DesktopSelectedPositionsManager(selectedPositionsManager);
  }
}
