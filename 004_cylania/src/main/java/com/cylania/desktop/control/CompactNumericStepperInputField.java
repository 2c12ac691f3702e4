package com.cylania.desktop.control;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.javafx.util.NodeUtil;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.StringProperty;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Region;

/**
 * Text field with up and down buttons; the buttons only fire INCREMENT and DECREMENT events and
 * never change the value, so a listener must apply the step. Typed text is committed through
 * setValueFromText when the field loses focus or Enter is pressed.
 */
public abstract class CompactNumericStepperInputField extends Region {

	public static final String CSS_CLASS = "compact-numeric-stepper-input-field";

	/**
	 * Not bound to the text; callers keep value and text in sync.
	 */
	private final DoubleProperty value = new SimpleDoubleProperty(this, "value");

	protected final TextField inputField;
	protected final Button upButton;
	protected final Button downButton;

	public CompactNumericStepperInputField() {
		inputField = NodeUtil.addStyleClass(
				new NumericInputField(),
				"numeric-value",
				"compact-numeric-stepper-input-field-input");

		upButton = NodeUtil.addStyleClass(new IconButton(GlyphHalflingIcon.CHEVRON_UP),
				"compact-numeric-stepper-input-field-button",
				"compact-numeric-stepper-input-field-button-up"

				);

		downButton = NodeUtil.addStyleClass(new IconButton(GlyphHalflingIcon.CHEVRON_DOWN),
				"compact-numeric-stepper-input-field-button",
				"compact-numeric-stepper-input-field-button-down"

				);

		getStyleClass().add(CSS_CLASS);

		// Focus changes are forwarded as events so the enclosing editor can react without reaching
		// into the inner field.
		inputField.focusedProperty().addListener((observable, oldValue, newValue) -> {
			fireEvent(newValue ? new StepperInputEvent(StepperInputEvent.FOCUS_GAINED) : new StepperInputEvent(StepperInputEvent.FOCUS_LOST));
		});

		// Not default buttons, so Enter in the dialog does not trigger a step.
		upButton.setDefaultButton(false);
		upButton.setOnMouseClicked((event) -> {
			event.consume();
			fireEvent(new StepperInputEvent(event.isShiftDown(), StepperInputEvent.INCREMENT));
		});

		downButton.setDefaultButton(false);
		downButton.setOnMouseClicked((event) -> {
			event.consume();
			fireEvent(new StepperInputEvent(event.isShiftDown(), StepperInputEvent.DECREMENT));
		});

		addEventHandler(StepperInputEvent.FOCUS_LOST, event -> {
			event.consume();
			setValueFromText();
		});
		// A filter, so Enter is consumed before the text field or a default button sees it.
		addEventFilter(KeyEvent.KEY_PRESSED, event -> {
			if (KeyCode.ENTER == event.getCode()) {
				event.consume();
				setValueFromText();
			}
		});

		getChildren().addAll(inputField, upButton, downButton);
	}

	/**
	 * Applies the typed text to the model the field edits.
	 */
	protected abstract void setValueFromText();
	
	public double getValue() {
		return value.get();
	}
	
	public DoubleProperty valueProperty() {
		return value;
	}
	
	public void setValue(double value) {
		this.value.set(value);
	}
	
	public String getText() {
		return inputField.getText();
	}

	public void setText(String value) {
		inputField.setText(value);
	}

	public StringProperty textProperty() {
		return inputField.textProperty();
	}

	/**
	 * Moves the caret to the end, e.g. after the text was replaced programmatically.
	 */
	protected void repositionCaret() {
		inputField.positionCaret(getText().length());
	}

	@Override
	protected void layoutChildren() {
		Insets insets = getInsets();
		double x = insets.getLeft();
		double y = insets.getTop();
		double width = getWidth() - x - insets.getRight();
		double height = getHeight() - y - insets.getBottom();

		// Buttons stack in the right column at half height each, width taken from the up button's
		// preferred width; the field fills the rest.
		double buttonHeight = height / 2;
		double buttonWidth = upButton.prefWidth(buttonHeight);
		double inputWidth = width - buttonWidth;
		x = insets.getLeft();
		inputField.resizeRelocate(x, y, inputWidth, height);
		x += inputWidth;
		upButton.resizeRelocate(x, y, buttonWidth, buttonHeight);
		downButton.resizeRelocate(x, y + buttonHeight, buttonWidth, buttonHeight);

	}

	/**
	 * Each edit is checked on its own, so the pattern must accept partial fragments and the empty
	 * string used for deletes.
	 */
	static class NumericInputField extends TextField {
		@Override
		public void replaceText(int start, int end, String text) {
			// Ignore input that does not match the allowed price pattern.
			if (OrderEntryUtil.ALLOWED_ORDER_ENTRY_PRICE.matcher(text).find()) {
				super.replaceText(start, end, text);
			}
		}
	}

}
