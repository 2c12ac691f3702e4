/*
 * Fixed context-menu entry labelled ANALYSIS; its action switches the injected order-entry
 * controller into analysis mode, whatever position is selected.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.trade.OrderEntryController;

import javafx.scene.control.MenuItem;

import javax.inject.Inject;

public class PositionActionsAnalysisMenuItem extends MenuItem {

    @Inject
    public PositionActionsAnalysisMenuItem(OrderEntryController orderEntryController) {
        super("ANALYSIS");
        getStyleClass().add("context-action-menu-item");
        setOnAction(event -> orderEntryController.switchToAnalysisMode());
    }
}
