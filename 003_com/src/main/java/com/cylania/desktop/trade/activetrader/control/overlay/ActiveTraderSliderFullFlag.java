/*
 * Draws a slider flag with a 15-pixel header label on the left at full height. The body text is
 * right-aligned 10 pixels from the edge and centered vertically.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import javafx.geometry.Bounds;
import javafx.scene.control.Label;
import javafx.scene.text.Text;

import com.cylania.javafx.util.NodeUtil;

class ActiveTraderSliderFullFlag extends ActiveTraderSliderFlag {
    private final Label headerLabel;
    private final Text bodyText;

    public ActiveTraderSliderFullFlag(ActiveTraderSliderView parent) {
        super(parent);

        headerLabel = NodeUtil.addStyleClass(new Label(), "active-trader-slider-header");
        bodyText = NodeUtil.addStyleClass(new Text(), "active-trader-slider-body");

        getChildren().addAll(headerLabel, bodyText);
    }

    @Override
    protected void layoutChildren() {
        double height = getHeight();
        headerLabel.resizeRelocate(0, 0, 15, height);

        Bounds bodyTextLayoutBounds = bodyText.getLayoutBounds();
        // Centers the text vertically. For example, a height of 16 and a text height of 12 put the
        // text at y 2.
        double bodyY = (height - bodyTextLayoutBounds.getHeight()) / 2;
        double x = getWidth() - bodyTextLayoutBounds.getWidth() - 10;
        bodyText.relocate(x, bodyY);
    }

    public void setHeaderText(String text) {
        headerLabel.setText(text);
    }

    public void setBodyText(String text) {
        bodyText.setText(text);
    }

    /**
     * Clears the header and the body text in one call.
     */
    public void clearText() {
        setHeaderText(null);
        setBodyText(null);
    }
}
