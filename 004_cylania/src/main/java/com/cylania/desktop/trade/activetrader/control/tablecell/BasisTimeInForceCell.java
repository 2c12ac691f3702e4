/*
 * Shows the cost basis for quote rows and a time-in-force summary for working order rows. The
 * "time-in-force" pseudo-class is set only on working rows so that styles can tell the two apart.
 * Quote rows get a live binding to their basis. Working rows get their text set once, and any
 * other item is blanked.
 */
package com.cylania.desktop.trade.activetrader.control.tablecell;

import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.QuoteActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.trade.model.TimeInForce;
import com.cylania.util.OrderEntryFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.binding.Bindings;
import javafx.css.PseudoClass;

public class BasisTimeInForceCell extends SimpleTableCell<ActiveTraderRowEntry> {
    private static final PseudoClass TIME_IN_FORCE = PseudoClass.getPseudoClass("time-in-force");

    @Override
    protected void updateItem(ActiveTraderRowEntry item, boolean empty) {
        super.updateItem(item, empty);
        // Unbinding first is required, because setText fails on a bound property. It also stops a
        // binding to a previous row from overwriting the text.
        textProperty().unbind();

        if (item instanceof QuoteActiveTraderRowEntry) {
            textProperty().bind(Bindings.createStringBinding(this::formatBasis, item.basisProperty()));
            pseudoClassStateChanged(TIME_IN_FORCE, false);
        } else if (item instanceof WorkingOrderActiveTraderRowEntry) {
            WorkingOrderActiveTraderRowEntry working = (WorkingOrderActiveTraderRowEntry) item;
            // DAY orders show no summary; every other time in force is formatted from the order
            // status.
            String timeInForceSummary = working.getOrderStatus().getTimeInForce() == TimeInForce.DAY ?
                    null : OrderEntryFormatUtil.formatTimeInForceSummary(working.getOrderStatus());
            setText(timeInForceSummary);
            pseudoClassStateChanged(TIME_IN_FORCE, true);
        } else {
            setText(null);
            pseudoClassStateChanged(TIME_IN_FORCE, false);
        }
    }

    /**
     * Returns null for an empty cell or a NaN basis, so the cell shows blank instead of a
     * formatted NaN.
     */
    private String formatBasis() {
        ActiveTraderRowEntry item = getItem();
        if (null == item || isEmpty()) {
            return null;
        }
        double basis = item.getBasis();
        if (Double.isNaN(basis)) {
            return null;
        }
        return QuotePriceFormatter.format(basis, item.getUnderlyingSecurity());
    }
}
