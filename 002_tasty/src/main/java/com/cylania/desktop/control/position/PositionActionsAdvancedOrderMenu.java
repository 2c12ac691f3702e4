/*
 * Turns a BouleMenuGroup into a JavaFX submenu whose title and icon come from the group, with the
 * title in upper case. Only the children that pass LambdaUtil.equalsType for BouleMenuActionItem
 * become menu items. Each item first hides the parent popup and then performs its action.
 */
package com.cylania.desktop.control.position;

import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;

import tasty.common.util.LambdaUtil;
import com.cylania.desktop.icon.IconView;
import tasty.ui.util.BouleMenuActionItem;
import tasty.ui.util.BouleMenuGroup;

public class PositionActionsAdvancedOrderMenu extends Menu {

    public PositionActionsAdvancedOrderMenu(BouleMenuGroup advancedOrderMenuGroup) {
        super(advancedOrderMenuGroup.getText().toUpperCase(), IconView.with(advancedOrderMenuGroup.getIcon()));
        advancedOrderMenuGroup.getItems().stream()
                .flatMap(LambdaUtil.equalsType(BouleMenuActionItem.class))
                .map(bouleItem -> {
                    var menuItem = new MenuItem(bouleItem.getText().toUpperCase(), IconView.with(bouleItem.getIcon()));
                    menuItem.setOnAction(event -> {
                        // The popup is hidden before the action runs, so an action that opens
                        // other UI does so with the context menu already closed.
                        getParentPopup().hide();
                        bouleItem.perform();
                    });
                    return menuItem;
                })
                .forEach(getItems()::add);
    }
}
