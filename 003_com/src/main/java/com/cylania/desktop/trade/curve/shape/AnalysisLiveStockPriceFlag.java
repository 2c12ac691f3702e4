/*
 * A small path draws a stem with a flag tip. The tip's side follows the numeric direction reported
 * by a LastPricePositionable helper, which also supplies the quote and the price position this
 * shape reports for placement.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.desktop.trade.model.LastPricePositionable;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.geometry.HPos;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.VLineTo;

public class AnalysisLiveStockPriceFlag extends Path implements CurvePricePositionable {
    public static final int FLAG_WIDTH = 8;

    private final LastPricePositionable helper = new LastPricePositionable(this);

    public AnalysisLiveStockPriceFlag() {
        // The path starts at (0,18) and rises to (0,2). It then goes to the tip at (x,6) and back
        // to the stem at (0,12). With the tip's x still 0, the flag collapses onto the stem until
        // a direction change arrives.
        MoveTo origin = new MoveTo(0, 18);
        VLineTo stem = new VLineTo(2);
        LineTo flagTop = new LineTo(0, 6);
        LineTo flagBottom = new LineTo(0, 12);
        // The listener only runs on changes, so the shape keeps its initial collapsed tip until
        // the first direction change.
        helper.numericDirectionProperty().addListener((observable, oldValue, newValue) -> {
            switch (newValue) {
                case UP:
                    flagTop.setX(FLAG_WIDTH);
                    setTranslateX(0);
                    break;
                case DOWN:
                    // For DOWN the tip points left, and the whole path is also translated left by
                    // FLAG_WIDTH.
                    flagTop.setX(-FLAG_WIDTH);
                    setTranslateX(-FLAG_WIDTH);
                    break;
                default:
                    flagTop.setX(0);
                    setTranslateX(0);
            }
        });

        getStyleClass().add("analysis-stock-price-overlay-live-price");
        getElements().addAll(
                origin,
                stem,
                flagTop,
                flagBottom
        );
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

    @Override
    public double getViewWidth() {
        // A view width of 1 with LEFT alignment tells the positioning code to place this shape by
        // its left edge at the price.
        return 1;
    }

    @Override
    public HPos getPricePositionAlignment() {
        return HPos.LEFT;
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return helper.pricePositionProperty();
    }
}
