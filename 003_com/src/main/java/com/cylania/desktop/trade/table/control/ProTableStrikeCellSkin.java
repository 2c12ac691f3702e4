/*
 * Minimal skin for the strike cell: it draws the cell's text through a LabeledText bound to the
 * cell text, centred in the content area, and pins the tick-mark graphic to the top right edge.
 */
package com.cylania.desktop.trade.table.control;

import com.sun.javafx.scene.control.LabeledText;

import javafx.geometry.Bounds;
import javafx.scene.control.SkinBase;

public class ProTableStrikeCellSkin extends SkinBase<ProTableStrikeCell> {

    private final LabeledText text;
    private final TableRulerTickMarks graphic;

    protected ProTableStrikeCellSkin(ProTableStrikeCell control) {
        super(control);

        text = new LabeledText(control);
        text.textProperty().bind(control.textProperty());

        // The cell installs its TableRulerTickMarks as the graphic in its constructor, which makes
        // this cast hold.
        graphic = (TableRulerTickMarks) control.getGraphic();

        getChildren().setAll(graphic, text);
    }

    @Override
    protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
        Bounds textBounds = text.getLayoutBounds();

        // Centring example: with 100 px of content width and text 40 px wide, textX is contentX +
        // 30.
        double textX = contentX + (contentWidth - textBounds.getWidth()) / 2;
        double textY = contentY + (contentHeight - textBounds.getHeight()) / 2;
        text.relocate(textX, textY);
        // The graphic is moved but not resized, so its current width decides where it starts; its
        // x ignores contentX, so its right edge lands at contentWidth.
        graphic.relocate(contentWidth - graphic.getWidth(), contentY);
    }

}
