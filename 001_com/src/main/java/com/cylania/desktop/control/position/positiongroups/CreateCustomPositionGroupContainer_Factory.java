/*
 * A Factory for CreateCustomPositionGroupContainer that asks its CustomPositionGroupManager
 * provider for a manager on each get. It passes that manager to the container's constructor.
 * create wraps a provider in a factory, and newInstance builds a container from a manager that is
 * already in hand.
 */
package com.cylania.desktop.control.position.positiongroups;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.position.CustomPositionGroupManager;

public final class CreateCustomPositionGroupContainer_Factory implements Factory<CreateCustomPositionGroupContainer> {
  private final Provider<CustomPositionGroupManager> customPositionGroupManagerProvider;

  public CreateCustomPositionGroupContainer_Factory(
      Provider<CustomPositionGroupManager> customPositionGroupManagerProvider) {
    this.customPositionGroupManagerProvider = customPositionGroupManagerProvider;
  }

  @Override
  public CreateCustomPositionGroupContainer get() {
    // The provider is asked again on every call, and each call builds a new container.
    return newInstance(customPositionGroupManagerProvider.get());
  }

  public static CreateCustomPositionGroupContainer_Factory create(
      Provider<CustomPositionGroupManager> customPositionGroupManagerProvider) {
    return new CreateCustomPositionGroupContainer_Factory(customPositionGroupManagerProvider);
  }

  public static CreateCustomPositionGroupContainer newInstance(
      CustomPositionGroupManager customPositionGroupManager) {
    return new CreateCustomPositionGroupContainer(customPositionGroupManager);
  }
}
