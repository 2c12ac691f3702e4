/*
 * Shows an order's formatted description, styled as up for buys and down for anything else through
 * the direction-text style class and NumericDirectionHelper.
 */
package com.cylania.desktop.follow.control;

import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.follow.model.PublicOrder;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.trade.model.NumericDirection;
import com.cylania.util.PublicOrderFormatUtil;

public class FollowDescriptionCell extends SimpleTableCell<PublicOrder>
{

    public FollowDescriptionCell()
    {
        getStyleClass().add("direction-text");
    }

    @Override
    protected void updateItem(PublicOrder item, boolean empty)
    {
        super.updateItem(item, empty);

        // Empty cells only lose their text, and the direction styling from the previous item is
        // left as it was.
        if(null == item || empty)
        {
            setText(null);
            return;
        }

        if(item.isBuy())
        {
            NumericDirectionHelper.updateDirection(this, NumericDirection.UP);
        }
        else
        {
            // Every order that is not a buy gets DOWN.
            NumericDirectionHelper.updateDirection(this, NumericDirection.DOWN);   
        }
        
        setText(PublicOrderFormatUtil.description(item));
    }
}
