/*
 * Adapts an observed OrderStatusLeg to JavaFX properties for display, adding a price position,
 * formatted price text, and fill text and quantity to what SecurityEntryActionAdapter provides.
 * Replacing the entry moves the action, quantity and remaining-quantity observers to the new leg,
 * reruns the handlers and reformats the price. The price position comes from the strike for
 * option-like securities and from the order's limit price otherwise, with NaN for market orders.
 */
package com.cylania.desktop.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderType;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class OrderStatusLegAdapter extends SecurityEntryActionAdapter<OrderStatusLeg> {
    private final DoubleProperty pricePosition;
    private final StringProperty priceText;
    private final StringProperty fillText;
    private final IntegerProperty fillQuantity;
    /**
     * Registered on remainingQuantity but reads the filled quantity, so the fill display follows
     * each remaining-quantity change.
     */
    private final Observer<ChangeEvent> handleFillChanged;

    public OrderStatusLegAdapter(Object source) {
        super(source);
        this.pricePosition = new SimpleDoubleProperty(source, "pricePosition");
        this.priceText = new SimpleStringProperty(source, "priceText");
        this.fillText = new SimpleStringProperty(source, "fillText");
        this.fillQuantity = new SimpleIntegerProperty(source, "fillQuantity");
        // Shows the filled quantity as e.g. "5F", or nothing while unfilled
        this.handleFillChanged = event -> {
            // The cast drops any fraction: a filled quantity of 2.7 shows as 2F, and 0.5 becomes 0
            // and clears the text.
            int filledQuantity = (int) getEntry().getFilledQuantity();
            if (filledQuantity > 0) {
                fillText.set(filledQuantity + "F");
                setFillQuantity(filledQuantity);
            } else {
                fillText.set(null);
                setFillQuantity(0);
            }
        };

        this.entryProperty().addListener((observable, oldValue, newValue) -> {
            if(oldValue != null) {
                // The position type handler is tied to the action property, so an action change
                // updates both.
                oldValue.removeObserver(OrderStatusLeg.Property.action, handlePositionTypeChanged);
                oldValue.removeObserver(OrderStatusLeg.Property.action, handleActionChanged);
                oldValue.removeObserver(OrderStatusLeg.Property.quantity, handleQuantityChanged);
                oldValue.removeObserver(OrderStatusLeg.Property.remainingQuantity, handleFillChanged);
            }

            if(newValue != null) {
                newValue.addObserver(OrderStatusLeg.Property.action, handlePositionTypeChanged);
                newValue.addObserver(OrderStatusLeg.Property.action, handleActionChanged);
                newValue.addObserver(OrderStatusLeg.Property.quantity, handleQuantityChanged);
                newValue.addObserver(OrderStatusLeg.Property.remainingQuantity, handleFillChanged);

                // Refreshes happen only for a non-null leg, so clearing the entry leaves the
                // previous texts, fill and price position as they were.
                handleSecurityChanged.observe(null);
                handlePositionTypeChanged.observe(null);
                handleQuantityChanged.observe(null);
                handleActionChanged.observe(null);
                handleFillChanged.observe(null);

                // Formatted once per leg; later order status changes on the same leg do not update
                // this text here.
                priceText.set(OrderStatusFormatter.formatPrice(newValue.getOrderStatus()));

                // A new leg on the same security does not fire the security listener, so the
                // limit price position is refreshed here.
                if (null != securityProperty().getValue() && !securityProperty().getValue().getAssetType().isOptionLike()) {
                    OrderStatus orderStatus = newValue.getOrderStatus();
                    // Example: a limit order at 101.25 gives 101.25 and a market order gives NaN;
                    // option-like securities are left to the security listener.
                    pricePosition.set(orderStatus.getOrderType() == OrderType.MARKET ? Double.NaN : orderStatus.getLimitPrice());
                }
            }
        });

        // Options are positioned at their strike, other orders at their limit price
        this.securityProperty().addListener((observable, oldValue, newValue) -> {
            // A cleared security keeps the previous position.
            if(null == newValue) {
                return;
            }

            if(newValue.getAssetType().isOptionLike()) {
                pricePosition.set(newValue.getStrikePrice());
            } else {
                // Same rule as in the entry listener, applied when the security itself changes;
                // getEntry() is dereferenced here.
                OrderStatus orderStatus = getEntry().getOrderStatus();
                if(orderStatus.getOrderType() == OrderType.MARKET) {
                    pricePosition.set(Double.NaN);
                } else {
                    pricePosition.set(orderStatus.getLimitPrice());
                }
            }
        });
    }

    @Override
    public Action getActionFromEntry() {
        // Returns null when either the entry property or the leg it holds is missing.
        if (null == this.entry) {
            return null;
        }
        OrderStatusLeg orderStatusLeg = this.entry.get();
        return null == orderStatusLeg ? null : orderStatusLeg.getAction();
    }

    public double getPricePosition() {
        return pricePosition.get();
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return pricePosition;
    }

    public String getPriceText() {
        return priceText.get();
    }

    public ReadOnlyStringProperty priceTextProperty() {
        return priceText;
    }

    public String getFillText() {
        return fillText.get();
    }

    public ReadOnlyStringProperty fillTextProperty() {
        return fillText;
    }

    public int getFillQuantity() {
        return fillQuantity.get();
    }

    public ReadOnlyIntegerProperty fillQuantityProperty() {
        return fillQuantity;
    }

    /**
     * Private, so fillQuantity changes only through the fill handler.
     */
    private void setFillQuantity(int fillQuantity) {
        this.fillQuantity.set(fillQuantity);
    }
}
