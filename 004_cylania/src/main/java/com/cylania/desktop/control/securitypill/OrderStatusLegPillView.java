/*
 * Order status leg pill whose quantity area can prefix the quantity with a partial fill count.
 * PartialFill holds two right-aligned labels; initFields makes it watch the adapter's fill
 * quantity and show or clear the prefix. The public constructor routes through a private one so
 * the same PartialFill given to super can be wired to the adapter.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.desktop.trade.model.OrderStatusLegAdapter;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.model.OrderStatusLeg;

import javafx.beans.property.StringProperty;
import javafx.geometry.Insets;
import javafx.scene.control.Label;

public class OrderStatusLegPillView extends SecurityEntryPillView<OrderStatusLeg> {

    public static class PartialFill extends QuantityField {
        final Label quantity = NodeUtil.addStyleClass(new Label(), QUANTITY_TEXT_CSS_CLASS);
        final Label partialFill = NodeUtil.addStyleClass(new Label(), "security-entry-pill-quantity-partial");

        public PartialFill() {
            getChildren().addAll(partialFill, quantity);
            setMaxWidth(40.0);
        }

        @Override
        public StringProperty textProperty() {
            return quantity.textProperty();
        }

        /**
         * Quantity goes flush with the right inset and the partial fill just left of it; with
         * width 40, no insets, quantity 15 wide and prefix 20 wide, they land at x=25 and x=5.
         */
        @Override
        protected void layoutChildren() {
            this.quantity.autosize();
            this.partialFill.autosize();
            double height = this.getHeight();
            double quantityWidth = this.quantity.prefWidth(height);
            Insets insets = this.getInsets();
            double x = this.getWidth() - insets.getRight() - quantityWidth;
            double top = insets.getTop();
            this.quantity.resizeRelocate(x, top, quantityWidth, height);
            double partialFillWidth = this.partialFill.prefWidth(height);
            x -= partialFillWidth;
            this.partialFill.resizeRelocate(x, top, partialFillWidth, height);
        }

        public void initFields(OrderStatusLegAdapter adapter) {
            adapter.fillQuantityProperty().addListener((observable, oldValue, newValue) -> {
                int fillQty = newValue.intValue();
                int totalQty = adapter.getQuantity().intValue();
                // With quantity 100, fill 30 shows "30 / " and fill 0 or 100 clears it; the check
                // runs only when the fill changes.
                if (fillQty > 0 && fillQty < totalQty) {
                    partialFill.setText(fillQty + " / ");
                }
                else {
                    partialFill.setText(null);
                }
            });
        }
    }

    public OrderStatusLegPillView() {
        this(new PartialFill());
    }

    private OrderStatusLegPillView(PartialFill partialFill) {
        super(new OrderStatusLegAdapter(null), partialFill);

        // This cast holds because of the adapter passed to super above.
        OrderStatusLegAdapter adapter = (OrderStatusLegAdapter) getAdapter();
        partialFill.initFields(adapter);
    }
}
