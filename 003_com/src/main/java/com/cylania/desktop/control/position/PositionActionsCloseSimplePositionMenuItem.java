/*
 * Close-position entry styled through ContextMenuItemFactory.negativeMenuItem, showing the
 * action's upper-cased text and icon. Choosing it runs the action and then hides the popup that
 * contains it.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.ContextMenuItemFactory;

import javafx.scene.control.MenuItem;

import com.cylania.desktop.icon.IconView;
import tasty.ui.util.BouleMenuActionItem;

public class PositionActionsCloseSimplePositionMenuItem extends MenuItem {

    public PositionActionsCloseSimplePositionMenuItem(BouleMenuActionItem bouleMenuActionItem) {
        super(bouleMenuActionItem.getText().toUpperCase(), IconView.with(bouleMenuActionItem.getIcon()));
        ContextMenuItemFactory.negativeMenuItem(this);
        setOnAction(event -> {
            bouleMenuActionItem.perform();
            getParentPopup().hide();
        });
    }
}
