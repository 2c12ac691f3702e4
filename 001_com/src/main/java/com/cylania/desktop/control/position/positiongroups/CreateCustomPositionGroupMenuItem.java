/*
 * A menu item whose content is a CreateCustomPositionGroupContainer. Firing the item's action
 * hides the popup that holds it.
 */
package com.cylania.desktop.control.position.positiongroups;

import javafx.scene.control.CustomMenuItem;

import javax.inject.Inject;
import javax.inject.Provider;

public class CreateCustomPositionGroupMenuItem extends CustomMenuItem {
    private final CreateCustomPositionGroupContainer createCustomPositionGroupContainer;
    @Inject
    public CreateCustomPositionGroupMenuItem(
            Provider<CreateCustomPositionGroupContainer> createCustomPositionGroupContainerProvider) {
        // The provider is read once, so each menu item owns exactly one container.
        createCustomPositionGroupContainer = createCustomPositionGroupContainerProvider.get();
        setContent(createCustomPositionGroupContainer);
        setOnAction(e -> getParentPopup().hide());
    }
}
