/*
 * A Label that renders one security entry as a compact curve-mode flag. updateItem stores the
 * entry in a SecurityEntryAdapter and sets the text. The adapter then supplies the item, security,
 * position type and price position that the curve layout reads. tearDownRenderer clears the
 * adapter's entry.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.desktop.trade.model.SecurityEntryAdapter;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;

import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.geometry.HPos;
import javafx.scene.control.Label;

import com.cylania.javafx.control.CellRenderer;
import tasty.ui.boule.CurveModeFlagUtil;

public class MiniFlagView<T extends SecurityEntry> extends Label implements CellRenderer<T>, CurvePricePositionable {
    public static final String CSS_STYLE = "order-entry-curve-mini-flag";

    protected final SecurityEntryAdapter<T> adapter;

    public MiniFlagView(SecurityEntryAdapter<T> adapter, String miniFlagStyle) {
        this.adapter = adapter;
        // Adds the base class plus a variant; for example, style "long" gives
        // "order-entry-curve-mini-flag" and "order-entry-curve-mini-flag-long".
        getStyleClass().addAll(CSS_STYLE, CSS_STYLE + "-" + miniFlagStyle);
    }

    public void setUpRenderer() {

    }

    // region SecurityEntry
    @Override
    public T getItem() {
        return adapter.getEntry();
    }

    @Override
    public void updateItem(int index, T item) {
        adapter.setEntry(item);
        // The text is computed from the item passed in, not read back from the adapter.
        setText(CurveModeFlagUtil.compactText(item));
    }

    public void tearDownRenderer() {
        // Only the adapter's entry is cleared; the label keeps its last text until the next
        // updateItem.
        adapter.setEntry(null);
    }
    // endregion

    // region Flag Bounds

    public double getViewWidth() {
        // A height of -1 asks JavaFX for the preferred width with no height constraint.
        return prefWidth(-1);
    }

    public HPos getPricePositionAlignment() {
        return null;
    }

    public ReadOnlyDoubleProperty pricePositionProperty() {
        return adapter.pricePositionProperty();
    }

    // endregion

    // region Flag Properties

    public ReadOnlyProperty<PositionType> positionTypeProperty() {
        return adapter.positionTypeProperty();
    }

    public Security getSecurity() {
        return adapter.getSecurity();
    }

    public PositionType getPositionType() {
        return positionTypeProperty().getValue();
    }

    // endregion
}
