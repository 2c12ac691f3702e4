/*
 * Flag-specific view contract layered on the cell and price-position interfaces: flag type and
 * days to expiration feed the sort order, while anchor X, height level and bounds carry the layout
 * that the overlay computes.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.geometry.Bounds;

public interface FlagCellRenderer<T> extends CellRenderer<T>, CurvePricePositionable {

    int getDaysToExpiration();

    ReadOnlyProperty<PositionType> positionTypeProperty();

    default PositionType getPositionType() { return positionTypeProperty().getValue(); }

    FlagType getFlagType();

    DoubleProperty anchorXProperty();

    default void setAnchorX(double x) { anchorXProperty().set(x); }

    /**
     * Counts rows of 30 pixels between the flag and its anchor; the overlay raises it by one for
     * each collision shift.
     */
    DoubleProperty flagHeightLevelProperty();

    default double getFlagHeightLevel() { return flagHeightLevelProperty().get(); }

    default void setFlagHeightLevel(double flagHeightLevel) { flagHeightLevelProperty().set(flagHeightLevel); }

    Security getSecurity();

    Bounds getFlagBounds();

    void setFlagBounds(Bounds flagBounds);
}
