/*
 * One field showing an order entry's limit price, formatted for its underlying security and
 * refreshed when limitPrice changes.
 */
package com.cylania.desktop.boule;

import com.cylania.trade.model.OrderEntry;
import com.cylania.util.QuotePriceFormatter;

public final class OrderEntryField {
    private OrderEntryField() {}

    public static final SimpleBouleField<OrderEntry> LIMIT_PRICE = new SimpleBouleField<>(OrderEntry.Property.limitPrice,
            (e) -> QuotePriceFormatter.format(e.getLimitPrice(), e.getUnderlyingSecurity()));
}
