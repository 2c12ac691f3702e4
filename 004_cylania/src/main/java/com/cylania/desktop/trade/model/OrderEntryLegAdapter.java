/*
 * Adapts an observed OrderEntryLeg to JavaFX properties, adding a price position and an isClose
 * flag to what SecurityEntryActionAdapter provides. Replacing the entry moves the security, action
 * and quantity observers from the old leg to the new one. It then runs each handler once, so
 * derived state matches the new leg without waiting for a change.
 */
package com.cylania.desktop.trade.model;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntryLeg;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;

public class OrderEntryLegAdapter extends SecurityEntryActionAdapter<OrderEntryLeg> {

    private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");
    private final BooleanProperty isClose = new SimpleBooleanProperty(this, "isClose");

    public OrderEntryLegAdapter(Object source) {
        super(source);
        this.entryProperty().addListener((observable, oldValue, newValue) -> {
            if(oldValue != null) {
                oldValue.removeObserver(OrderEntryLeg.Property.security, handleSecurityChanged);
                oldValue.removeObserver(OrderEntryLeg.Property.action, handleActionChanged);
                oldValue.removeObserver(OrderEntryLeg.Property.quantity, handleQuantityChanged);
            }

            if(newValue != null) {
                newValue.addObserver(OrderEntryLeg.Property.security, handleSecurityChanged);
                newValue.addObserver(OrderEntryLeg.Property.action, handleActionChanged);
                newValue.addObserver(OrderEntryLeg.Property.quantity, handleQuantityChanged);
            }

            // Runs even when the new entry is null, so the handlers also see a cleared entry.
            handleSecurityChanged.observe(null);
            handleActionChanged.observe(null);
            handleQuantityChanged.observe(null);
        });

        // Options are positioned at their strike; other securities have no price position
        this.securityProperty().addListener((observable, oldValue, newValue) -> {
            // A cleared security leaves the last price position in place.
            if(null == newValue) {
                return;
            }

            // For an option with strike 150 the position becomes 150; a stock leg gets NaN.
            if(newValue.getAssetType().isOptionLike()) {
                pricePosition.set(newValue.getStrikePrice());
            } else {
                pricePosition.setValue(Double.NaN);
            }
        });
    }

    @Override
    protected Action getActionFromEntry() {
        // Returns null when either the entry property or the leg in it is missing.
        if (null == this.entry) {
            return null;
        }
        OrderEntryLeg orderEntryLeg = this.entry.get();
        return null == orderEntryLeg ? null : orderEntryLeg.getAction();
    }

    @Override
    protected void handleActionChanged() {
        // The superclass runs first, so this.action already holds the new action; a null action
        // leaves isClose unchanged.
        super.handleActionChanged();
        Action action = this.action.get();
        if(null != action) {
            isClose.set(action.isClose());
        }
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return pricePosition;
    }

    public boolean isIsClose() {
        return isClose.get();
    }

    public ReadOnlyBooleanProperty isCloseProperty() {
        return isClose;
    }
}
