/*
 * Draws a band over the curve that spans the quote price range from its low to its high price. It
 * redraws when CurveQuotePriceRangeState reports a new quotePriceRange, and a change of ticks only
 * asks that state to schedule a recompute. updateView hides the band when either the range or the
 * strike ruler range is missing. Otherwise it sets the mode pseudo-class, computes the pixel width
 * and anchors the band at the low price.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.ui.orderEntry.curve.CurveQuotePriceRangeState;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.geometry.HPos;
import javafx.scene.layout.Region;

public class QuotePriceRangeOverlay extends Region implements CurvePricePositionable {
    private final CurveController curveController;
    private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");

    /**
     * Pixel width from the last updateView; getViewWidth reports it, and it stays stale while the
     * overlay is hidden.
     */
    private double overlayWidth;

    public QuotePriceRangeOverlay(CurveController curveController) {
        setManaged(false);
        getStyleClass().add("trade-curve-quote-price-range-overlay");

        this.curveController = curveController;
        curveController.getCurveQuotePriceRangeState().addObserver(CurveQuotePriceRangeState.Property.quotePriceRange, event -> {
            updateView();
        });
        // Does not redraw directly; the redraw comes through the quotePriceRange observer above
        // when the state publishes a range.
        curveController.ticksProperty().addListener((observable, oldValue, newValue) -> {
            curveController.getCurveQuotePriceRangeState().schedule();
        });

        // Height 30 with a translate of -15 centres the band vertically on the y at which it is
        // placed.
        setHeight(30);
        setTranslateY(-15);
    }

    protected void updateView() {
        QuotePriceRange quotePriceRange = curveController.getCurveQuotePriceRangeState().getQuotePriceRange();
        if (null == quotePriceRange) {
            setVisible(false);
            return;
        }

        StrikeRulerRange strikeRulerRange = curveController.getStrikeRulerRange();
        if (null == strikeRulerRange) {
            setVisible(false);
            return;
        }

        setVisible(true);

        // Handle the mode
        EnumPseudo.PRICE_RANGE_OVERLAY_MODE.clearAndSet(this, quotePriceRange.getMode());

        // Handle the location/size
        double curveWidth = curveController.getVisibleWidth();
        // Both ends are converted against the same visible width. For example, a low mapping to
        // 120 px and a high mapping to 180 px give overlayWidth 60.
        double lowerX = strikeRulerRange.priceToPixelOffset(quotePriceRange.getLow(), curveWidth);
        double highX = strikeRulerRange.priceToPixelOffset(quotePriceRange.getHigh(), curveWidth);

        overlayWidth = highX - lowerX;
        // The position is the low price, not a pixel value. With LEFT alignment the band's left
        // edge sits at that price and the band extends rightwards by overlayWidth.
        setPricePosition(quotePriceRange.getLow());
        setWidth(overlayWidth);
    }

    @Override
    public double getPricePosition() {
        return pricePosition.get();
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return pricePosition;
    }

    public void setPricePosition(double pricePosition) {
        this.pricePosition.set(pricePosition);
    }

    @Override
    public double getViewWidth() {
        return overlayWidth;
    }

    @Override
    public HPos getPricePositionAlignment() {
        return HPos.LEFT;
    }
}
