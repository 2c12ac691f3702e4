/*
 * Table cell that shows a group's volatility scan range label right-aligned, with a tooltip built
 * from the group's scan range tooltip text.
 */
package com.cylania.desktop.control.spanscenarios;

import com.cylania.tw.amargination.SpanScenariosUnderlyingGroup;

import javafx.geometry.Pos;
import javafx.scene.control.ContentDisplay;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.javafx.control.SimpleTableCell;

class VolatilityScanRangeCell extends SimpleTableCell<SpanScenariosUnderlyingGroup> {

    public VolatilityScanRangeCell() {
        setAlignment(Pos.CENTER_RIGHT);
        setContentDisplay(ContentDisplay.RIGHT);
        itemProperty().addListener((observable, oldValue, newValue) -> {
            // A null item clears text and tooltip so nothing from the previous item stays on
            // screen.
            if (newValue == null) {
                setText(null);
                setTooltip(null);
                return;
            }
            setText(newValue.getVolatilityScanRangeLabel());
            setTooltip(TooltipUtil.createTooltip(newValue.getVolatilityScanRangeTooltip()));
        });
    }

}
