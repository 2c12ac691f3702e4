/*
 * Shows what a public order does: CLOSE for a closing order, ROLL for a roll, and otherwise "POP"
 * followed by the formatted probability of profit. The POP text flow is built once per cell and
 * reused, and only its percentage text changes from item to item.
 */
package com.cylania.desktop.follow.control;

import com.cylania.follow.model.PublicOrder;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.Percent;

import javafx.scene.control.ContentDisplay;
import javafx.scene.text.TextFlow;

public class FollowActionCell  extends SimpleTableCell<PublicOrder>
{
    private static final String CSS_CLASS = "follow-view-table-action-cell";

    private PlainText popPercentText = NodeUtil.addStyleClass(new PlainText(), "follow-view-table-action-cell-pop");
    private TextFlow popTextFlow = NodeUtil.build(() -> {
        TextFlow textFlow = new TextFlow();
        textFlow.getChildren().addAll(new PlainText("POP "), popPercentText);
        return textFlow;
    });

    public FollowActionCell()
    {
        getStyleClass().add(CSS_CLASS);
    }

    @Override
    protected void updateItem(PublicOrder item, boolean empty)
    {
        super.updateItem(item, empty);
        // The graphic is never removed. TEXT_ONLY is what hides a POP graphic left from an earlier
        // item when the cell is reused.
        setContentDisplay(ContentDisplay.TEXT_ONLY);

        if(null == item || empty)
        {
            setContentDisplay(ContentDisplay.TEXT_ONLY);
            setText(null);
            return;
        }

        // Close is checked before roll, so an order that reports both shows CLOSE.
        if(item.isClose())
        {
            setText("CLOSE");
        }
        else if(item.isRoll())
        {
            setText("ROLL");
        }
        else
        {
            Percent pop = item.getProbabilityOfProfit();
            // When the probability is not valid, the cell shows nothing.
            if(pop.isValid())
            {
                popPercentText.setText(DataFormatUtil.pop(pop));
                setGraphic(popTextFlow);
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
                // Returns here so the final line does not switch the mode back to TEXT_ONLY.
                return;
            }
            setText(null);
        }

        setContentDisplay(ContentDisplay.TEXT_ONLY);
    }

}
