/*
 * Shows the basis for quote rows and a time-in-force summary for working-order rows. The
 * "time-in-force" pseudo-class is set only for working rows, so CSS can style the two apart. Quote
 * rows get a live binding to the basis property, while other rows get fixed text.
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

public class BasisTimeInForceCell extends SimpleTableCell<ActiveTraderRowEntry> {

    private static final PseudoClass TIME_IN_FORCE = PseudoClass.getPseudoClass("time-in-force");

    @Override
    protected void updateItem(ActiveTraderRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        // A reused cell may still be bound from an earlier quote row, and setText would fail on a
        // bound property.
        textProperty().unbind();
        if(item instanceof QuoteActiveTraderRowEntry) {
            textProperty().bind(Bindings.createStringBinding(this::formatBasis, item.basisProperty()));
            pseudoClassStateChanged(TIME_IN_FORCE, false);
        } else if(item instanceof WorkingOrderActiveTraderRowEntry) {
            WorkingOrderActiveTraderRowEntry working = (WorkingOrderActiveTraderRowEntry)item;
            // DAY orders show nothing; every other time in force is summarised by
            // OrderEntryFormatUtil.
            String timeInForceSummary = working.getOrderStatus().getTimeInForce() == TimeInForce.DAY?
                    null : OrderEntryFormatUtil.formatTimeInForceSummary(working.getOrderStatus());

            setText(timeInForceSummary);
            pseudoClassStateChanged(TIME_IN_FORCE, true);
        } else {
            setText(null);
            pseudoClassStateChanged(TIME_IN_FORCE, false);
        }
    }

    /**
     * Returns blank for an empty cell or a NaN basis; otherwise it formats the basis with the
     * underlying security's price rules.
     */
    private String formatBasis() {
        ActiveTraderRowEntry item = getItem();
        if((null == item) || isEmpty()) return null;

        double basis = item.getBasis();
        if(Double.isNaN(basis)) return null;

        return QuotePriceFormatter.format(basis, item.getUnderlyingSecurity());
    }

}
