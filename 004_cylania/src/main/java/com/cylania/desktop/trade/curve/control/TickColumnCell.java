/*
 * Wraps a TickColumn as the graphic-only content of a collection cell, and passes the cell's index
 * and ruler tick to the column whenever the cell is reused.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.javafx.control.CollectionCell;
import com.cylania.ui.orderEntry.curve.CurveTick;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Skin;

public class TickColumnCell extends CollectionCell<CurveTick> {

    private final TickColumn column;

    public TickColumnCell(CurveController curveController) {
        getStyleClass().add("trade-curve-tick-column-cell");
        column = new TickColumn(curveController);
        setPrefHeight(0.0);
        setGraphic(column);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    }

    @Override
    protected void updateItem(CurveTick rulerTicker, boolean empty) {
        super.updateItem(rulerTicker, empty);
        // Empty cells and null items both pass null, so the column clears its label but still
        // refreshes its prices for the index.
        if (empty || null == rulerTicker) {
            column.update(getIndex(), null);
        } else {
            column.update(getIndex(), rulerTicker);
        }
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new TickColumnCellSkin(this);
    }
}
