/*
 * Creates CreateCustomPositionGroupMenuItem instances for Dagger's injection graph. Unlike most
 * factories, it passes the container Provider itself to the menu item rather than a resolved
 * container, so the menu item decides when, and how often, a CreateCustomPositionGroupContainer is
 * built.
 */
package com.cylania.desktop.control.position.positiongroups;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateCustomPositionGroupMenuItem_Factory implements Factory<CreateCustomPositionGroupMenuItem> {
  private final Provider<CreateCustomPositionGroupContainer> createCustomPositionGroupContainerProvider;

  public CreateCustomPositionGroupMenuItem_Factory(
      Provider<CreateCustomPositionGroupContainer> createCustomPositionGroupContainerProvider) {
    this.createCustomPositionGroupContainerProvider = createCustomPositionGroupContainerProvider;
  }

  @Override
  public CreateCustomPositionGroupMenuItem get() {
    // The provider is not called here, so building the menu item does not build a container.
    return newInstance(createCustomPositionGroupContainerProvider);
  }

  public static CreateCustomPositionGroupMenuItem_Factory create(
      Provider<CreateCustomPositionGroupContainer> createCustomPositionGroupContainerProvider) {
    return new CreateCustomPositionGroupMenuItem_Factory(createCustomPositionGroupContainerProvider);
  }

  public static CreateCustomPositionGroupMenuItem newInstance(
      Provider<CreateCustomPositionGroupContainer> createCustomPositionGroupContainerProvider) {
    // Each call returns a new menu item holding the same provider reference.
    return new CreateCustomPositionGroupMenuItem(createCustomPositionGroupContainerProvider);
  }
}
