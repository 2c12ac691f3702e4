/*
 * A strike row in the option table that links one strike to the expiration header row that owns
 * it. Both must be non-null, and the checks reject a missing value at construction instead of on
 * first use.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.trade.model.OptionStrike;
import com.cylania.ui.orderEntry.table.OptionExpirationRange;

import java.util.Objects;

public class ProTableStrikeEntry extends ProTableRowEntry {

    private final OptionStrike optionStrike;
    private final ProTableExpirationEntry expirationEntry;

    public ProTableStrikeEntry(OptionExpirationRange expirationRange, OptionStrike optionStrike, ProTableExpirationEntry expirationEntry) {
        super(expirationRange);
        this.optionStrike = Objects.requireNonNull(optionStrike);
        this.expirationEntry = Objects.requireNonNull(expirationEntry);
    }

    public OptionStrike getOptionStrike() {
        return optionStrike;
    }

    public ProTableExpirationEntry getExpirationEntry() {
        return expirationEntry;
    }
}
