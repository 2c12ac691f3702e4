/*
 * Shows a close order as one menu entry: a description label above one security pill per order
 * leg. Choosing the entry performs the close and then hides the popup.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.securitypill.OrderLegPillView;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.model.OrderEntryResult;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import com.cylania.javafx.util.PseudoUtil;
import tasty.ui.position.ManagePositionActionMenuFactory;

class PositionCloseOrderEntryMenuItem extends CustomMenuItem {
    public PositionCloseOrderEntryMenuItem(ManagePositionActionMenuFactory.CloseOrderEntryMenuItem menuItem) {
        getStyleClass().add("context-action-menu-position-entry-close-item");

        VBox vBox = new VBox();
        vBox.getStyleClass().addAll("context-action-menu-position-entry-close-item-strategy-container", "grouped-security-pill");

        OrderEntryResult orderEntryResult = menuItem.getOrderEntryResult();
        Label descriptionLabel = new Label(orderEntryResult.getDescription());

        vBox.getChildren().add(descriptionLabel);
        List<Node> pillViews = buildPillViews(orderEntryResult);
        vBox.getChildren().addAll(pillViews);
        // Called after the pills are added to the container, on the same list in leg order.
        PseudoUtil.withOrderedClasses(pillViews);

        this.setContent(vBox);
        this.setOnAction((e) -> {
            menuItem.perform();
            this.getParentPopup().hide();
        });
    }

    /**
     * Walks the order entry's legs in order, making one OrderLegPillView per leg; with no legs it
     * returns an empty list and only the description label is shown.
     */
    private List<Node> buildPillViews(OrderEntryResult orderEntryResult) {
        List<Node> pillViews = new ArrayList<>();
        for (OrderEntryLeg leg : orderEntryResult.getOrderEntry().getLegs()) {
            OrderLegPillView legPillView = new OrderLegPillView();
            legPillView.setOrderEntryLeg(leg);

            pillViews.add(legPillView);
        }
        return pillViews;
    }
}
