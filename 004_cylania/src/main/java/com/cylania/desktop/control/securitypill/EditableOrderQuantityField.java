/*
 * Quantity cell that shows plain text and edits through a text field, both stacked in an
 * EditableTextStackPane. The field copies the displayed text whenever it changes. Enter sends the
 * field's contents to doUpdate. On true the field is refilled from the displayed text and focus
 * returns to that text; on false a dash marks the error.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.javafx.control.EditableTextStackPane;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.control.SimpleCustomTextField;
import com.cylania.javafx.util.NodeUtil;

import java.util.function.Function;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.TextFormatter;
import javafx.scene.text.Text;

public class EditableOrderQuantityField extends QuantityField {

    private static final String INVALID_QUANTITY = "-";

    private final SimpleCustomTextField textField = NodeUtil.addStyleClass(new SimpleCustomTextField(), "order-leg-quantity-input-field");
    private final Text text = NodeUtil.addStyleClass(new PlainText(), "security-entry-pill-quantity");
    private final EditableTextStackPane editableTextStackPane = new EditableTextStackPane(textField, text);

    /**
     * Receives the typed text and returns true when it was accepted; applyChange uses the answer
     * to restore or mark the field.
     */
    private final Function<String, Boolean> doUpdate;

    @Override
    public StringProperty textProperty() {
        return text.textProperty();
    }

    public EditableOrderQuantityField(Function<String, Boolean> doUpdate) {
        this.doUpdate = doUpdate;
        textProperty().addListener((observable, oldValue, newValue) -> {
            textField.setText(newValue);
        });

        setOnKeyPressed(event -> {
            // Every key press is consumed here, not only Escape and Enter, so none reach parent
            // handlers.
            event.consume();

            switch (event.getCode()) {
                case ESCAPE:
                    // Escape drops the edit by refilling the field from the displayed text.
                    textField.setText(text.getText());
                    text.requestFocus();
                    break;
                case ENTER:
                    applyChange();
                    break;
            }
        });

        getChildren().addAll(editableTextStackPane);
    }

    private void applyChange() {
        if (doUpdate.apply(textField.getText())) {
            textField.setText(text.getText());
            text.requestFocus();
        }
        else {
            // Rejected input is replaced by a dash and selected, so the next keystroke overwrites
            // it.
            textField.setText(INVALID_QUANTITY);
            textField.selectAll();
        }
    }

    public BooleanProperty editModeProperty() {
        return editableTextStackPane.editModeProperty();
    }

    @Override
    protected void layoutChildren() {
        editableTextStackPane.resizeRelocate(0, 0, getWidth(), getHeight());
    }

    public void setTextFormatter(TextFormatter<String> textFormatter) {
        textField.setTextFormatter(textFormatter);
    }
}
