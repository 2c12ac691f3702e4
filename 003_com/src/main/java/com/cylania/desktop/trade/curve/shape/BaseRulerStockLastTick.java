package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.model.LastPricePositionable;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.scene.shape.SVGPath;

import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.ShapeUtil;

/**
 * A ruler tick
 */
public class BaseRulerStockLastTick extends SVGPath {
    // The base filled path (pin) icon used to show when quote has an UP or DOWN numeric direction.
    public static final String TICK_PATH = "M7.5,29.5L7.5,29.5l14.9,15.1l15-15.1h0c4.5-4.1,7.4-10,7.4-16.5c0-12.3-10-22.3-22.3-22.3C10.1-9.3,0.2,0.7,0.2,13C0.2,19.5,3,25.4,7.5,29.5L7.5,29.5L7.5,29.5z M22.4,1.6c6.1,0,11,4.9,11,11c0,6.1-4.9,11-11,11c-6.1,0-11-4.9-11-11C11.5,6.5,16.4,1.6,22.4,1.6L22.4,1.6L22.4,1.6z";
    // The base filled circle with stroke icon used to show when quote has a SAME numeric direction.
    public static final String SAME_PATH = "M38.3410444,6.65354337 C29.5649863,-2.12251472 15.3335947,-2.12251472 6.5555398,6.65254495 C-2.22351353,15.4315983 -2.22351353,29.6629899 6.55454138,38.4410448 C15.3335947,47.2200981 29.5639879,47.2220949 38.3440396,38.4410448 C47.1200977,29.6639883 47.1190993,15.4305999 38.3410444,6.65354337 L38.3410444,6.65354337 Z M30.1730203,30.2710239 C25.9057994,34.5382449 18.9907848,34.5372465 14.7245622,30.2710239 C10.4593381,26.0057998 10.4593381,19.0897868 14.7255607,14.8235642 C18.9907848,10.5593385 25.9067978,10.5593385 30.1720219,14.8245626 C34.4372461,19.0897868 34.4382445,26.0057998 30.1730203,30.2710239 L30.1730203,30.2710239 Z";

    /**
     * Width of the SAME_PATH shape before scaling, since the constructor sets that content first.
     */
    protected final double originalWidth;
    protected final double adjustedLayoutX;
    protected final double adjustedScale;

    // A helper that provides the quote property and its numeric direction
    protected final LastPricePositionable helper = new LastPricePositionable(this);

    /**
     * Constructs the tick.
     * @param width the max width to allow for scaling
     */
    public BaseRulerStockLastTick(double width) {
        getStyleClass().add("order-entry-curve-ruler-tick");
        // The SAME path is set before measuring, so the scale is computed from the circle shape
        // and reused for the pin.
        updateDirection(NumericDirection.SAME);

        this.originalWidth = getLayoutBounds().getWidth();
        // The scale is read back after fitting and reused for every direction, so all icons share
        // one size.
        ShapeUtil.scaleToFitWidth(this, width);
        this.adjustedScale = getScaleX();
        this.adjustedLayoutX = LayoutUtil.translateForScale(originalWidth, adjustedScale);

        helper
                .numericDirectionProperty()
                .addListener((observable, oldValue, newValue) -> updateDirection(newValue));
    }

    /**
     * Sets the path and transforms the tick depending on the new direction.
     * @param direction the new direction
     */
    protected void updateDirection(final NumericDirection direction) {
        // UP shows the pin at the positive scale, shifted up 35 px. DOWN flips it on both axes by
        // negating the scale. Any other direction, including SAME, shows the circle shifted up 22
        // px.
        switch (direction) {
            case UP:
                setContent(TICK_PATH);
                setScaleX(adjustedScale);
                setScaleY(adjustedScale);
                setTranslateY(-35.0);
                break;
            case DOWN:
                setContent(TICK_PATH);
                setScaleX(-adjustedScale);
                setScaleY(-adjustedScale);
                setTranslateY(0);
                break;
            default:
                setContent(SAME_PATH);
                setScaleX(adjustedScale);
                setScaleY(adjustedScale);
                setTranslateY(-22);
                break;
        }
    }

    /**
     * Proxies to {@code helper}
     */
    public Quote getQuote() {
        return helper.getQuote();
    }

    /**
     * Proxies to {@code helper}
     */
    public ObjectProperty<Quote> quoteProperty() {
        return helper.quoteProperty();
    }

    /**
     * Proxies to {@code helper}
     */
    public void setQuote(Quote quote) {
        helper.setQuote(quote);
    }

    /**
     * @return The original width of the node before scaled
     */
    public double getOriginalWidth() {
        return originalWidth;
    }

    /**
     * @return The pixel layout to center the icon in the correct pixel column
     */
    public double getAdjustedLayoutX() {
        return adjustedLayoutX;
    }

    /**
     * @return The computed scale to fit the icon to the expectation {@code width}
     */
    public double getAdjustedScale() {
        return adjustedScale;
    }
}
