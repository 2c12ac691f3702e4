/*
 * Pro-table numeric column that shows one quote field for an option type. Its cells come from an
 * injected add-leg quote cell provider instead of the base class's default cells.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.desktop.trade.table.control.ProTableAddLegQuoteCell;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OptionType;

import javax.inject.Provider;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiViewNumericDirectionAdapter;
import tasty.ui.orderentry.table.ProTableManager;

public class ProTableQuoteColumn extends ProTableNumericColumn {
  public ProTableQuoteColumn(
      final ProTableManager proTableManager,
      final QuoteService quoteService,
      final Provider<ProTableAddLegQuoteCell> cellProvider,
      final UiBouleBaseField<? super UiViewNumericDirectionAdapter, ? super OptionQuote> field,
      final OptionType optionType) {
    super(proTableManager, quoteService, optionType);
    // Setting the field after super() fires the base class's title binding, so the header takes
    // that field's compact title.
    setField(field);
    // Replaces the base cell factory; each new table cell is taken from cellProvider.get().
    setCellFactory(col -> cellProvider.get());
  }
}
