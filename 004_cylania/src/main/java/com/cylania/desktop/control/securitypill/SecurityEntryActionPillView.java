/*
 * Adds a buy/sell style action pill in front of a security entry pill. The nested classes fix the
 * entry type and choose the adapter and quantity field for order entry, public order, and order
 * status legs.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.desktop.control.OrderLegActionPillView;
import com.cylania.desktop.follow.model.PublicOrderLegAdapter;
import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.desktop.trade.model.OrderStatusLegAdapter;
import com.cylania.desktop.trade.model.SecurityEntryActionAdapter;
import com.cylania.follow.model.PublicOrderLeg;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.SecurityEntry;

public class SecurityEntryActionPillView<T extends SecurityEntry> extends SecurityEntryPillView<T> {
    private final OrderLegActionPillView actionPillView;

    /**
     * Takes the quantity field from the caller, so order entry can supply an editable field.
     */
    public static class OrderEntryLegView extends SecurityEntryActionPillView<OrderEntryLeg> {
        public OrderEntryLegView(QuantityField quantityField) {
            super(new OrderEntryLegAdapter(null), quantityField, TextBundle.ORDER_ENTRY);
        }
    }

    public static class PublicOrderLegView extends SecurityEntryActionPillView<PublicOrderLeg> {
        public PublicOrderLegView() {
            super(new PublicOrderLegAdapter(null), new ReadOnlyQuantityField(), TextBundle.ORDER_ENTRY);
        }
    }

    /**
     * The adapter and partial-fill field are created inline in the super call, so they are read
     * back through the inherited protected fields and cast to wire them together.
     */
    public static class OrderStatusLegView extends SecurityEntryActionPillView<OrderStatusLeg> {
        public OrderStatusLegView() {
            super(new OrderStatusLegAdapter(null), new OrderStatusLegPillView.PartialFill(), TextBundle.ORDER_ENTRY);
            OrderStatusLegAdapter adapter = (OrderStatusLegAdapter) securityEntryAdapter;
            OrderStatusLegPillView.PartialFill partialFill = (OrderStatusLegPillView.PartialFill) quantityField;
            partialFill.initFields(adapter);
        }
    }

    public SecurityEntryActionPillView(SecurityEntryActionAdapter<T> adapter, QuantityField quantityField, TextBundle textBundle) {
        super(adapter, quantityField);
        actionPillView = new OrderLegActionPillView(textBundle);

        // Added at index 0 after the base constructors have placed the quantity field there, so
        // the action pill comes first, then the quantity, then the security labels.
        getChildren().add(0, actionPillView);
        // The action shown always follows the adapter's action.
        actionPillView.actionProperty().bind(adapter.actionProperty());
    }
}
