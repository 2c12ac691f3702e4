/*
 * Base for stock markers in the table: a label showing an entry's quantity inside a
 * TableStockShape outline sized to the label. Item state lives only in the adapter that the
 * subclass supplies. getItem, itemProperty, updateItem and tearDownRenderer all read or write that
 * adapter's entry. The adapter's price position also backs PricePositionable, which the parent
 * uses to place the marker.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.PricePositionable;
import com.cylania.desktop.trade.model.SecurityEntryAdapter;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.trade.model.SecurityEntry;

import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.scene.control.Label;

public abstract class TableStockIndicatorView<T extends SecurityEntry>
        extends Label
        implements PricePositionable,
                    CellRenderer<T> {
    private final TableStockShape stockShape;
    private final SecurityEntryAdapter<T> adapter;

    public TableStockIndicatorView(final Function<Object, SecurityEntryAdapter<T>> adapterFunction) {
        this.stockShape = new TableStockShape();
        // The function receives this label; the subclasses here pass an adapter constructor
        // reference.
        this.adapter = adapterFunction.apply(this);

        // Hide component when there is no entry
        this.adapter.entryProperty().addListener((observable, oldValue, newValue) -> {
            this.setVisible(newValue != null);
        });

        // Binding the shape's size to the label keeps the outline matched through every resize.
        this.stockShape.widthPropertyProperty().bind(widthProperty());
        this.stockShape.heightPropertyProperty().bind(heightProperty());

        this.textProperty().bind(this.adapter.quantityTextProperty());
        this.setShape(this.stockShape);
        this.setPickOnBounds(false);

        this.getStyleClass().add("numeric-value");
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return this.adapter.pricePositionProperty();
    }

    @Override
    public void setUpRenderer() {
        // Ignore
    }

    @Override
    public T getItem() {
        return adapter.getEntry();
    }

    public ObjectProperty<T> itemProperty() {
        return this.adapter.entryProperty();
    }

    @Override
    public void updateItem(final int index, final T item) {
        this.adapter.setEntry(item);
    }

    @Override
    public void tearDownRenderer() {
        this.adapter.setEntry(null);
    }
}
