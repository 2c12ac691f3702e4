/*
 * Table cell that shows a SpanScenariosUnderlyingGroup as left-aligned text, reformatting it with
 * UiSpanScenarios.SYMBOL each time the cell's item property changes.
 */
package com.cylania.desktop.control.spanscenarios;

import com.cylania.tw.amargination.SpanScenariosUnderlyingGroup;

import javafx.geometry.Pos;
import javafx.scene.control.ContentDisplay;

import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.boule.UiSpanScenarios;

/**
 * Displays symbol.
 */
class DescriptionCell extends SimpleTableCell<SpanScenariosUnderlyingGroup> {
    public DescriptionCell() {
        setAlignment(Pos.CENTER_LEFT);
        setContentDisplay(ContentDisplay.RIGHT);

        itemProperty().addListener((observable, oldValue, newValue) -> {
            // Emptied or recycled cells receive a null item, so the old text is cleared.
            if (null == newValue) {
                setText(null);
                return;
            }
            setText(UiSpanScenarios.SYMBOL.format(newValue));
        });
    }
}
