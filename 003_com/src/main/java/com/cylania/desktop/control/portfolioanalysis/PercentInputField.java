/*
 * Text field for a percentage whose value lives in a PercentStepperHelper rather than in the field
 * itself. Typed text, increments and decrements go to the helper, and changes to the helper's
 * input string are written back to the text through a weak observer that moves whenever the helper
 * is swapped. With no helper set, each of these does nothing.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.CompactStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.util.PercentUtil;

import java.util.regex.Pattern;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.TextField;

import com.cylania.util.Percent;
import com.cylania.desktop.util.NullSafeUtil;
import tasty.ui.util.PercentStepperHelper;

public class PercentInputField extends CompactStepperInputField<Percent> {

  private final ObjectProperty<PercentStepperHelper> percentStepperHelper =
      new SimpleObjectProperty<>(this, "percentStepperHelper");

  /**
   * No helper, and a plain TextField with no allowed-input pattern.
   */
  public PercentInputField() {
    this(null, new TextField());
  }

  public PercentInputField(PercentStepperHelper percentStepperHelper) {
    this(percentStepperHelper, PercentUtil.ALLOWED_WITH_TWO_DECIMALS);
  }

  public PercentInputField(
      PercentStepperHelper percentStepperHelper, Pattern allowedPattern) {
    this(percentStepperHelper, createTextFieldForAllowedRegex(allowedPattern));
  }

  public PercentInputField(PercentStepperHelper percentStepperHelper, TextField textField) {
    super(textField);

    // Moves the observer from the old helper to the new one, so only the current helper can
    // rewrite the text.
    this.percentStepperHelper.addListener(
        (observable, oldValue, newValue) -> {
          if (null != oldValue) {
            oldValue.inputPercentStringProperty().removeObserver(inputPercentStringWeakObserver);
          }

          if (null != newValue) {
            newValue.inputPercentStringProperty().addObserver(inputPercentStringWeakObserver);
            // Copies the new helper's current string into the text at once, instead of waiting for
            // its next change.
            inputPercentStringWeakObserver.observe(null);
          }
        });

    // Passing null here fires no change, so the listener does not run and the text stays as the
    // text field had it.
    setPercentStepperHelper(percentStepperHelper);

    addEventFilter(
        StepperInputEvent.INCREMENT,
        event -> NullSafeUtil.accept(getPercentStepperHelper(), PercentStepperHelper::increment));
    addEventFilter(
        StepperInputEvent.DECREMENT,
        event -> {
          NullSafeUtil.accept(getPercentStepperHelper(), PercentStepperHelper::decrement);
        });
  }

  @Override
  protected void setValueFromText() {
    final PercentStepperHelper helper = getPercentStepperHelper();
    if (null != helper) helper.handleUserInput(getText());
  }

  public PercentStepperHelper getPercentStepperHelper() {
    return percentStepperHelper.get();
  }

  public void setPercentStepperHelper(PercentStepperHelper percentStepperHelper) {
    this.percentStepperHelper.set(percentStepperHelper);
  }

  /**
   * Held in a field so the observer object stays reachable as long as this field exists, since
   * only the weak wrapper is registered on the helper.
   */
  private final Observer<ChangeEvent> inputPercentStringObserver =
      event -> {
        final PercentStepperHelper helper = getPercentStepperHelper();
        if (null != helper) {
          setText(helper.getInputPercentString());
        }
      };

  private final WeakObserver<ChangeEvent> inputPercentStringWeakObserver =
      new WeakObserver<>(inputPercentStringObserver);
}
