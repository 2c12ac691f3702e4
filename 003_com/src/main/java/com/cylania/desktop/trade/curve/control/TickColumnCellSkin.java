/*
 * Lays out a tick column cell whose only content is its graphic. The cell asks for the graphic's
 * preferred width plus its side insets and sets no minimum height. The graphic is stretched over
 * the whole content area.
 */
package com.cylania.desktop.trade.curve.control;

import javafx.scene.Node;
import javafx.scene.control.skin.CellSkinBase;

/**
 * Sizes a tick column cell to its column: as wide as the column wants, as tall as the flow makes
 * it; the column fills the cell.
 */
public class TickColumnCellSkin extends CellSkinBase<TickColumnCell> {

    public TickColumnCellSkin(TickColumnCell control) {
        super(control);
    }

    @Override
    protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        // With no graphic the cell asks for no width. Otherwise the insets are added to the
        // graphic's width: insets of 2 and 3 around a 40 wide graphic give 45.
        final Node graphic = getSkinnable().getGraphic();
        return null == graphic ? 0 : leftInset + graphic.prefWidth(height) + rightInset;
    }

    @Override
    protected double computeMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        // A zero minimum lets the surrounding flow make the cell as short as it needs.
        return 0;
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        final Node graphic = getSkinnable().getGraphic();
        if (null != graphic) {
            // The graphic takes the full content box that the cell's insets leave.
            graphic.resizeRelocate(x, y, w, h);
        }
    }
}
