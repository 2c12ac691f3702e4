/*
 * Ruler tick that reports its price position and width to the curve layout, taking the position
 * from the inherited helper and asking to be centred on that price.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurvePricePositionable;

import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.geometry.HPos;

public class RulerStockLastTick extends BaseRulerStockLastTick implements CurvePricePositionable {

    public RulerStockLastTick() {
        super(30d);
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return helper.pricePositionProperty();
    }

    @Override
    public double getViewWidth() {
        // The width comes from the current layout bounds, so it reflects the node's laid-out size.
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
