/*
 * Numeric pro-table column whose shown field can be switched from its header. It keeps the string
 * preference given to it and installs a ProTableSwitchableDataHeader that receives the table
 * manager and this column.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.desktop.trade.table.control.ProTableSwitchableDataHeader;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionType;

import tasty.desktop.preference.remote.FxStringField;
import tasty.ui.orderentry.table.ProTableManager;

public class ProTableSwitchableDataColumn extends ProTableNumericColumn {
  private final FxStringField stringPreference;

  public ProTableSwitchableDataColumn(
      final ProTableManager proTableManager,
      final QuoteService quoteService,
      final OptionType optionType,
      final FxStringField stringPreference) {
    super(proTableManager, quoteService, optionType);
    this.stringPreference = stringPreference;
    // The header gets this column, so it can reach the field property and the stored preference
    // through the public accessors.
    setHeaderCellFactory(column -> new ProTableSwitchableDataHeader(proTableManager, this));
  }

  public FxStringField getStringPreference() {
    return stringPreference;
  }
}
