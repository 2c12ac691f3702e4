/*
 * Displays an order's cost through one CostTextFlow created per cell and reused for every row the
 * cell shows. Each update pushes the order's cost and underlying security into the flow, and the
 * cell shows only that graphic, never text.
 */
package com.cylania.desktop.follow.control;

import com.cylania.desktop.control.CostTextFlow;

import javafx.scene.control.ContentDisplay;

import com.cylania.follow.model.PublicOrder;
import com.cylania.javafx.control.SimpleTableCell;

public class FollowPriceCell extends SimpleTableCell<PublicOrder> {
    private final CostTextFlow costTextFlow;
    
    public FollowPriceCell() {
        costTextFlow = new CostTextFlow();
        setGraphic(costTextFlow);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    }

    @Override
    protected void updateItem(PublicOrder item, boolean empty) {
        super.updateItem(item, empty);
        if (null != item && !empty) {
            // Both values are read from the same order, so the flow never pairs one order's cost
            // with another order's security.
            costTextFlow.setCost(item.getCost());
            costTextFlow.setSecurity(item.getUnderlyingSecurity());
        } else {
            // Clear both security and cost so a reused cell keeps no previous order's price.
            costTextFlow.setSecurity(null);
            costTextFlow.setCost(null);
        }
    }
}
