/*
 * Header row of a curve slider. The buy/sell text sits at the left, the quantity text in the
 * middle and the slider type label at the right, each centred vertically. The layout is redone
 * whenever the quantity text changes.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.NodeUtil;

import javafx.beans.property.StringProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

public class SliderHeaderBar extends Region {
    private final Text buySellText = NodeUtil.addStyleClass(new PlainText(), "order-entry-curve-slider-action-text");
    private final Text quantityText = NodeUtil.addStyleClass(new PlainText(), "order-entry-curve-slider-text", "order-entry-curve-slider-text-quantity");
    private final Label sliderTypeLabel = NodeUtil.addStyleClass(new Label(), "order-entry-curve-slider-type-label");

    public SliderHeaderBar() {
        getStyleClass().add("order-entry-curve-slider-header");

        // A new quantity string can change the text's height and wrapping, so the layout is
        // requested again.
        quantityText.textProperty().addListener(e -> requestLayout());

        getChildren().addAll(buySellText, quantityText, sliderTypeLabel);
    }

    @Override
    protected void layoutChildren() {
        double width = getWidth();
        double height = getHeight();
        double padding = 3;

        double buySellTextWidth = buySellText.prefWidth(-1);
        double buySellTextHeight = buySellText.prefHeight(-1);

        // autosize runs first so getWidth and getHeight below return the label's preferred size
        // rather than a stale one.
        sliderTypeLabel.autosize();
        double quantityTextHeight = quantityText.prefHeight(-1);
        double sliderTypeLabelWidth = sliderTypeLabel.getWidth();

        // The middle text takes what remains after the two side items and two paddings. For
        // example, width 200, buy/sell 30 and label 40 leave 200 - 30 - 40 - 6 = 124.
        double quantityWidth = width - buySellTextWidth - sliderTypeLabelWidth - 2 * padding;

        buySellText.resizeRelocate(padding, (height - buySellTextHeight) / 2, buySellTextWidth, buySellTextHeight);
        // The wrapping width is set before the node is placed so any wrapping uses the computed
        // quantity width.
        quantityText.setWrappingWidth(quantityWidth);
        quantityText.resizeRelocate(buySellTextWidth, (height - quantityTextHeight) / 2, quantityWidth, quantityTextHeight);
        sliderTypeLabel.relocate(width - sliderTypeLabelWidth - padding, (height - sliderTypeLabel.getHeight()) / 2);
    }

    public void setBuySell(String text) {
        buySellText.setText(text);
    }

    /**
     * Returns the label's own text property, so binding to it drives the label directly.
     */
    public StringProperty assetTypeProperty() {
        return sliderTypeLabel.textProperty();
    }

    public StringProperty quantityProperty() {
        return quantityText.textProperty();
    }
}
