/*
 * Shows an order entry that has a single leg, drawing only its first leg under the symbol header
 * at fixed positions. On each order change the base view updates the labels, and then the leg view
 * receives the first leg, or null when there is no order.
 */
package com.cylania.desktop.control.order;

import com.cylania.desktop.control.securitypill.ReadOnlyQuantityField;
import com.cylania.desktop.control.securitypill.SecurityEntryActionPillView;
import com.cylania.trade.model.OrderEntry;

import javafx.beans.value.ObservableValue;

public class SingleLegOrderEntryView extends OrderView<OrderEntry> {
    private final SecurityEntryActionPillView.OrderEntryLegView legView = new SecurityEntryActionPillView.OrderEntryLegView(new ReadOnlyQuantityField());

    public SingleLegOrderEntryView() {
        getChildren().add(legView);
        setupInitialChildLayout();
    }

    protected double computePrefWidth(double height) {
        // Fixed preferred width of 240 px whatever the height.
        return 240;
    }

    @Override
    protected void setupInitialChildLayout() {
        symbolLabel.resizeRelocate(5f, 0f, 60, 30);
        legView.relocate(5f, 25);
    }

    @Override
    protected void layoutChildren() {
        // Time in force is placed at a fixed x of 70, to the right of the 60 px symbol label at x
        // 5.
        timeInForce.resizeRelocate(70, 0f, timeInForce.prefWidth(30), 30);

        final double tradePriceWidth = tradePriceView.isCondition() ? AUX_LABEL_WIDTH : tradePriceView.prefWidth(-1);
        // The trade price goes at fixed coordinates below the leg row rather than relative to the
        // bottom inset as in the base layout.
        tradePriceView.resizeRelocate(3, 51, tradePriceWidth, SECONDARY_ROW_HEIGHT);

        // The leg row spans the view's width less 10 px.
        legView.resize(getWidth() - ComplexOrderView.NODE_VERTICAL_PADDING, 30);
    }

    @Override
    protected void handleOrderChanged(ObservableValue<? extends OrderEntry> observableValue, OrderEntry oldValue, OrderEntry newValue) {
        super.handleOrderChanged(observableValue, oldValue, newValue);
        legView.setSecurityEntry(null != newValue ? newValue.getFirstLeg() : null);
    }
}
