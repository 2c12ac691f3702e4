/*
 * Exposes an order status leg as JavaFX properties for display: its position on the price axis,
 * price text, fill text, fill quantity and fill percent, and any conditional-order rules. When the
 * entry changes, the action, quantity and remaining-quantity observers move from the old leg to
 * the new one, and every derived value is recomputed at once. The price position is the strike for
 * option-like securities, otherwise the limit price, or NaN for market orders. Fill values are
 * recomputed whenever the leg's remaining quantity changes.
 */
package com.cylania.desktop.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.OrderStatusUtil;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;

import com.cylania.util.Percent;
import tasty.common.Quantity;

public class OrderStatusLegAdapter extends SecurityEntryActionAdapter<OrderStatusLeg> {
    private final DoubleProperty pricePosition;
    private final StringProperty priceText;
    private final StringProperty fillText;
    private final ObjectProperty<Quantity> fillQuantity;
    private final ObjectProperty<Percent> fillPercent;
    private final Observer<ChangeEvent> handleFillChangedInternal;
    /**
     * The leg is given only this wrapper. The inner lambda sits in its own field so the adapter
     * keeps a direct reference to it.
     */
    private final WeakObserver<ChangeEvent> handleFillChanged;
    
    private final BooleanProperty hasConditional = new SimpleBooleanProperty(this, "hasConditional", false);
    private final StringProperty conditionalText;
    
    public OrderStatusLegAdapter(Object bean) {
        super(bean);
        // These properties name the passed bean as their owner, while hasConditional and
        // conditionalText name the adapter.
        pricePosition = new SimpleDoubleProperty(bean, "pricePosition");
        priceText = new SimpleStringProperty(bean, "priceText");
        fillText = new SimpleStringProperty(bean, "fillText");
        fillQuantity = new SimpleObjectProperty<>(bean, "fillQuantity");
        fillPercent = new SimpleObjectProperty<>(bean, "fillPercent");
        
        conditionalText = new SimpleStringProperty(this, "conditionalText");

        // Runs on remaining-quantity changes but reads the filled quantity. With a quantity of 10
        // and 4 filled, the fill quantity is 4, the fill percent comes from 0.4, and the fill text
        // is the formatted 4 followed by F. With nothing filled, the text is null and both values
        // are zero.
        this.handleFillChangedInternal = event -> {
            OrderStatusLeg orderStatusLeg = getEntry();
            if (null == orderStatusLeg) {
                return;
            }
            final Quantity totalQuantity = Quantity.of(orderStatusLeg.getQuantity());
            final Quantity filledQuantity = Quantity.of(orderStatusLeg.getFilledQuantity());
            
            if (filledQuantity.isGreaterThanZero()) {
                fillText.set(" " + DataFormatUtil.quantity(filledQuantity, PositionType.LONG, orderStatusLeg.getSecurity()) + "F");
                setFillQuantity(filledQuantity);
                setFillPercent(Percent.fromDecimal(filledQuantity.toDouble() / totalQuantity.toDouble()));
            } else {
                fillText.set(null);
                setFillQuantity(Quantity.ZERO);
                setFillPercent(Percent.ZERO);
            }
        };
        
        this.handleFillChanged = new WeakObserver<>(handleFillChangedInternal);
        
        entryProperty().addListener((ChangeListener<OrderStatusLeg>) (observable, oldValue, newValue) -> {
            // Observers come off the old leg first so it no longer updates this adapter. Both the
            // position type handler and the action handler listen to the action property.
            if (oldValue != null) {
                oldValue.removeObserver(OrderStatusLeg.Property.action, handlePositionTypeChanged);
                oldValue.removeObserver(OrderStatusLeg.Property.action, handleActionChanged);
                oldValue.removeObserver(OrderStatusLeg.Property.quantity, handleQuantityChanged);
                oldValue.removeObserver(OrderStatusLeg.Property.remainingQuantity, handleFillChanged);
            }
            if (newValue != null) {
                newValue.addObserver(OrderStatusLeg.Property.action, handleActionChanged);
                newValue.addObserver(OrderStatusLeg.Property.action, handlePositionTypeChanged);
                newValue.addObserver(OrderStatusLeg.Property.quantity, handleQuantityChanged);
                newValue.addObserver(OrderStatusLeg.Property.remainingQuantity, handleFillChanged);
                
                // A change listener fires only when the security value changes, so a new leg with
                // the same security would not reset the price. The non-option limit price is
                // therefore set here directly.
                handleSecurityChanged.observe(null);
                Security security = securityProperty().getValue();
                if (security != null && !security.getAssetType().isOptionLike()) {
                    OrderStatus orderStatus = newValue.getOrderStatus();
                    pricePosition.set(orderStatus.getOrderType() == OrderType.MARKET ? Double.NaN : orderStatus.getLimitPrice());
                }
                // Calling each handler with a null event computes position type, quantity, action
                // and fill from the new leg without waiting for a change.
                handlePositionTypeChanged.observe(null);
                handleQuantityChanged.observe(null);
                handleActionChanged.observe(null);
                handleFillChanged.observe(null);
                priceText.set(OrderStatusFormatter.formatPrice(newValue.getOrderStatus()));
                hasConditional.set(newValue.getOrderStatus().isConditionalOrder());
                if (hasConditional()) {
                    // The rules description is read only for conditional orders.
                    conditionalText.set(newValue.getOrderStatus().getConditionalOrderRules().getRulesDescription());
                }
            }
        });
        
        securityProperty().addListener((ChangeListener<Security>) (observable, oldValue, newValue) -> {
            // A null security leaves the price position unchanged.
            if (null == newValue) {
                return;
            }
            // Option-like securities sit at their strike, e.g. 150 for a 150 call. Others use the
            // order's limit price, or NaN for a market order, and need a current leg to read it.
            if (newValue.getAssetType().isOptionLike()) {
                pricePosition.set(newValue.getStrikePrice());
            } else {
                OrderStatusLeg orderStatusLeg = getEntry();
                if (null == orderStatusLeg) {
                    return;
                }
                OrderStatus orderStatus = orderStatusLeg.getOrderStatus();
                if (orderStatus.getOrderType() == OrderType.MARKET) {
                    pricePosition.set(Double.NaN);
                } else {
                    pricePosition.set(orderStatus.getLimitPrice());
                }
            }
        });
    }
    
    /**
     * Returns null when there is no entry property or no leg in it. Otherwise the action comes
     * from OrderStatusUtil's futures rule for the leg.
     */
    @Override
    public Action getActionFromEntry() {
        if (null == entry) {
            return null;
        }
        
        OrderStatusLeg orderStatusLeg = entry.get();
        if (null == orderStatusLeg) {
            return null;
        }

        return OrderStatusUtil.determineFuturesAction(orderStatusLeg);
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
    
    public Quantity getFillQuantity() {
        return fillQuantity.get();
    }
    public ReadOnlyObjectProperty<Quantity> fillQuantityProperty() {
        return fillQuantity;
    }

    private void setFillQuantity(Quantity fillQuantity) {
        this.fillQuantity.set(fillQuantity);
    }
    
    public Percent getFillPercent() {
        return fillPercent.get();
    }
    public ReadOnlyObjectProperty<Percent> fillPercentProperty() {
        return fillPercent;
    }

    private void setFillPercent(Percent fillPercent) {
        this.fillPercent.set(fillPercent);
    }

    public ReadOnlyBooleanProperty conditionalProperty() {
        return hasConditional;
    }
    public boolean hasConditional() {
        return hasConditional.get();
    }

    public ReadOnlyStringProperty conditionalTextProperty() {
        return conditionalText;
    }

}
