/*
 * The manager needs no dependencies, so one enum constant serves as its factory, and each get
 * builds a new manager.
 */
package com.cylania.ui.manager;

import dagger.internal.Factory;

public enum SelectedPositionsManager_Factory implements Factory<SelectedPositionsManager> {
	INSTANCE;

  @Override
  public SelectedPositionsManager get() {
    return new SelectedPositionsManager();
  }

  public static Factory<SelectedPositionsManager> create() {
    return INSTANCE;
  }
}
