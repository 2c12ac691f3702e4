/*
 * A numeric quote column whose field is fixed at construction and whose cells are
 * ProTableAddLegQuoteCell, built from the controller's order-entry manager and structure tracker.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.table.control.ProTableAddLegQuoteCell;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Quote;

/**
 * This is the code that uses {@link ProTableAddLegQuoteCell}
 */
public class ProTableQuoteColumn extends ProTableNumericColumn {

    public ProTableQuoteColumn(OrderEntryController orderEntryController, QuoteService quoteService, BouleField<? extends Quote> field, OptionType optionType) {
        super(optionType, quoteService);
        setField(field);
        // Replaces the ProTableQuoteCell factory set by the parent constructor.
        setCellFactory(col -> new ProTableAddLegQuoteCell(orderEntryController.getOrderEntryManager(), quoteService, orderEntryController.getStructureChangedTracker()));
    }
}
