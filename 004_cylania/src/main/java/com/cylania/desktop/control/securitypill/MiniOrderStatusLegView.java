/*
 * Compact order-status leg pill that also serves as a list cell: updateItem stores the leg in the
 * adapter built by the constructor, and tearDownRenderer clears it with null.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.desktop.trade.model.OrderStatusLegAdapter;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderStatusLeg;

public class MiniOrderStatusLegView extends SecurityEntryActionPillView<OrderStatusLeg> implements CellRenderer<OrderStatusLeg> {

    public MiniOrderStatusLegView() {
        super(new OrderStatusLegAdapter(null), new OrderStatusLegPillView.PartialFill(), TextBundle.ORDER_STATUS);

        getStyleClass().add("mini-order-status-leg");

        // These casts hold because these are the exact objects passed to super above; initFields
        // then ties the partial-fill label to the adapter's fill quantity.
        OrderStatusLegAdapter adapter = (OrderStatusLegAdapter) securityEntryAdapter;
        OrderStatusLegPillView.PartialFill partialFill = (OrderStatusLegPillView.PartialFill) quantityField;
        partialFill.initFields(adapter);
    }

    @Override
    public void setUpRenderer() {
        // Nothing
    }

    @Override
    public OrderStatusLeg getItem() {
        return securityEntryAdapter.getEntry();
    }

    @Override
    public void updateItem(int index, OrderStatusLeg item) {
        securityEntryAdapter.setEntry(item);
    }

    @Override
    public void tearDownRenderer() {
        securityEntryAdapter.setEntry(null);
    }
}
