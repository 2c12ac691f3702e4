/*
 * Shows an order quantity as a label that can be switched into an integer-only text field for
 * editing, and passes a committed edit to a caller-supplied predicate. The label's text is the
 * displayed value, and every change to it is copied into the text field, so an edit starts from
 * the current value. Enter or loss of focus schedules a deferred apply on the JavaFX run loop.
 * Escape restores the label's text and cancels any pending apply.
 */
package com.cylania.desktop.control.securitypill;

import java.util.function.Predicate;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

import tasty.javafx.control.CustomTextField;
import com.cylania.javafx.control.EditableTextStackPane;
import com.cylania.javafx.control.DynamicFontSizeTextUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.TextFormatters;
import com.cylania.runloop.ScheduleOnce;

public class EditableOrderQuantityField extends QuantityField {
  private static final String INVALID_QUANTITY = "-";

  private final TextField textField;
  private final Label label;
  private final EditableTextStackPane<TextField, Label> editableTextStackPane;
  /**
   * Receives the raw field text; true means the edit was accepted, and focus returns to the label,
   * while false keeps the field in use with the label's text selected.
   */
  private final Predicate<String> doUpdate;

  private final ScheduleOnce once;

  @Override
  public StringProperty textProperty() {
    return label.textProperty();
  }
  public EditableOrderQuantityField(Predicate<String> doUpdate) {
    textField = NodeUtil.addStyleClass(new CustomTextField(), "order-leg-quantity-input-field");
    label = NodeUtil.addStyleClass(new Label(), QUANTITY_TEXT_CSS_CLASS);

    editableTextStackPane = new EditableTextStackPane<>(textField, label);
    this.doUpdate = doUpdate;
    // applyChange runs later on the run loop rather than inside the key or focus handler, which
    // lets Escape cancel it before it runs.
    this.once = JavaFxRunLoop.createScheduleOnce(this::applyChange);

    textProperty().addListener((observable, oldValue, newValue) -> {
      textField.setText(newValue);
    });

    SecurityPillLayoutUtil.withDynamicFontSize(
        label
    );

    textField.setOnKeyPressed(event -> {
      switch (event.getCode()) {
        case ESCAPE:
          event.consume();
          // reset text fields and set focus to label
          textField.setText(label.getText());

          label.requestFocus();
          // Moving focus to the label fires the focus listener below, which schedules an apply;
          // cancelling after that drops it, so Escape never commits the typed text.
          once.cancel();
          break;

        case ENTER:
          event.consume();
          once.schedule();
          break;
      }
    });

    textField.focusedProperty().addListener((observable, oldValue, newValue) -> {
      if (!newValue) {
        once.schedule();
      }
    });

    textField.setTextFormatter(TextFormatters.integerFormatter());

    // Keeps key events from being forwarded to parent nodes, so keys pressed while editing stay
    // with the field.
    textField.getProperties().put("TextInputControlBehavior.disableForwardToParent", true);

    getChildren().addAll(
        editableTextStackPane
    );
  }

  private void applyChange() {
    if (doUpdate.test(textField.getText())) {
      // The predicate may have changed the label, so the field is resynced to whatever the label
      // now shows.
      textField.setText(label.getText());
      label.requestFocus();
    } else {
      textField.setText(label.getText());
      // Selecting everything lets the user type a replacement at once after a rejected value.
      textField.selectAll();
    }
  }
  
  public BooleanProperty editModeProperty() {
    return editableTextStackPane.editModeProperty();
  }

  @Override
  protected void layoutChildren() {
    // The label's font is sized to the whole region width before the stack pane is laid out over
    // the same area.
    DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(label.fontProperty(), label, getWidth());
    editableTextStackPane.resizeRelocate(0, 0, getWidth(), getHeight());
  }
  
  @Override
  protected double computePrefWidth(double height) {
    return QUANTITY_WIDTH;
  }
  
}
