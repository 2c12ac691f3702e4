/*
 * A last-price ruler tick placed on the curve's price axis and centred on its price, with its
 * position read from the shared helper. The tick is hidden whenever the position changes to NaN
 * and shown when it changes to any number. Visibility is untouched until the first change.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurvePricePositionable;

import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.geometry.HPos;

public class RulerStockLastTick extends BaseRulerStockLastTick implements CurvePricePositionable {

    public RulerStockLastTick() {
        super(30);

        // Cannot show this component until we've placed it
        pricePositionProperty().addListener((ChangeListener<Number>) (observable, oldValue, newValue) -> setVisible(!Double.isNaN(newValue.doubleValue())));
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return helper.pricePositionProperty();
    }

    @Override
    public double getViewWidth() {
        // Uses the tick's own laid-out width rather than a value from the helper.
        return getLayoutBounds().getWidth();
    }

    @Override
    public HPos getPricePositionAlignment() {
        return HPos.CENTER;
    }

    @Override
    public String toString() {
        return "RulerStockLastTick{" +
                "direction=" + helper.getNumericDirection() +
                '}';
    }
}
