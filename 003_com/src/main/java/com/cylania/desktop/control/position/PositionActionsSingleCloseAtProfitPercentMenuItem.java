/*
 * Puts a SingleCloseAtProfitPercentInput into a menu item; the input's own action closes the popup
 * and performs the close.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.control.SingleCloseAtProfitPercentInput;

import javafx.scene.control.CustomMenuItem;

import tasty.ui.position.ManagePositionActionMenuFactory;

class PositionActionsSingleCloseAtProfitPercentMenuItem extends CustomMenuItem {
    public PositionActionsSingleCloseAtProfitPercentMenuItem(ManagePositionActionMenuFactory.SingleCloseAtPercentMenuItem bouleMenuItem) {
        SingleCloseAtProfitPercentInput input = new SingleCloseAtProfitPercentInput(bouleMenuItem.getPercentStepperHelper());

        input.setOnAction((e) -> {
            getParentPopup().hide();
            bouleMenuItem.perform();
        });

        input.getStyleClass().addAll("context-action-menu-item", "context-action-menu-close-at-profit-percent-item");

        setContent(input);
        // Clicks inside the input must not close the menu, so the popup closes only through the
        // input's action handler.
        setHideOnClick(false);
    }
}
