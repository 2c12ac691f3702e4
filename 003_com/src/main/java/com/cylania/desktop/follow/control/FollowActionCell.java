/*
 * Labels a public order's action in a table cell. CLOSE and ROLL take precedence. Otherwise a
 * valid probability of profit shows "POP" with the formatted percentage as a graphic on its right
 * and a highlighted pseudo-class. Failing that, a future shows OPEN and anything else shows
 * nothing.
 */
package com.cylania.desktop.follow.control;

import com.cylania.trade.util.DataFormatUtil;

import javafx.scene.control.ContentDisplay;

import com.cylania.util.Percent;
import com.cylania.follow.model.PublicOrder;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;

public class FollowActionCell extends SimpleTableCell<PublicOrder> {
    private static final String CSS_CLASS = "follow-view-table-action-cell";
    
    private PlainText popPercentText;
    
    public FollowActionCell() {
        popPercentText = NodeUtil.addStyleClass(new PlainText(), "follow-view-table-action-cell-pop");
        getStyleClass().add(CSS_CLASS);
    }

    @Override
    protected void updateItem(PublicOrder item, boolean empty) {
        super.updateItem(item, empty);
        // Highlight and content display are reset on every update. A reused cell that last showed
        // a POP value then loses its highlight, and TEXT_ONLY hides the leftover percentage
        // graphic without removing it.
        pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, false);
        setContentDisplay(ContentDisplay.TEXT_ONLY);
        if (null != item && !empty) {
            if (item.isClose()) {
                setText("CLOSE");
            } else if (item.isRoll()) {
                setText("ROLL");
            } else {
                Percent pop = item.getProbabilityOfProfit();
                // The order of checks matters: a future with a valid probability of profit shows
                // POP, not OPEN.
                if (pop.isValid()) {
                    popPercentText.setText(DataFormatUtil.pop(pop));
                    pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, true);
                    setText("POP");
                    setGraphic(popPercentText);
                    setContentDisplay(ContentDisplay.RIGHT);
                } else if (item.isFuture()) {
                    setText("OPEN");
                } else {
                    setText(null);
                }
            }
        } else {
            setText(null);
        }
    }
}
