/*
 * The strike column, which also publishes live layout positions derived from its own x and width
 * for overlays drawn beside it. It also holds an ascending flag that starts true. Each getter
 * turns a null binding value into NaN.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.desktop.trade.table.control.ProTableStrikeCell;
import com.cylania.javafx.control.SimpleTableColumn;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.NumberBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

public class ProTableStrikeColumn extends SimpleTableColumn<ProTableRowEntry, ProTableRowEntry> {

    private final NumberBinding layoutXPlusWidth;
    private final NumberBinding layoutXTickMarksStart;
    private final NumberBinding optionLegViewWidth;
    private final BooleanProperty ascending = new SimpleBooleanProperty(this, "ascending", true);

    public ProTableStrikeColumn() {
        super("Strike");
        setCellFactory(col -> new ProTableStrikeCell());
        getStyleClass().add("trade-table-column-strike-price");
        // With layoutX 100 and width 80 this is 180, the tick marks start at 164, and the leg view
        // width is 100 + (80 - 10) = 170.
        layoutXPlusWidth = Bindings.add(layoutXProperty(), widthProperty());
        layoutXTickMarksStart = layoutXPlusWidth.subtract(16.0);
        // Sums layoutX and the width minus 10, so it grows with both the column's position and its
        // width.
        optionLegViewWidth = layoutXProperty().add(Bindings.subtract(widthProperty(), 10.0));
    }

    public double getLayoutXPlusWidth() {
        Number value = layoutXPlusWidth.getValue();
        // NaN rather than null lets callers use the result directly in arithmetic.
        return null == value ? Double.NaN : value.doubleValue();
    }

    public NumberBinding layoutXPlusWidthProperty() {
        return layoutXPlusWidth;
    }

    public double getLayoutXTickMarksStart() {
        Number value = layoutXTickMarksStart.getValue();
        return null == value ? Double.NaN : value.doubleValue();
    }

    public NumberBinding layoutXTickMarksStartProperty() {
        return layoutXTickMarksStart;
    }

    public double getOptionLegViewWidth() {
        Number value = optionLegViewWidth.getValue();
        return null == value ? Double.NaN : value.doubleValue();
    }

    public NumberBinding optionLegViewWidthProperty() {
        return optionLegViewWidth;
    }

    public boolean isAscending() {
        return ascending.get();
    }

    public BooleanProperty ascendingProperty() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending.set(ascending);
    }
}
