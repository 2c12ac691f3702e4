/*
 * Creates CreateCustomPositionGroupContainer instances for Dagger's injection graph. get()
 * resolves a CustomPositionGroupManager from the stored provider and hands it to newInstance,
 * which calls the constructor.
 */
package com.cylania.desktop.control.position.positiongroups;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.position.CustomPositionGroupManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateCustomPositionGroupContainer_Factory implements Factory<CreateCustomPositionGroupContainer> {
  private final Provider<CustomPositionGroupManager> customPositionGroupManagerProvider;

  public CreateCustomPositionGroupContainer_Factory(
      Provider<CustomPositionGroupManager> customPositionGroupManagerProvider) {
    this.customPositionGroupManagerProvider = customPositionGroupManagerProvider;
  }

  @Override
  public CreateCustomPositionGroupContainer get() {
    // The manager is resolved again on each call, and a new container is built every time, since
    // this factory holds no scope or cache.
    return newInstance(customPositionGroupManagerProvider.get());
  }

  public static CreateCustomPositionGroupContainer_Factory create(
      Provider<CustomPositionGroupManager> customPositionGroupManagerProvider) {
    return new CreateCustomPositionGroupContainer_Factory(customPositionGroupManagerProvider);
  }

  public static CreateCustomPositionGroupContainer newInstance(
      CustomPositionGroupManager customPositionGroupManager) {
    // Used by get() and also callable directly when the manager is already at hand.
    return new CreateCustomPositionGroupContainer(customPositionGroupManager);
  }
}
