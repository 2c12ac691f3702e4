/*
 * Table cell for the symbol column of position statistics. A row that is an
 * UnderlyingPositionEntries shows its underlying security after translation through TwSymbolUtil.
 * Any other non-null row shows "TOTALS", and empty cells are cleared.
 */
package com.cylania.desktop.accounthistory.model;

import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.util.TwSymbolUtil;

import com.cylania.javafx.control.SimpleTableCell;

public class UnderlyingSymbolCell extends SimpleTableCell<BouleablePositionStatistics> {

    @Override
    protected void updateItem(BouleablePositionStatistics item, boolean empty) {
        super.updateItem(item, empty);

        // Checking the concrete type is how the cell tells an underlying row apart from the
        // summary row.
        if (null != item && !empty) {

            if (item instanceof UnderlyingPositionEntries) {
                setText(TwSymbolUtil.INSTANCE.translate(item.getUnderlyingSecurity()));
            } else {
                setText("TOTALS");
            }
        } else {
            setText(null);
        }
    }
}
