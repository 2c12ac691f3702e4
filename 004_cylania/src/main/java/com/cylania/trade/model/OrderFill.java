/*
 * One execution reported for an order: its fill id, quantity, price and the time the execution was
 * reported, each change passed through willTrigger and trigger. KEY_ACCESSOR exposes the fill id
 * as the string key for keyed collections. Unlike OrderEntryLeg, the setters make no equality
 * check of their own before building the event.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.util.StringKeyAccessor;

import java.util.Date;

public class OrderFill extends BouleObject {
    /**
     * set calls setFillId, so writing the key also fires the fillId change event.
     */
    public static final StringKeyAccessor<OrderFill> KEY_ACCESSOR = new StringKeyAccessor<OrderFill>() {
        @Override
        public String get(OrderFill object) {
            return object.getFillId();
        }

        @Override
        public void set(OrderFill object, String value) {
            object.setFillId(value);
        }
    };
    public static enum Property implements Key {
        fillId,
        quantity,
        price,
        executionReportedDateTime,
    }

    private String fillId;

    /**
     * Quantity and price default to 0 rather than NaN, so an unset fill reads as zero quantity at
     * zero price.
     */
    private double quantity;

    private double price;

    private Date executionReportedDateTime;

    public String getFillId() {
        return fillId;
    }

    public void setFillId(String fillId) {
        ChangeEvent event = willTrigger(Property.fillId, this.fillId, fillId);
        this.fillId = fillId;
        trigger(event);
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        ChangeEvent event = willTrigger(Property.quantity, this.quantity, quantity);
        this.quantity = quantity;
        trigger(event);
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        ChangeEvent event = willTrigger(Property.price, this.price, price);
        this.price = price;
        trigger(event);
    }

    public Date getExecutionReportedDateTime() {
        return executionReportedDateTime;
    }

    public void setExecutionReportedDateTime(Date executionReportedDateTime) {
        ChangeEvent event = willTrigger(Property.executionReportedDateTime, this.executionReportedDateTime, executionReportedDateTime);
        this.executionReportedDateTime = executionReportedDateTime;
        trigger(event);
    }
}
