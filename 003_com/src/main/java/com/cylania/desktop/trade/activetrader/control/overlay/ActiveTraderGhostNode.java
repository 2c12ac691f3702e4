/*
 * Draws an image over the active trader at a fixed price position, darkened and letting mouse
 * events pass through. The position is set once in the constructor and exposed only as a read-only
 * property, for code that places nodes by price.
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

/**
 * Represents a pricePositionable ghost ImageView drawing that moves over the active trader.
 */
public class ActiveTraderGhostNode extends ImageView implements PricePositionable {
    private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");

    /**
     * One effect instance is shared by all ghost nodes; the third ColorAdjust argument is
     * brightness, so the image is darkened.
     */
    private static final Effect EFFECT = new ColorAdjust(0,0,-.4,0);

    public ActiveTraderGhostNode(Image image, double pricePosition) {
        setEffect(EFFECT);

        setImage(image);

        this.pricePosition.set(pricePosition);

        autosize();

        setMouseTransparent(true);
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
