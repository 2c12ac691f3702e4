/*
 * Lays out a SymbolDetailItem as a header text above or beside its value node. The header is a
 * LabeledText bound to the control's text. A ResponsiveTextUtil is built from that text, the
 * header's wrapping width and font, and the long and short titles, and is exposed through
 * getTextRenderer.
 */
package com.cylania.desktop.control.symboldetail;

import com.sun.javafx.scene.control.LabeledText;

import java.util.Arrays;

import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.control.SkinBase;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

import com.cylania.javafx.util.ResponsiveTextUtil;

public class SymbolDetailItemSkin extends SkinBase<SymbolDetailItem> {

    public static final String HEADER_CSS_CLASS = "symbol-detail-item-header";

    private final ResponsiveTextUtil textRenderer;

    private final LabeledText text;

    private final Text graphic;

    protected SymbolDetailItemSkin(SymbolDetailItem control) {
        super(control);
        text = new LabeledText(control);
        text.getStyleClass().add(HEADER_CSS_CLASS);
        text.textProperty().bind((ObservableValue) control.textProperty());
        textRenderer = new ResponsiveTextUtil(control.textProperty(), text.wrappingWidthProperty(),
                                              text.fontProperty(), Arrays.asList(control.getLongTitle(), control.getShortTitle()));
        // The cast needs the item's graphic to be a Text node. Any other graphic fails here with a
        // ClassCastException.
        graphic = (Text) control.getGraphic();
        getChildren().setAll(new Node[]{graphic, text});
        control.setTextAlignment(TextAlignment.RIGHT);
        graphic.setTextAlignment(TextAlignment.RIGHT);
    }

    /** {@inheritDoc} */
    @Override
    protected void layoutChildren(double x, double y, double contentWidth, double contentHeight) {
        // Both wrapping widths are reset to 0 first, so each height is measured as a single
        // unwrapped line before a layout is chosen.
        text.setWrappingWidth(0);
        double textHeight = text.prefHeight(contentWidth);

        graphic.setWrappingWidth(0);
        double graphicHeight = graphic.prefHeight(contentWidth);
        // Side by side when the two heights do not fit, with the value column at least 45 wide. A
        // value preferring 30 gets max(33, 45) = 45, so in a width of 120 the left-aligned header
        // takes 75.
        if ((textHeight + graphicHeight) > contentHeight) {
            double graphicWidth = Math.max(graphic.prefWidth(contentHeight) + 3, 45);
            double textWidth = contentWidth - graphicWidth;
            double textY = y + (contentHeight - textHeight) / 2.0;
            double graphicY = y + (contentHeight - graphicHeight) / 2.0;
            getSkinnable().setTextAlignment(TextAlignment.LEFT);

            text.setWrappingWidth(textWidth);
            text.resizeRelocate(x, textY, textWidth, contentHeight);

            graphic.setWrappingWidth(graphicWidth);
            graphic.resizeRelocate(x + textWidth, graphicY, graphicWidth, contentHeight);
        } else {
            // Stacked: each node gets half the height. For a height of 40 each gets 20, with the
            // right-aligned header on top and the value starting at y + 20.
            contentHeight /= 2;
            // text
            double textY = y + (contentHeight - textHeight) / 2.0;
            getSkinnable().setTextAlignment(TextAlignment.RIGHT);
            text.setWrappingWidth(contentWidth);
            text.resizeRelocate(x, textY, contentWidth, contentHeight);

            // value
            double graphicY = y + contentHeight;
            graphic.setWrappingWidth(contentWidth);
            graphic.resizeRelocate(x, graphicY, contentWidth, contentHeight);
        }

    }

    public ResponsiveTextUtil getTextRenderer() {
        return textRenderer;
    }
}
