/*
 * Quick-roll entry styled through ContextMenuItemFactory.positiveMenuItem, with the action's
 * upper-cased text and icon. Choosing it runs the roll action and then hides the popup that
 * contains it.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.ContextMenuItemFactory;

import javafx.scene.control.MenuItem;

import com.cylania.desktop.icon.IconView;
import tasty.ui.util.BouleMenuActionItem;

public class PositionActionsQuickRollMenuItem extends MenuItem {

    public PositionActionsQuickRollMenuItem(BouleMenuActionItem bouleMenuActionItem) {
        super(bouleMenuActionItem.getText().toUpperCase(), IconView.with(bouleMenuActionItem.getIcon()));
        ContextMenuItemFactory.positiveMenuItem(this);
        setOnAction(event -> {
            bouleMenuActionItem.perform();
            getParentPopup().hide();
        });
    }
}
