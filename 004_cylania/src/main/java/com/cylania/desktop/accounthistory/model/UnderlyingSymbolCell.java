/*
 * Table cell showing the underlying symbol for UnderlyingPositionEntries rows and the word TOTALS
 * for any other statistics row, while empty rows stay blank.
 */
package com.cylania.desktop.accounthistory.model;

import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.position.MutableBouleablePositionStatistics;

public class UnderlyingSymbolCell extends SimpleTableCell<MutableBouleablePositionStatistics> {
    
    @Override
    protected void updateItem(MutableBouleablePositionStatistics item, boolean empty) {
        super.updateItem(item, empty);
        if (null == item || empty) {
            setText(null);
        } else {
            // Any row of another statistics type is treated as the totals row.
            if (item instanceof UnderlyingPositionEntries) {
                setText(((UnderlyingPositionEntries) item).getUnderlyingSecurity().getSymbol());
            } else {
                setText("TOTALS");
            }
        }
    }
}
