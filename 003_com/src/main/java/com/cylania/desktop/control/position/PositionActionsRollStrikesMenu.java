/*
 * Builds a submenu of roll-strike actions from a BouleMenuGroup, turning each BouleMenuActionItem
 * into a plain MenuItem with its text and icon.
 */
package com.cylania.desktop.control.position;

import java.util.stream.Collectors;

import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;

import tasty.common.util.LambdaUtil;
import com.cylania.desktop.icon.IconView;
import tasty.ui.util.BouleMenuActionItem;
import tasty.ui.util.BouleMenuGroup;

public class PositionActionsRollStrikesMenu extends Menu {
    public PositionActionsRollStrikesMenu(BouleMenuGroup rollStrikesGroup) {
        super(rollStrikesGroup.getText().toUpperCase());

        this.getItems().addAll(
            rollStrikesGroup.getItems().stream()
                .flatMap(LambdaUtil.equalsType(BouleMenuActionItem.class))
                .map(bouleItem -> {
                    MenuItem menuItem = new MenuItem(bouleItem.getText(), IconView.with(bouleItem.getIcon()));
                    // Unlike the expiration menu, this hides the popup before performing the
                    // action.
                    menuItem.setOnAction(e -> {
                        getParentPopup().hide();
                        bouleItem.perform();
                    });
                    return menuItem;
                })
                .collect(Collectors.toUnmodifiableList()));
    }
}
