/*
 * Base row of the option table, tied to one expiration range; the expiration and its date are read
 * through that range on each call rather than stored.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.ui.orderEntry.table.OptionExpirationRange;

import java.util.Date;

public class ProTableRowEntry {

    private final OptionExpirationRange expirationRange;

    public ProTableRowEntry(OptionExpirationRange optionExpirationRange) {
        this.expirationRange = optionExpirationRange;
    }

    public Date getExpirationDate() {
        return getExpiration().getDate();
    }

    public OptionExpiration getExpiration() {
        return expirationRange.getOptionExpiration();
    }

    public OptionExpirationRange getExpirationRange() {
        return expirationRange;
    }
}
