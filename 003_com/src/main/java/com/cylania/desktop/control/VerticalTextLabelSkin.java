/*
 * Skin that draws a Labeled's text as a single LabeledText node. The text is rotated by the given
 * angle, -90 degrees by default, kept bound to the control's text and centred in the content area.
 */
package com.cylania.desktop.control;

import com.sun.javafx.scene.control.LabeledText;

import javafx.geometry.Bounds;
import javafx.scene.control.Labeled;
import javafx.scene.control.SkinBase;

public class VerticalTextLabelSkin<T extends Labeled> extends SkinBase<T> {

    private final LabeledText text;

    public VerticalTextLabelSkin(T control) {
        this(control, -90);
    }

    public VerticalTextLabelSkin(T control, double rotation) {
        super(control);

        text = new LabeledText(control);
        text.setRotate(rotation);
        text.textProperty().bind(control.textProperty());
        getChildren().setAll(text);
    }

    @Override
    protected void layoutChildren(double contentX, double contentY,
            double contentWidth, double contentHeight) {

        // The centre comes from the unrotated layout bounds. Rotation turns the node about the
        // centre of those bounds without changing them, so the rotated text still sits centred.
        double centerX = contentWidth / 2 + contentX;
        double centerY = contentHeight / 2 + contentY;

        final Bounds textLayoutBounds = text.getLayoutBounds();
        double textX = centerX - textLayoutBounds.getWidth() / 2;
        double textY = centerY - textLayoutBounds.getHeight() / 2;

        // Text is not resizable, so only the relocation takes effect.
        text.resizeRelocate(textX, textY, contentWidth, contentHeight);
    }
}
