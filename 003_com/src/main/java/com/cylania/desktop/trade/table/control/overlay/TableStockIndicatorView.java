/*
 * Base for labels that mark a stock-side security entry in the table, showing the entry's quantity
 * magnitude inside a TableStockShape sized to the label. The adapter made by the supplied function
 * is the single store of the current entry. updateItem and tearDownRenderer write it, getItem and
 * itemProperty read it, visibility follows whether it is null, and the price position used for
 * placement comes from it.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.PricePositionable;
import com.cylania.desktop.trade.model.SecurityEntryAdapter;
import com.cylania.trade.model.SecurityEntry;

import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.scene.control.Label;

import com.cylania.javafx.control.CellRenderer;

public abstract class TableStockIndicatorView<T extends SecurityEntry> extends Label implements PricePositionable, CellRenderer<T> {

    private final TableStockShape stockShape;
    private final SecurityEntryAdapter<T> adapter;

    public TableStockIndicatorView(final Function<Object, SecurityEntryAdapter<T>> adapterFunction) {
        this.stockShape = new TableStockShape();
        // The function receives this view, so each subclass chooses its adapter type, for example
        // through a constructor reference.
        this.adapter = adapterFunction.apply(this);

        this.adapter.entryProperty().addListener((observable, oldValue, newValue) -> {
            setVisible(newValue != null);
        });

        // Binding the shape's size to the label's keeps the outline matched on every resize.
        stockShape.widthPropertyProperty().bind(widthProperty());
        stockShape.heightPropertyProperty().bind(heightProperty());

        textProperty().bind(adapter.quantityMagnitudeTextProperty());
        setShape(stockShape);
        setPickOnBounds(false);
        getStyleClass().add("numeric-value");
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return adapter.pricePositionProperty();
    }

    @Override
    public void setUpRenderer() {
    }

    @Override
    public T getItem() {
        return adapter.getEntry();
    }

    public ObjectProperty<T> itemProperty() {
        return adapter.entryProperty();
    }

    @Override
    public void updateItem(int index, T item) {
        adapter.setEntry(item);
    }

    @Override
    public void tearDownRenderer() {
        adapter.setEntry(null);
    }
}
