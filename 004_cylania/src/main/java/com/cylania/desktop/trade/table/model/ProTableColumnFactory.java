/*
 * Builds the option table's columns for a given option type, sharing one order-entry controller
 * and quote service among them. The bid and ask columns are quote columns whose cells can add
 * legs. The data column lets the user switch its field through a preference-backed header, and the
 * graph column is a plain fixed-width column.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.desktop.boule.QuoteField;
import com.cylania.desktop.preferences.impl.StringPreference;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionType;

public class ProTableColumnFactory {

    private final OrderEntryController orderEntryController;
    private final QuoteService quoteService;

    public ProTableColumnFactory(OrderEntryController orderEntryController, QuoteService quoteService) {
        this.orderEntryController = orderEntryController;
        this.quoteService = quoteService;
    }

    public ProTableQuoteColumn createBidColumn(OptionType optionType) {
        // The field is passed in, so bid and ask columns differ only in which quote field they
        // show.
        ProTableQuoteColumn quoteColumn = new ProTableQuoteColumn(orderEntryController, quoteService, QuoteField.BID, optionType);
        quoteColumn.numeric();
        return quoteColumn;
    }

    public ProTableQuoteColumn createAskColumn(OptionType optionType) {
        ProTableQuoteColumn quoteColumn = new ProTableQuoteColumn(orderEntryController, quoteService, QuoteField.ASK, optionType);
        quoteColumn.numeric();
        return quoteColumn;
    }

    public ProTableNumericColumn createDataColumn(OptionType optionType, StringPreference stringPreference) {
        ProTableSwitchableDataColumn proTableSwitchableDataColumn = new ProTableSwitchableDataColumn(optionType, quoteService, stringPreference);
        // The style class ends in the enum constant's name, which gives each option type its own
        // header styling.
        proTableSwitchableDataColumn.getHeaderStyleClass().add("order-entry-table-header-data-" + optionType.name());
        return proTableSwitchableDataColumn;
    }

    public SimpleTableColumn<ProTableRowEntry, ProTableRowEntry> createGraphColumn(OptionType optionType) {
        SimpleTableColumn<ProTableRowEntry, ProTableRowEntry> column = new SimpleTableColumn<>();
        column.setCellFactory(col -> new SimpleTableCell<>());
        column.setFixedWidth(true);
        // The width is fixed at 60, and every cell is a plain SimpleTableCell.
        column.setWidth(60);
        return column;
    }
}
