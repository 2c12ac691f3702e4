/*
 * Wraps a labelled CloseAtProfitPercentInput in a menu item that stays open on click; this class
 * sets no action, so closing and performing are left to the input.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.position.control.CloseAtProfitPercentInput;

import javafx.scene.control.CustomMenuItem;

import tasty.ui.position.ManagePositionActionMenuFactory;

class PositionCloseAtProfitPercentInputMenuItem extends CustomMenuItem {
    /**
     * Kept package-visible so other code in this package can reach the input.
     */
    final CloseAtProfitPercentInput input;

    public PositionCloseAtProfitPercentInputMenuItem(ManagePositionActionMenuFactory.CloseAtProfitPercentInputMenuItem inputMenuItem) {
        input = new CloseAtProfitPercentInput(
            inputMenuItem.getText().toUpperCase(),
            inputMenuItem.getPercentStepperHelper());

        input.getStyleClass().addAll("context-action-menu-close-at-profit-percent-item", "context-action-menu-close-at-profit-percent-item-multi");

        setContent(input);
        setHideOnClick(false);
    }

}
