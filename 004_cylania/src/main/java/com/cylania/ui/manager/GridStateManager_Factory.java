/*
 * Builds a new GridStateManager from the PreferenceManager supplied by its provider, asking the
 * provider again on every get() call.
 */
package com.cylania.ui.manager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GridStateManager_Factory implements Factory<GridStateManager> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public GridStateManager_Factory(Provider<PreferenceManager> preferenceManagerProvider) {
    assert preferenceManagerProvider != null;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public GridStateManager get() {
    return new GridStateManager(preferenceManagerProvider.get());
  }

  public static Factory<GridStateManager> create(
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new GridStateManager_Factory(preferenceManagerProvider);
  }
}
