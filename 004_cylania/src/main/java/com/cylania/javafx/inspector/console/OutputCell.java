/*
 * Renders a console output line by binding the cell text to the line's observable string.
 */
package com.cylania.javafx.inspector.console;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.ListCell;

class OutputCell extends ListCell<ObservableValue<String>> {
    public OutputCell(ConsoleView consoleView) {
        super();
        setWrapText(true);
        setFont(ConsoleView.OUTPUT_FONT);
        maxWidthProperty().bind(consoleView.widthProperty());
    }

    @Override
    protected void updateItem(ObservableValue<String> item, boolean empty) {
        super.updateItem(item, empty);
        if(null != item && !empty) {
            // Binding keeps the text current when a bindable result is changed later.
            textProperty().bind(item);
        } else {
            // An empty or reused cell must be unbound first, because setting a bound text property
            // throws.
            if(textProperty().isBound()) {
                textProperty().unbind();
            }
            setText(null);
        }
    }
}
