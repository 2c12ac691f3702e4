/*
 * Adapts an order-chain entry as a security entry. When the entry changes, the quantity and
 * position-type observers move from the old entry to the new one. The security, quantity and
 * position-type handlers then each run once so the adapter reflects the new entry right away.
 * There is no price position property: it returns null.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.trade.model.SecurityEntryAdapter;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.tw.orderchain.OpenPositionsEntry;
import com.cylania.tw.orderchain.OrderNodeLeg;

import javafx.beans.property.ReadOnlyDoubleProperty;

public class NodeAdapter extends SecurityEntryAdapter<SecurityEntry> {

    public NodeAdapter(Object source) {
        super(source);

        entryProperty().addListener((observable, oldValue, newValue) -> {

            // Both order-leg and open-positions properties are registered on every entry, so
            // either kind of entry drives the same handlers.
            if (oldValue != null) {
                oldValue.removeObserver(
                    OrderNodeLeg.Property.fillQuantity, handleQuantityChanged);
                oldValue.removeObserver(
                    OrderNodeLeg.Property.orderQuantity, handleQuantityChanged);
                oldValue.removeObserver(
                    OpenPositionsEntry.Property.quantity, handleQuantityChanged);
                oldValue.removeObserver(
                    OpenPositionsEntry.Property.positionType, handlePositionTypeChanged);
            }

            if (newValue != null) {
                newValue.addObserver(
                    OrderNodeLeg.Property.fillQuantity, handleQuantityChanged);
                newValue.addObserver(
                    OrderNodeLeg.Property.orderQuantity, handleQuantityChanged);
                newValue.addObserver(
                    OpenPositionsEntry.Property.quantity, handleQuantityChanged);
                newValue.addObserver(
                    OpenPositionsEntry.Property.positionType, handlePositionTypeChanged);
            }

            // Replacing the entry fires no property change on it, so each handler is called
            // directly with null to refresh.
            handleSecurityChanged.observe(null);
            handleQuantityChanged.observe(null);
            handlePositionTypeChanged.observe(null);
        });
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        // No price position is offered; callers get null and must handle it.
        return null;
    }
}
