/*
 * Table cell tied to one SPAN scenario: it shows the group's display value for that scenario and
 * switches a worst-case pseudo class so stylesheets can highlight it.
 */
package com.cylania.desktop.control.spanscenarios;

import com.cylania.tw.amargination.SpanScenario;
import com.cylania.tw.amargination.SpanScenariosUnderlyingGroup;

import javafx.css.PseudoClass;

import com.cylania.javafx.control.SimpleTableCell;

class SpanScenarioValueCell extends SimpleTableCell<SpanScenariosUnderlyingGroup> {

    /**
     * One shared pseudo class, turned on per cell when its group reports this scenario as the
     * worst case; stylesheets match it as :worst-case.
     */
    private static final PseudoClass WORST_CASE = PseudoClass.getPseudoClass("worst-case");

    public SpanScenarioValueCell(SpanScenario scenario) {
        getStyleClass().add("span-scenario-value");
        itemProperty().addListener((observable, oldValue, underlyingGroup) -> {
            if (null == underlyingGroup) {
                setText(null);
                // The pseudo class is reset on null too, or a highlight from the previous item
                // would stay.
                pseudoClassStateChanged(WORST_CASE, false);
                return;
            }
            setText(underlyingGroup.getDisplayValue(scenario));
            pseudoClassStateChanged(WORST_CASE, underlyingGroup.isWorstCase(scenario));
        });
    }
}
