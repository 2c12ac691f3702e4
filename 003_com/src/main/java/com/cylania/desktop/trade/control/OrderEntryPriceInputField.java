/*
 * Price input field whose text parsing and formatting depend on the current order entry. Each
 * conversion first reads the entry from the property taken from the price adapter's target, so the
 * formatting rules follow whichever entry the adapter currently points at.
 */
package com.cylania.desktop.trade.control;

import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.property.ObjectProperty;

public abstract class OrderEntryPriceInputField extends PriceInputField {

    protected final ObjectProperty<OrderEntry> orderEntry;

    protected OrderEntryPriceInputField(PropertyAdapter<OrderEntry, Double> priceAdapter) {
        super(priceAdapter);

        // The entry property is the adapter's own target property, not a copy, so changing the
        // adapter's target changes the entry this field formats against.
        orderEntry = priceAdapter.targetBouleProperty();
        // With no entry there is no security to format against, so the field stays disabled until
        // the adapter has a target.
        disableProperty().bind(orderEntry.isNull());
    }

    protected OrderEntry getOrderEntry() {
        return orderEntry.get();
    }

    /**
     * Returns null when there is no entry; otherwise QuotePriceFormatter chooses which security's
     * price format applies to the entry.
     */
    private Security getPriceFormatSecurity() {
        final OrderEntry entry = getOrderEntry();
        return null == entry ? null : QuotePriceFormatter.getPriceFormatSecurity(entry);
    }

    @Override
    protected double formatToDouble(String text) {
        return QuotePriceFormatter.formatToDouble(text, getPriceFormatSecurity());
    }

    @Override
    protected String format(double price) {
        return QuotePriceFormatter.format(price, getPriceFormatSecurity());
    }

    @Override
    protected String formatRaw(double price) {
        // Unlike the two overrides above, this passes the entry itself, which may be null, rather
        // than the derived security.
        return QuotePriceFormatter.formatRaw(price, getOrderEntry());
    }
}
