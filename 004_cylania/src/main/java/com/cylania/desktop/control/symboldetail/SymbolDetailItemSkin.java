/*
 * Skin that lays out a SymbolDetailItem's header text and its value graphic, either stacked with
 * the header over the value or side by side when their unwrapped heights don't fit. The header is
 * a LabeledText bound to the control's text, with a ResponsiveTextUtil attached over that text,
 * the header's wrapping width and font, and the two titles. Each layout pass also sets the
 * control's text alignment for the mode it picks.
 */
package com.cylania.desktop.control.symboldetail;

import com.cylania.javafx.util.ResponsiveTextUtil;
import com.sun.javafx.scene.control.behavior.BehaviorBase;
import com.sun.javafx.scene.control.skin.BehaviorSkinBase;
import com.sun.javafx.scene.control.skin.LabeledText;

import java.util.Arrays;

import javafx.collections.FXCollections;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

public class SymbolDetailItemSkin extends BehaviorSkinBase<SymbolDetailItem, BehaviorBase<SymbolDetailItem>> {
    private static final String HEADER_CSS_CLASS = "symbol-detail-item-header";

    private ResponsiveTextUtil textRenderer;
    private final LabeledText text;
    private final Text graphic;

    protected SymbolDetailItemSkin(SymbolDetailItem control) {
        super(control, new BehaviorBase<SymbolDetailItem>(control, FXCollections.emptyObservableList()));
        text = new LabeledText(control);
        text.getStyleClass().add(HEADER_CSS_CLASS);
        text.textProperty().bind(control.textProperty());
        // Held in a field for the skin's lifetime; it gets the long and short titles in that
        // order.
        textRenderer = new ResponsiveTextUtil(control.textProperty(), text.wrappingWidthProperty(), text.fontProperty(), Arrays.asList(control.getLongTitle(), control.getShortTitle()));
        // The cast requires the graphic to be a Text; a control given a graphic of another type
        // fails here with a ClassCastException.
        graphic = (Text) control.getGraphic();
        getChildren().setAll(graphic, text);
        control.setTextAlignment(TextAlignment.RIGHT);
        graphic.setTextAlignment(TextAlignment.RIGHT);
    }

    @Override
    protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
        // measure the preferred heights of each node
        text.setWrappingWidth(0);
        double textHeight = text.prefHeight(contentWidth);

        graphic.setWrappingWidth(0);
        double graphicHeight = graphic.prefHeight(contentWidth);

        // Side-by-side mode: a content height of 30 with text and graphic each 16 tall gives 32,
        // which is more than 30.
        if (textHeight + graphicHeight > contentHeight) {
            // The graphic column is at least 45 wide: a preferred width of 30 gives 45, one of 60
            // gives 63; the header gets the rest.
            double graphicWidth = Math.max(graphic.prefWidth(contentHeight) + 3, 45);
            double textWidth = contentWidth - graphicWidth;

            double textY = contentY + (contentHeight - textHeight) / 2;
            double graphicY = contentY + (contentHeight - graphicHeight) / 2;

            ((SymbolDetailItem) getSkinnable()).setTextAlignment(TextAlignment.LEFT);
            text.setWrappingWidth(textWidth);
            text.resizeRelocate(contentX, textY, textWidth, contentHeight);

            graphic.setWrappingWidth(graphicWidth);
            graphic.resizeRelocate(contentX + textWidth, graphicY, graphicWidth, contentHeight);
        }
        else {
            // Stacked mode: the header is centred vertically in the top half, and the graphic
            // fills the bottom half at full width.
            double nodeHeight = contentHeight / 2;
            double textY = contentY + (nodeHeight - textHeight) / 2;

            ((SymbolDetailItem) getSkinnable()).setTextAlignment(TextAlignment.RIGHT);
            text.setWrappingWidth(contentWidth);
            text.resizeRelocate(contentX, textY, contentWidth, nodeHeight);

            double graphicY = contentY + nodeHeight;

            graphic.setWrappingWidth(contentWidth);
            graphic.resizeRelocate(contentX, graphicY, contentWidth, nodeHeight);
        }
    }
}
