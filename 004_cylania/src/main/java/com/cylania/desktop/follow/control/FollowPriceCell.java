/*
 * Shows an order's cost through one graphic-only CostTextFlow per cell, which is given the
 * underlying security together with the cost.
 */
package com.cylania.desktop.follow.control;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.follow.model.PublicOrder;
import com.cylania.javafx.control.SimpleTableCell;

import javafx.scene.control.ContentDisplay;

public class FollowPriceCell extends SimpleTableCell<PublicOrder>
{
    private final CostTextFlow costTextFlow = new CostTextFlow();

    public FollowPriceCell()
    {
        setGraphic(costTextFlow);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    }

    @Override
    protected void updateItem(PublicOrder item, boolean empty)
    {
        super.updateItem(item, empty);

        // Both values are set to null for empty cells so a reused cell keeps no old price.
        if(null == item || empty)
        {
            costTextFlow.setSecurity(null);
            costTextFlow.setCost(null);
            return;
        }

        costTextFlow.setSecurity(item.getUnderlyingSecurity());
        costTextFlow.setCost(item.getCost());
    }
}
