/*
 * Skin with two children: the cell's text, centred in the content area, and the tick-mark graphic,
 * pinned to the right edge. The text node is bound to the cell's text, so changes made in
 * updateItem show up here.
 */
package com.cylania.desktop.trade.table.control;

import com.sun.javafx.scene.control.skin.LabeledText;

import javafx.geometry.Bounds;
import javafx.scene.control.SkinBase;

public class ProTableStrikeCellSkin extends SkinBase<ProTableStrikeCell> {

    private final LabeledText text;
    private final TableRulerTickMarks graphic;

    protected ProTableStrikeCellSkin(ProTableStrikeCell control) {
        super(control);
        this.text = new LabeledText(control);
        text.textProperty().bind(control.textProperty());
        // Requires the graphic to be the TableRulerTickMarks set by ProTableStrikeCell.
        this.graphic = (TableRulerTickMarks) control.getGraphic();
        getChildren().setAll(graphic, text);
    }

    @Override
    protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
        final Bounds textBounds = text.getLayoutBounds();
        // For example, with contentX 0, width 100 and text width 40, the text starts at x 30.
        final double textX = contentX + (contentWidth - textBounds.getWidth()) / 2D;
        final double textY = contentY + (contentHeight - textBounds.getHeight()) / 2D;
        text.relocate(textX, textY);
        graphic.relocate(contentWidth - graphic.getWidth(), contentY);
    }


}
