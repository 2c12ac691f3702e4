/*
 * Shows a single-leg order entry inside a box that prefers a width of 240: a symbol label, the
 * time in force, the trade price and one leg view with a read-only quantity field. The symbol
 * label and the leg view are placed once, when the view is built; the time in force and trade
 * price are placed on each layout pass. When the order changes, the superclass handles it first,
 * then the leg view gets the entry's first leg, or null when the order is cleared.
 */
package com.cylania.desktop.control.order;

import com.cylania.desktop.control.securitypill.ReadOnlyQuantityField;
import com.cylania.desktop.control.securitypill.SecurityEntryActionPillView;
import com.cylania.trade.model.OrderEntry;

import javafx.beans.value.ObservableValue;

public class SingleLegOrderEntryView extends OrderView<OrderEntry> {

    private final SecurityEntryActionPillView.OrderEntryLegView legView =
        new SecurityEntryActionPillView.OrderEntryLegView(new ReadOnlyQuantityField());

    public SingleLegOrderEntryView() {
        getChildren().add(legView);
        setupInitialChildLayout();
    }

    protected double computePrefWidth(double height) {
        return 240;
    }

    /**
     * Runs from the constructor after the leg view is added, so these positions are set once and
     * layoutChildren only resizes the leg view.
     */
    protected void setupInitialChildLayout() {

        // initial layout
        symbolLabel.resizeRelocate(5, 0, 60, 30);

        legView.relocate(5, 25);
    }

    protected void layoutChildren() {

        timeInForce.resizeRelocate(70, 0, timeInForce.prefWidth(30), 30);

        // When the condition is true the limit price view is shown and gets a fixed 90 px;
        // otherwise the text label gets its own preferred width.
        double tradePriceWidth = tradePriceView.isCondition() ? 90 : tradePriceView.prefWidth(-1);
        tradePriceView.resizeRelocate(3, 51, tradePriceWidth, 21);

        // The leg view sits at x 5, so this leaves a 5 px margin on each side.
        legView.resize(getWidth() - 10, 30);
    }

    @Override
    protected void handleOrderChanged(
        ObservableValue<? extends OrderEntry> observableValue,
        OrderEntry oldValue, OrderEntry newValue) {

        super.handleOrderChanged(observableValue, oldValue, newValue);

        legView.setSecurityEntry(null != newValue? newValue.getFirstLeg() : null);
    }
}
