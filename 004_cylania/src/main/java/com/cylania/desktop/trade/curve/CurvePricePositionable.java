/*
 * Node positioned by price that also reports its width and which edge lines up with that price.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.trade.PricePositionable;

import javafx.geometry.HPos;

public interface CurvePricePositionable extends PricePositionable {
    double getViewWidth();

    HPos getPricePositionAlignment();
}
