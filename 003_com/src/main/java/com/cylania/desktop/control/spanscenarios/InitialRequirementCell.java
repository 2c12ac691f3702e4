/*
 * Table cell that shows a group's formatted initial requirement right-aligned, with a tooltip
 * holding the formula's explanation, refreshed each time the cell's item changes.
 */
package com.cylania.desktop.control.spanscenarios;

import com.cylania.tw.amargination.InitialRequirementFormula;
import com.cylania.tw.amargination.SpanScenariosUnderlyingGroup;

import javafx.geometry.Pos;
import javafx.scene.control.ContentDisplay;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.javafx.control.SimpleTableCell;

class InitialRequirementCell extends SimpleTableCell<SpanScenariosUnderlyingGroup> {

    public InitialRequirementCell() {
        setAlignment(Pos.CENTER_RIGHT);
        setContentDisplay(ContentDisplay.RIGHT);
        itemProperty().addListener((observable, oldValue, newValue) -> {
            // A null item clears text, graphic and tooltip so nothing from the previous item stays
            // on screen.
            if (newValue == null) {
                setText(null);
                setGraphic(null);
                setTooltip(null);
                return;
            }
            // Text and tooltip come from the same formula object, so the tooltip explains the
            // figure that is shown.
            InitialRequirementFormula formula = newValue.getInitialRequirementFormula();
            setText(formula.getInitialRequirementFormatted());
            setTooltip(TooltipUtil.createTooltip(formula.explain()));
        });
    }

}
