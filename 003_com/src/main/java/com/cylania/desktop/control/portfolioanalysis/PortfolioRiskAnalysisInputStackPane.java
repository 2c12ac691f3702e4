/*
 * A stack pane that pairs an editable stepper input field with a display label. The label's text
 * is bound to the field's text, so both show the same value. The pane, the label and the field
 * each receive their own style class.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.desktop.control.CompactStepperInputField;

import javafx.scene.control.Label;

import com.cylania.javafx.control.EditableTextStackPane;

public class PortfolioRiskAnalysisInputStackPane<T, F extends CompactStepperInputField<T>> extends EditableTextStackPane<F, Label> {

    public static final String CSS_CLASS = "portfolio-analysis-numeric-input-stepper";
    public static final String FIELD_CLASS = "portfolio-analysis-numeric-input-stepper-field";

    public PortfolioRiskAnalysisInputStackPane(F inputField) {
        super(inputField, new Label());
        getStyleClass().add(CSS_CLASS);
        text.getStyleClass().add("numeric-value");
        // This is a one-way binding, so the label text must not be set directly while it is bound.
        text.textProperty().bind(inputField.textProperty());
        inputField.getStyleClass().add(FIELD_CLASS);
    }
}
