/*
 * Shows a security entry pill followed by an action label that mirrors the adapter's action
 * property, and also works as a cell renderer by pushing each rendered item into the adapter. The
 * parent lays out the quantity and security labels and returns the x where it stopped. The action
 * label is placed at that x, and its width is added to the parent's preferred width. The three
 * nested views fix the entry type, adapter and quantity field for order entry legs, public order
 * legs and order status legs.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.desktop.follow.model.PublicOrderLegAdapter;
import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.desktop.trade.model.OrderStatusLegAdapter;
import com.cylania.desktop.trade.model.SecurityEntryActionAdapter;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.SecurityEntry;

import javafx.beans.property.ObjectProperty;

import tasty.follow.model.PublicOrderLeg;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.InsetsHelper;

public class SecurityEntryActionPillView<T extends SecurityEntry> extends SecurityEntryPillView<T> implements CellRenderer<T> {
    public static final String CSS_CLASS = "security-entry-action-pill";

    private final SecurityEntryActionLabel actionLabel;
    /**
     * Same adapter instance the parent stores, kept here with the action-capable type so
     * actionProperty and the nested subclasses can reach it.
     */
    protected final SecurityEntryActionAdapter<T> securityEntryAdapter;
    protected final QuantityField quantityField;


    public SecurityEntryActionPillView(SecurityEntryActionAdapter<T> securityEntryAdapter, QuantityField quantityField) {
        super(securityEntryAdapter, quantityField);
        this.securityEntryAdapter = securityEntryAdapter;
        this.quantityField = quantityField;
        actionLabel = new SecurityEntryActionLabel();

        getChildren().addAll(actionLabel);
        getStyleClass().addAll(CSS_CLASS);
        // the action label ends the pill, so these labels are no longer the right edge
        callOrPutLabel.getStyleClass().remove(SECURITY_PILL_RIGHT);
        stocksLabel.getStyleClass().remove(SECURITY_PILL_RIGHT);

        // One-way binding, so the label changes only through the adapter's action and never by
        // being set directly.
        actionLabel.actionProperty().bind(securityEntryAdapter.actionProperty());
    }

    @Override
    protected double layoutChildren(InsetsHelper helper) {
        double startX = super.layoutChildren(helper);
        // Placed flush against the x the parent returned, with no spacing, at the label's own
        // preferred width and the common pill height.
        return helper.leftToRight(actionLabel, startX, helper.calcCenterY(PILL_HEIGHT), actionLabel.prefWidth(-1), PILL_HEIGHT);
    }

    @Override
    protected double computePrefWidth(double height) {
        // Adds the action label's width to the parent's sum of quantity field width, one pixel of
        // spacing and the base pill width.
        return super.computePrefWidth(-1) + actionLabel.prefWidth(-1);
    }

    public static class OrderEntryLegView extends SecurityEntryActionPillView<OrderEntryLeg> {
        public OrderEntryLegView(QuantityField quantityField) {
            // The adapter starts with no entry; one arrives later through updateItem or
            // setSecurityEntry.
            super(new OrderEntryLegAdapter(null), quantityField);
        }
    }

    public static class PublicOrderLegView extends SecurityEntryActionPillView<PublicOrderLeg> {
        public PublicOrderLegView() {
            super(new PublicOrderLegAdapter(null), new ReadOnlyQuantityField());
        }
    }

    public static class OrderStatusLegView extends SecurityEntryActionPillView<OrderStatusLeg> {
        public OrderStatusLegView() {
            super(new OrderStatusLegAdapter(null), new PartialFillQuantityField());

            // These casts hold because the constructor call just above passes exactly these types;
            // initFields hands the adapter to the partial fill field.
            OrderStatusLegAdapter adapter = (OrderStatusLegAdapter) securityEntryAdapter;
            PartialFillQuantityField partialFill = (PartialFillQuantityField) quantityField;
            partialFill.initFields(adapter);
        }
    }

    @Override
    public ObjectProperty<T> securityEntryProperty() {
        return securityEntryAdapter.entryProperty();
    }

    @Override
    public T getItem() {
        // Unchecked cast; entries reach the adapter as T through setSecurityEntry and updateItem.
        return (T) getSecurityEntry();
    }

    /**
     * Nothing to prepare, since all bindings are made once in the constructor.
     */
    public void setUpRenderer() { }

    @Override
    public void updateItem(int index, T item) {
        setSecurityEntry(item);
    }

    public void tearDownRenderer() {
        // Clearing the entry detaches the renderer from its last item.
        setSecurityEntry(null);
    }
}
