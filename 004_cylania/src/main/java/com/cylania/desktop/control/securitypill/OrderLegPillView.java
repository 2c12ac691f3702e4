/*
 * Order entry leg pill that doubles as a cell renderer. The leg sits in orderEntryLeg and the
 * inherited security entry is bound to it, so rendering only sets that property. The no-argument
 * form uses a read-only quantity field.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.model.OrderEntryLeg;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class OrderLegPillView extends SecurityEntryActionPillView.OrderEntryLegView implements CellRenderer<OrderEntryLeg> {

    private final ObjectProperty<OrderEntryLeg> orderEntryLeg = new SimpleObjectProperty<>(this, "orderEntryLeg");

    public OrderLegPillView() {
        this(new ReadOnlyQuantityField());
    }

    public OrderLegPillView(QuantityField quantityField) {
        super(quantityField);

        NodeUtil.addStyleClass(this, "order-leg-pill");

        // Since the security entry is bound, setting it directly would throw; change the leg
        // through orderEntryLeg instead.
        securityEntryProperty().bind(orderEntryLegProperty());
    }

    public OrderEntryLeg getOrderEntryLeg() {
        return orderEntryLeg.get();
    }

    public ObjectProperty<OrderEntryLeg> orderEntryLegProperty() {
        return orderEntryLeg;
    }

    public void setOrderEntryLeg(OrderEntryLeg orderEntryLeg) {
        this.orderEntryLeg.set(orderEntryLeg);
    }

    @Override
    public void setUpRenderer() {
        // Nothing
    }

    @Override
    public OrderEntryLeg getItem() {
        return getOrderEntryLeg();
    }

    @Override
    public void updateItem(int index, OrderEntryLeg item) {
        setOrderEntryLeg(item);
    }

    @Override
    public void tearDownRenderer() {
        // Clearing the leg also clears the bound entry, so a recycled cell keeps no old leg.
        setOrderEntryLeg(null);
    }
}
