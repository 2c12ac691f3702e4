/*
 * Shows a darkened copy of an image pinned at a fixed price position given to the constructor.
 * Nothing in the class changes the position afterwards, so the node stays where it was placed.
 * autosize sizes it to the image.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.trade.PricePositionable;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.effect.Effect;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class ActiveTraderGhostNode extends ImageView implements PricePositionable {
    /**
     * One effect shared by every ghost; brightness -0.4 with hue, saturation and contrast at 0
     * darkens the image without other changes.
     */
    private static final Effect EFFECT = new ColorAdjust(0, 0, -.4, 0);

    private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");

    public ActiveTraderGhostNode(Image image, double pricePosition) {
        setEffect(EFFECT);
        setImage(image);
        this.pricePosition.set(pricePosition);
        autosize();
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return pricePosition;
    }

    @Override
    public double getPricePosition() {
        return pricePosition.get();
    }
}
