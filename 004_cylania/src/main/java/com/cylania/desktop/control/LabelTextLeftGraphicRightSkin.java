/*
 * A skin for labeled controls that draws the text on the left and the control's graphic flush
 * right, both centred vertically.
 */
package com.cylania.desktop.control;

import com.sun.javafx.scene.control.LabeledText;

import javafx.scene.Node;
import javafx.scene.control.Labeled;

public class LabelTextLeftGraphicRightSkin<T extends Labeled> extends BaseFixedLabeledSkinBase<T> {
    protected final LabeledText text;
    protected final Node graphic;

    public LabelTextLeftGraphicRightSkin(T control) {
        super(control);
        text = new LabeledText(control);
        text.textProperty().bind(control.textProperty());
        // The graphic is read once, at construction, and placed as the first child with the text
        // after it.
        graphic = control.getGraphic();

        getChildren().setAll(graphic, text);
    }

    @Override
    protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        // Preferred width sums the text, graphic, horizontal insets and gap. For example, text 80,
        // graphic 16, insets 4 each and gap 4 give 108.
        return text.prefWidth(height) + graphic.prefWidth(height) + rightInset + leftInset + getSkinnable().getGraphicTextGap();
    }

    protected void layoutChildren(double x, double y, double contentWidth, double contentHeight) {
        double graphicHeight = graphic.prefHeight(-1);
        double graphicWidth = graphic.prefWidth(-1);
        double textHeight = text.prefHeight(-1);
        // The text takes all the width left of the graphic. For example, content 200 and graphic
        // 16 leave 184.
        double textWidth = contentWidth - graphicWidth;

        double textY = y + (contentHeight - textHeight) / 2;

        text.resizeRelocate(x, textY, textWidth, textHeight);

        double graphicY = y + (contentHeight - graphicHeight) / 2;

        // The graphic's right edge meets the content's right edge.
        graphic.resizeRelocate(x + contentWidth - graphicWidth, graphicY, graphicWidth, graphicHeight);
    }
}
