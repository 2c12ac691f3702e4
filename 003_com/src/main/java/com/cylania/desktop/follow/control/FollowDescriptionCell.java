/*
 * Shows a formatted description of a public order and styles it by direction through the shared
 * numeric-direction helper. Buys are marked UP and every other order is marked DOWN.
 */
package com.cylania.desktop.follow.control;

import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.trade.model.NumericDirection;

import com.cylania.follow.model.PublicOrder;
import com.cylania.util.PublicOrderFormatUtil;
import com.cylania.javafx.control.SimpleTableCell;

public class FollowDescriptionCell extends SimpleTableCell<PublicOrder> {
    public FollowDescriptionCell() {
        getStyleClass().add("direction-text");
    }

    @Override
    protected void updateItem(PublicOrder item, boolean empty) {
        super.updateItem(item, empty);
        if (null != item && !empty) {
            // Only isBuy is checked, so any order not flagged as a buy gets the DOWN style.
            if (item.isBuy()) {
                NumericDirectionHelper.updateDirection(this, NumericDirection.UP);
            } else {
                NumericDirectionHelper.updateDirection(this, NumericDirection.DOWN);
            }
            setText(PublicOrderFormatUtil.description(item));
        } else {
            setText(null);
        }
    }
}
