/*
 * Abstract numeric text field with a down button on the left and an up button on the right. Clicks
 * and the UP and DOWN keys become StepperInputEvents fired at the field itself, and the field's
 * own handlers call the subclass's increment or decrement. When Shift is held, they use
 * largeIncrementMultiplier (default 1). Focus changes fire FOCUS_GAINED or FOCUS_LOST. FOCUS_LOST,
 * like ENTER, commits the typed text through setNumericFromText, and re-enabling the field
 * refreshes its text through updateTextFromAdapter.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.util.QaAutomationUtil;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.Event;
import javafx.scene.control.Skin;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;

import tasty.analytics.ViewIdentifier;
import tasty.desktop.javafx.HackCustomTextFieldSkin;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import tasty.javafx.control.CustomTextField;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.NodeUtil;

/**
 * A text field with up / down buttons for incrementing/decrementing the numerical value.
 */
public abstract class StepperInputField extends CustomTextField {
  public static final String CSS_CLASS = "stepper-input-field";

  protected final IconButton downButton = NodeUtil.addStyleClass(new IconButton(), "stepper-input-field-button");
  protected final IconButton upButton = NodeUtil.addStyleClass(new IconButton(), "stepper-input-field-button");

  private final IntegerProperty largeIncrementMultiplier =
      new SimpleIntegerProperty(this, "largeIncrementMultiplier", 1);
  private boolean keyboardShortcut = false;

  public StepperInputField() {
    getStyleClass().add(CSS_CLASS);
    setupDownButton();
    setupUpButton();

    disabledProperty().addListener((observable, oldValue, newValue) -> {
      // Only a change to enabled refreshes the text; becoming disabled leaves the text as it is.
      if (isDisabled()) { return; }

      updateTextFromAdapter();
    });

    addEventHandler(StepperInputEvent.FOCUS_LOST, this::onFocusLost);

    // ENTER is caught as a filter, before the field and its skin handle it. The text is committed,
    // the key is consumed and focus is requested for the parent. If the field then loses focus,
    // FOCUS_LOST commits the text again.
    addEventFilter(KeyEvent.KEY_PRESSED, e -> {
      switch (e.getCode()) {
        case ENTER:
          setNumericFromText();
          e.consume();
          getParent().requestFocus();
          break;
      }
    });

    addEventHandler(KeyEvent.KEY_PRESSED, e -> {
      switch (e.getCode()) {
        case UP:
          // The flag is raised only while the synchronous fireEvent runs, so isUserFocused reports
          // false during a key-driven step.
          keyboardShortcut = true;
          fireEvent(new StepperInputEvent(e.isShiftDown(), StepperInputEvent.INCREMENT));
          keyboardShortcut = false;
          e.consume();
          break;
        case DOWN:
          keyboardShortcut = true;
          fireEvent(new StepperInputEvent(e.isShiftDown(), StepperInputEvent.DECREMENT));
          keyboardShortcut = false;
          e.consume();
          break;
      }
    });

    focusedProperty().addListener(this::handleFocusChanged);

    // These handlers receive both keyboard and button steps, because the buttons also fire at this
    // field. Consuming the event ends its propagation here.
    addEventHandler(StepperInputEvent.INCREMENT, event -> {
      if (event.isShiftDown()) {
        increment(getLargeIncrementMultiplier());
      } else {
        increment();
      }
      event.consume();
    });
    addEventHandler(StepperInputEvent.DECREMENT, event -> {
      if (event.isShiftDown()) {
        decrement(getLargeIncrementMultiplier());
      } else {
        decrement();
      }
      event.consume();
    });
  }

  @Override
  protected Skin<?> createDefaultSkin() {
    return new HackCustomTextFieldSkin(this);
  }

  /**
   * Lets subclasses tell a keyboard step apart from ordinary focus: this returns false while an UP
   * or DOWN key step is being processed.
   */
  protected final boolean isUserFocused() {
    if (keyboardShortcut) {return false;}
    return isFocused();
  }

  protected void onFocusLost(Event event) {
    setNumericFromText();
  }

  protected abstract void setNumericFromText();

  protected abstract void updateTextFromAdapter();

  private void setupUpButton() {
    upButton.setIcon(GlyphHalflingIcon.CHEVRON_UP);
    setRight(upButton);
    upButton.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
      fireEvent(new StepperInputEvent(event.isShiftDown(), StepperInputEvent.INCREMENT));
    });
  }

  private void setupDownButton() {
    downButton.setIcon(GlyphHalflingIcon.CHEVRON_DOWN);
    setLeft(downButton);
    downButton.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
      fireEvent(new StepperInputEvent(event.isShiftDown(), StepperInputEvent.DECREMENT));
    });
  }


  /**
   * Reads isFocused() rather than the listener arguments, and fires one stepper focus event per
   * change.
   */
  private void handleFocusChanged(ObservableValue<? extends Boolean> obs, boolean old, boolean newValue) {
    if (isFocused()) {
      fireEvent(new StepperInputEvent(StepperInputEvent.FOCUS_GAINED));
    } else {
      fireEvent(new StepperInputEvent(StepperInputEvent.FOCUS_LOST));
    }
  }

  /**
   * Moves the caret to the end of the text; a null text leaves the caret where it is.
   */
  protected void repositionCaret() {
    String text = getText();
    if (null == text) { return; }
    positionCaret(text.length());
  }

  /**
   * Increments the value by the increment
   */
  protected void increment() {
    increment(1);
  }

  protected abstract void increment(int multiplier);

  /**
   * Decrements the value by the increment
   */
  protected void decrement() {
    decrement(1);
  }

  protected abstract void decrement(int multiplier);

  public int getLargeIncrementMultiplier() {
    return largeIncrementMultiplier.get();
  }

  public IntegerProperty largeIncrementMultiplierProperty() {
    return largeIncrementMultiplier;
  }

  public void setLargeIncrementMultiplier(int largeIncrementMultiplier) {
    this.largeIncrementMultiplier.set(largeIncrementMultiplier);
  }

  public void setButtonsAccessibilityIds(ViewIdentifier up, ViewIdentifier down) {
    QaAutomationUtil.withAutomationId(upButton, up);
    QaAutomationUtil.withAutomationId(downButton, down);
  }

  public void setTextPaneAccessibilityId(ViewIdentifier id) {
    // Tags the field's first child, if there is one. With no children yet, nothing is tagged.
    if(!getChildrenUnmodifiable().isEmpty()) {
      QaAutomationUtil.withAutomationId(getChildrenUnmodifiable().get(0), id);
    }
  }
}
