/*
 * Draws the PercentBarCell's text right-aligned and vertically centred, and its PercentBar graphic
 * as a thin strip along the bottom edge.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.control.PercentBar;
import com.sun.javafx.scene.control.LabeledText;

import javafx.scene.control.SkinBase;

public class PercentBarCellSkin extends SkinBase<PercentBarCell> {

    public static final double BAR_HEIGHT = 3;
    private final LabeledText text;
    private final PercentBar graphic;

    public PercentBarCellSkin(PercentBarCell control) {
        super(control);
        consumeMouseEvents(false);
        text = new LabeledText(control);
        text.textProperty().bind(control.textProperty());
        // Relies on the control's graphic being the PercentBar that PercentBarCell sets in its
        // constructor; any other graphic fails this cast.
        graphic = (PercentBar)control.getGraphic();
        getChildren().setAll(text, graphic);
    }

    @Override
    protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
        double textHeight = text.prefHeight(-1);
        double textWidth = text.prefWidth(-1);
        double textY = contentY + (contentHeight - textHeight) / 2;
        double textX = contentWidth - textWidth;
        text.resizeRelocate(textX, textY, textWidth, textHeight);
        // The bar sits along the bottom edge, offset past the direction arrow
        double arrowWidth = 7;
        // Example: a contentHeight of 20 puts the 3-high bar at y 16, leaving one unit below it.
        graphic.resizeRelocate(contentX + arrowWidth,
                               contentHeight - BAR_HEIGHT - 1,
                               contentWidth,
                               BAR_HEIGHT);
    }
}
