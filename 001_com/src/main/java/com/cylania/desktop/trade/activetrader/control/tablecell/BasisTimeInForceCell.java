/*
 * Table cell that shows a quote row's basis price, bound so it follows the row's basis property,
 * or a working order's time-in-force summary, and marks working-order rows with the time-in-force
 * pseudo-class for styling.
 */
package com.cylania.desktop.trade.activetrader.control.tablecell;

import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.QuoteActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
import com.cylania.trade.model.TimeInForce;
import com.cylania.util.OrderEntryFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.binding.Bindings;
import javafx.css.PseudoClass;

import com.cylania.javafx.control.SimpleTableCell;

@SuppressWarnings({"rawtypes", "unchecked"})
public class BasisTimeInForceCell extends SimpleTableCell<ActiveTraderRowEntry> {

    private static final PseudoClass TIME_IN_FORCE = PseudoClass.getPseudoClass("time-in-force");
    
    @Override protected void updateItem(ActiveTraderRowEntry item, boolean empty) {
        super.updateItem(item, empty);
        // Drops any binding left from a previous item first, since setText on a bound text
        // property would throw.
        textProperty().unbind();
        if (item instanceof QuoteActiveTraderRowEntry) {
            textProperty().bind(Bindings.createStringBinding(this::formatBasis, item.basisProperty()));
            pseudoClassStateChanged(TIME_IN_FORCE, false);
        }
        else if (item instanceof WorkingOrderActiveTraderRowEntry) {
            WorkingOrderActiveTraderRowEntry workingOrderItem = (WorkingOrderActiveTraderRowEntry) item;
            // Day orders show no text; any other time in force shows the formatted summary.
            String text = workingOrderItem.getOrderStatus().getTimeInForce() == TimeInForce.DAY ?
                null : OrderEntryFormatUtil.formatTimeInForceSummary(workingOrderItem.getOrderStatus());
            setText(text);
            pseudoClassStateChanged(TIME_IN_FORCE, true);
        }
        else {
            setText(null);
            pseudoClassStateChanged(TIME_IN_FORCE, false);
        }
    }
    @SuppressWarnings("unchecked")
    private String formatBasis() {
        // Reads the cell's current item when the binding evaluates, so an empty cell yields null
        // instead of a stale price; a NaN basis also yields no text.
        ActiveTraderRowEntry item = (ActiveTraderRowEntry) getItem();
        if (null == item || isEmpty()) return null;
        double basis = item.getBasis();
        if (Double.isNaN(basis)) return null;
        return QuotePriceFormatter.format(basis, item.getUnderlyingSecurity());
    }
}
