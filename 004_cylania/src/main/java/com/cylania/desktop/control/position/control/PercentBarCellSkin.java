package com.cylania.desktop.control.position.control;

import com.cylania.desktop.control.PercentBar;
import com.sun.javafx.scene.control.skin.LabeledText;

import javafx.scene.control.SkinBase;

public class PercentBarCellSkin extends SkinBase<PercentBarCell> {
    /**
     * Height of the bar in pixels.
     */
    public static final double BAR_HEIGHT = 3d;
    private final LabeledText text;
    private final PercentBar graphic;

    public PercentBarCellSkin(PercentBarCell control) {
        super(control);

        consumeMouseEvents(false);

        // create and bind text object
        text = new LabeledText(control);
        text.textProperty().bind(control.textProperty());
        // The cast relies on PercentBarCell always setting a PercentBar as its graphic.
        graphic = (PercentBar)control.getGraphic();

        getChildren().setAll(text, graphic);
    } // end constructor

    @Override
    protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
        // A width and height of -1 ask for the unconstrained preferred size, so the text takes
        // only the space it needs.
        double textHeight = text.prefHeight(-1);
        double textWidth = text.prefWidth(-1);

        // the text should only take up the minimum space

        // center the text vertically, aligned to the right.
        double textY = contentY + (contentHeight - textHeight ) / 2d;
        // Right-aligned against contentWidth without adding contentX.
        double textX = contentWidth - textWidth;
        text.resizeRelocate(textX, textY, textWidth, textHeight);

        // position the bar at the bottom
        double arrowWidth = 7d;
        // The bar is 1 px above the bottom and shifted right by 7 px, but it keeps the full
        // contentWidth, so it extends past the right edge by that offset.
        graphic.resizeRelocate(contentX + arrowWidth, contentHeight - BAR_HEIGHT - 1d, contentWidth, BAR_HEIGHT);
    } // end layoutChildren
} // end class PercentBarCellSkin
