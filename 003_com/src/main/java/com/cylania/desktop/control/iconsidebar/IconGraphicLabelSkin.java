/*
 * Lays out a Labeled control's graphic, captured once at construction as the only child, in a
 * 30-pixel-wide column centred vertically in the content area.
 */
package com.cylania.desktop.control.iconsidebar;

import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.control.SkinBase;

public class IconGraphicLabelSkin<T extends Labeled> extends SkinBase<T> {
    private final Node graphic;

    public IconGraphicLabelSkin(T control) {
        super(control);

        graphic = control.getGraphic();
        getChildren().setAll(graphic);
    }

    @Override
    protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
        double iconWidth = graphic.getLayoutBounds().getWidth();
        double iconHeight = graphic.getLayoutBounds().getHeight();

        // Measured from the skin's left edge rather than contentX; a 16-wide icon gets x = (30 -
        // 16) / 2 = 7.
        double iconX = (30.0d - iconWidth) / 2.0d;
        double iconY = contentY + (contentHeight - iconHeight) / 2.0d;

        graphic.resizeRelocate(iconX, iconY, 30.0d, contentHeight);
    }
}
