/*
 * Creates the columns of the pro trade table for one option type: bid and ask quote columns, a
 * switchable data column, and a fixed-width graph column. Every column built here that takes a
 * ProTableManager or QuoteService uses the same injected instances. Quote columns draw their cells
 * from the injected add-leg quote cell provider. Header style classes are built from the option
 * type name.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.desktop.trade.table.control.ProTableAddLegQuoteCell;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionType;

import dagger.Reusable;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.preference.remote.FxStringField;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.orderentry.table.ProTableManager;
import tasty.ui.orderentry.table.ProTableRowEntry;

@Reusable
public class ProTableColumnFactory {
  private final ProTableManager proTableManager;
  private final QuoteService quoteService;
  private final Provider<ProTableAddLegQuoteCell> addLegQuoteCellProvider;

  @Inject public ProTableColumnFactory(final ProTableManager proTableManager,
                                       final QuoteService quoteService,
                                       final Provider<ProTableAddLegQuoteCell> addLegQuoteCellProvider) {
    this.proTableManager = proTableManager;
    this.quoteService = quoteService;
    this.addLegQuoteCellProvider = addLegQuoteCellProvider;
  }

  public ProTableQuoteColumn createBidColumn(final OptionType optionType) {
    // The quote direction is passed as the column's field, so the bid and ask builders differ only
    // in which direction the header title and cells show.
    final ProTableQuoteColumn quoteColumn =
        new ProTableQuoteColumn(proTableManager, quoteService, addLegQuoteCellProvider, UiQuoteDirection.BID, optionType);
    // Marks the column as numeric, which the data column built below does not do.
    quoteColumn.numeric();
    quoteColumn.getHeaderStyleClass().add("order-entry-table-header-bid-" + optionType.name());
    return quoteColumn;
  }

  public ProTableQuoteColumn createAskColumn(final OptionType optionType) {
    final ProTableQuoteColumn quoteColumn =
        new ProTableQuoteColumn(proTableManager, quoteService, addLegQuoteCellProvider, UiQuoteDirection.ASK, optionType);
    quoteColumn.numeric();
    quoteColumn.getHeaderStyleClass().add("order-entry-table-header-bid-" + optionType.name());
    return quoteColumn;
  }

  public ProTableNumericColumn createDataColumn(final OptionType optionType, final FxStringField stringPreference) {
    final ProTableSwitchableDataColumn proTableSwitchableDataColumn =
        new ProTableSwitchableDataColumn(proTableManager, quoteService, optionType, stringPreference);
    // The header style class here uses a data- prefix, for example
    // order-entry-table-header-data-CALL when the enum name is CALL.
    proTableSwitchableDataColumn.getHeaderStyleClass().add("order-entry-table-header-data-" + optionType.name());
    return proTableSwitchableDataColumn;
  }

  public SimpleTableColumn<ProTableRowEntry> createGraphColumn(final OptionType optionType) {
    // The graph column gets plain SimpleTableCell cells and no field, so it shows no quote data.
    final SimpleTableColumn<ProTableRowEntry> column = new SimpleTableColumn<ProTableRowEntry>();
    column.setCellFactory(col -> new SimpleTableCell<>());
    // Fixed at 60 so resizing the table does not change this column's width.
    column.setFixedWidth(true);
    column.setWidth(60.0);
    return column;
  }
}
