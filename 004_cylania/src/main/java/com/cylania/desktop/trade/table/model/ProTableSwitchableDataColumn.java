/*
 * A numeric column whose header is a ProTableSwitchableDataHeader given this column, and which
 * keeps the string preference that the header can read through getStringPreference.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.desktop.preferences.impl.StringPreference;
import com.cylania.desktop.trade.table.control.ProTableSwitchableDataHeader;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionType;

public class ProTableSwitchableDataColumn extends ProTableNumericColumn {

    private final StringPreference stringPreference;

    public ProTableSwitchableDataColumn(OptionType optionType, QuoteService quoteService, StringPreference stringPreference) {
        super(optionType, quoteService);
        this.stringPreference = stringPreference;
        // Only the header changes, and the cells keep the quote cells from the parent.
        setHeaderCellFactory(column -> new ProTableSwitchableDataHeader(this));
    }

    public StringPreference getStringPreference() {
        return stringPreference;
    }
}
