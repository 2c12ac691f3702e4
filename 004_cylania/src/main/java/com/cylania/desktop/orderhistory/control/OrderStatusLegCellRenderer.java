/*
 * Renders one order status leg as a row: a security pill on the left, a filler, and an uppercase
 * action label on the right. Both children are bound to legProperty, so updateItem and
 * tearDownRenderer only set that property and the bindings refresh the row.
 */
package com.cylania.desktop.orderhistory.control;

import com.cylania.desktop.control.securitypill.OrderStatusLegPillView;
import com.cylania.desktop.control.securitypill.SecurityEntryPillView;
import com.cylania.javafx.control.BlankBoxFiller;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderStatusLeg;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

public class OrderStatusLegCellRenderer extends HBox implements CellRenderer<OrderStatusLeg> {
    private final Property<OrderStatusLeg> legProperty = new SimpleObjectProperty<>();
    private final SecurityEntryPillView pillView = new OrderStatusLegPillView();
    private final Label actionLabel = new Label();

    public OrderStatusLegCellRenderer() {
        HBox.setMargin(actionLabel, new Insets(0, 5, 0, 0));
        actionLabel.getStyleClass().add("order-history-plain-text");

        // The label text follows the leg's action, looked up as nested ORDER_ENTRY text and
        // upper-cased; a failed lookup leaves the label empty instead of throwing.
        actionLabel.textProperty().bind(BindingUtil.createObjectBinding(legProperty, this::getActionText));

        pillView.securityEntryProperty().bind(legProperty);

        getChildren().addAll(pillView, new BlankBoxFiller(), actionLabel);
    }

    @Override
    public void setUpRenderer() {
    }

    @Override
    public OrderStatusLeg getItem() {
        return legProperty.getValue();
    }

    @Override
    public void updateItem(int index, OrderStatusLeg item) {
        legProperty.setValue(item);
    }

    @Override
    public void tearDownRenderer() {
        // Clearing the property releases the leg, and the bound pill and label are cleared with
        // it.
        legProperty.setValue(null);
    }

    private String getActionText(OrderStatusLeg leg) {
        String actionText = TextBundle.ORDER_ENTRY.getNestedText(leg.getAction());
        return null == actionText ? null : actionText.toUpperCase();
    }
}
