/*
 * A scaled SVG marker for the stock's last price on the ruler. It swaps its path data and flips or
 * lifts itself whenever the price direction changes. A LastPricePositionable helper holds the
 * quote and exposes a numeric direction. A listener on that direction calls updateDirection, which
 * the constructor also calls once directly. The quote accessors only delegate to the helper. The
 * scale is computed once at construction and reused for every later direction change.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.model.LastPricePositionable;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.ShapeUtil;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.scene.shape.SVGPath;

import javax.validation.constraints.NotNull;

/**
 * This pointer tracks the last price of the stock, and is drawn on the ruler.
 */
public class BaseRulerStockLastTick extends SVGPath {
    public static final String TICK_PATH = "M7.5,29.5L7.5,29.5l14.9,15.1l15-15.1h0c4.5-4.1,7.4-10,7.4-16.5c0-12.3-10-22.3-22.3-22.3" +
            "C10.1-9.3,0.2,0.7,0.2,13C0.2,19.5,3,25.4,7.5,29.5L7.5,29.5L7.5,29.5z M22.4,1.6c6.1,0,11,4.9,11,11c0,6.1-4.9,11-11,11" +
            "c-6.1,0-11-4.9-11-11C11.5,6.5,16.4,1.6,22.4,1.6L22.4,1.6L22.4,1.6z";
    public static final String SAME_PATH = "M38.3410444,6.65354337 C29.5649863,-2.12251472 15.3335947,-2.12251472 6.5555398,6.65254495 C-2.22351353,15.4315983 -2.22351353,29.6629899 6.55454138,38.4410448 C15.3335947,47.2200981 29.5639879,47.2220949 38.3440396,38.4410448 C47.1200977,29.6639883 47.1190993,15.4305999 38.3410444,6.65354337 L38.3410444,6.65354337 Z M30.1730203,30.2710239 C25.9057994,34.5382449 18.9907848,34.5372465 14.7245622,30.2710239 C10.4593381,26.0057998 10.4593381,19.0897868 14.7255607,14.8235642 C18.9907848,10.5593385 25.9067978,10.5593385 30.1720219,14.8245626 C34.4372461,19.0897868 34.4382445,26.0057998 30.1730203,30.2710239 L30.1730203,30.2710239 Z";

    protected final double originalWidth;
    protected final double adjustedLayoutX;
    protected final double adjustedScale;

    protected final LastPricePositionable helper;

    public BaseRulerStockLastTick(double width) {
        super();

        this.helper = new LastPricePositionable(this);

        getStyleClass().add("order-entry-curve-ruler-tick");

        // SAME_PATH is set before the width is measured, so originalWidth and the fitted scale
        // come from SAME_PATH's layout bounds, not TICK_PATH's. Layout bounds exclude the scale
        // transform, so the measurement is unscaled.
        updateDirection(NumericDirection.SAME);

        originalWidth = getLayoutBounds().getWidth();
        ShapeUtil.scaleToFitWidth(this, width);

        // The scaleX left by scaleToFitWidth is read back and kept as the scale for every
        // direction.
        adjustedScale = getScaleX();
        adjustedLayoutX = LayoutUtil.translateForScale(originalWidth, adjustedScale);

        // Change listeners fire only on later changes. The look at construction therefore comes
        // from the explicit SAME call above.
        helper.numericDirectionProperty().addListener((observable, oldValue, newValue) -> updateDirection(newValue));
    }

    /**
     * UP uses TICK_PATH at the fitted scale, lifted 35px. DOWN uses the same path with no shift.
     * SAME and any other value fall back to SAME_PATH, lifted 22px. direction must not be null,
     * because a switch on a null enum throws NullPointerException.
     */
    protected void updateDirection(@NotNull NumericDirection direction) {
        switch (direction) {
            case UP:
                setContent(TICK_PATH);
                setScaleX(adjustedScale);
                setScaleY(adjustedScale);
                setTranslateY(-35);
                break;
            case DOWN:
                setContent(TICK_PATH);
                // Negating both scales turns the shape half a turn about its centre, so TICK_PATH
                // points the opposite way.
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

    public Quote getQuote() {
        return helper.getQuote();
    }

    public ObjectProperty<Quote> quoteProperty() {
        return helper.quoteProperty();
    }

    public void setQuote(Quote quote) {
        helper.setQuote(quote);
    }

    public double getOriginalWidth() {
        return originalWidth;
    }

    public double getAdjustedLayoutX() {
        return adjustedLayoutX;
    }

    public double getAdjustedScale() {
        return adjustedScale;
    }
}
