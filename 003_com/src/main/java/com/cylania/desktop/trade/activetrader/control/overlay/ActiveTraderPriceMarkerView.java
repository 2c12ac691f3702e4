/*
 * Base region for a price marker that lays out a title, a caret and a price value in a row around
 * caretOffsetX, each centered vertically. Any change to caretOffsetX requests a new layout, so the
 * three children follow the offset.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.trade.PricePositionable;
import com.cylania.desktop.trade.activetrader.util.ActiveTraderShapeUtil;

import javafx.beans.InvalidationListener;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.geometry.Bounds;
import javafx.scene.layout.Region;
import javafx.scene.shape.Path;
import javafx.scene.text.Text;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.NodeUtil;

public abstract class ActiveTraderPriceMarkerView extends Region implements PricePositionable {
    private final DoubleProperty caretOffsetX = new SimpleDoubleProperty(this, "caretOffsetX");

    protected final Text title = NodeUtil.addStyleClass(new Text(), "active-trader-price-label");
    protected final Path caret = NodeUtil.addStyleClass(ActiveTraderShapeUtil.createCaret(), "active-trader-price-caret");
    protected final PlainText priceValue = new PlainText();

    public ActiveTraderPriceMarkerView() {
        priceValue.getStyleClass().add("active-trader-price-value");
        // The offset is read only in layoutChildren, so without this request a moved offset would
        // not show until some other change triggered a layout.
        caretOffsetX.addListener((InvalidationListener) obs -> requestLayout());
        getChildren().addAll(title, caret, priceValue);
    }

    @Override
    protected void layoutChildren() {
        final double height = getHeight();

        final double caretOffsetX = getCaretOffsetX();

        // relocate title
        Bounds titleLayoutBounds = title.getLayoutBounds();
        double titleY = (height - titleLayoutBounds.getHeight()) / 2d;
        // The title ends 3 pixels left of the caret. Example: offset 100 and title width 40 give x
        // = 57.
        double titleX = caretOffsetX - titleLayoutBounds.getWidth() - 3;
        title.relocate(titleX, titleY);

        // relocate caret at the caret offset
        Bounds caretLayoutBounds = caret.getLayoutBounds();
        double caretY = (height - caretLayoutBounds.getHeight()) / 2d;
        // The caret's left edge sits exactly at the offset.
        caret.relocate(caretOffsetX, caretY);

        // relocate price value
        Bounds priceLayoutBounds = priceValue.getLayoutBounds();
        // The price sits 16 pixels right of the offset and 1 pixel above center. Example: offset
        // 100, height 20 and text height 14 give (116, 2).
        double priceY = (height - priceLayoutBounds.getHeight()) / 2d - 1d;
        double priceX = caretOffsetX + 16d;
        priceValue.relocate(priceX, priceY);
    }

    public double getCaretOffsetX() {
        return caretOffsetX.get();
    }

    public DoubleProperty caretOffsetXProperty() {
        return caretOffsetX;
    }

    public void setCaretOffsetX(double caretOffsetX) {
        this.caretOffsetX.set(caretOffsetX);
    }
}
