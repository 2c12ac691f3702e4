/*
 * A Factory for CreateCustomPositionGroupMenuItem that holds a container provider. It hands that
 * provider, not a container, to each new menu item.
 */
package com.cylania.desktop.control.position.positiongroups;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateCustomPositionGroupMenuItem_Factory implements Factory<CreateCustomPositionGroupMenuItem> {
  private final Provider<CreateCustomPositionGroupContainer>
      createCustomPositionGroupContainerProvider;

  public CreateCustomPositionGroupMenuItem_Factory(
      Provider<CreateCustomPositionGroupContainer> createCustomPositionGroupContainerProvider) {
    this.createCustomPositionGroupContainerProvider =
        createCustomPositionGroupContainerProvider;
  }

  @Override
  public CreateCustomPositionGroupMenuItem get() {
    // The provider itself is passed through unresolved. The menu item's constructor then calls get
    // on it, so a container is created only at that point.
    return newInstance(createCustomPositionGroupContainerProvider);
  }

  public static CreateCustomPositionGroupMenuItem_Factory create(
      Provider<CreateCustomPositionGroupContainer> createCustomPositionGroupContainerProvider) {
    return new CreateCustomPositionGroupMenuItem_Factory(createCustomPositionGroupContainerProvider
    );
  }

  public static CreateCustomPositionGroupMenuItem newInstance(
      Provider<CreateCustomPositionGroupContainer> createCustomPositionGroupContainerProvider) {
    // No container exists yet at this point; the menu item calls get on the provider once in its
    // constructor.
    return new CreateCustomPositionGroupMenuItem(createCustomPositionGroupContainerProvider);
  }
}
