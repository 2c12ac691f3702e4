/*
 * Skin for SpanScenariosTable that installs the paging virtual flow and places the header row
 * above the body at a fixed height.
 */
package com.cylania.desktop.control.spanscenarios;

import com.cylania.tw.amargination.SpanScenariosUnderlyingGroup;

import javafx.scene.control.skin.VirtualFlow;

import com.cylania.javafx.control.BasePaginatedTableViewSkin;
import com.cylania.javafx.control.CollectionCell;

class SpanScenariosTableViewSkin extends BasePaginatedTableViewSkin<SpanScenariosUnderlyingGroup> {

    public SpanScenariosTableViewSkin(SpanScenariosTable spanScenariosTable) {
        super(spanScenariosTable);
    }

    @Override
    protected VirtualFlow<CollectionCell<SpanScenariosUnderlyingGroup>> createVirtualFlow() {
        // The constructor accepts only a SpanScenariosTable, so the cast of getSkinnable cannot
        // fail.
        return new SpanScenariosTableVirtualFlow<>((SpanScenariosTable) getSkinnable(), getHeaderRow());
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        // The header height is fixed; the base layout gets what remains, so h = 400 leaves 330 for
        // rows, starting at y + 70.
        double headerHeight = 70.0;
        getHeaderRow().resizeRelocate(x, y, w, headerHeight);
        super.layoutChildren(x, y + headerHeight, w, h - headerHeight);
    }
}
