/*
 * Base for a text field with a chevron-down button at the left and a chevron-up button at the
 * right, both styled stepper-input-field-button. Button actions go to abstract handlers that
 * subclasses supply. Every focus change is fired from this field as a StepperInputEvent,
 * FOCUS_GAINED or FOCUS_LOST, for parents to handle.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.control.SimpleCustomTextField;
import com.cylania.javafx.util.NodeUtil;

import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;

public abstract class StepperInputField extends SimpleCustomTextField {
	public static final String CSS_CLASS = "stepper-input-field";
	private final IconButton downButton;
	private final IconButton upButton;

	public StepperInputField() {
		downButton = NodeUtil.addStyleClass(new IconButton(), CSS_CLASS+"-button");
		upButton = NodeUtil.addStyleClass(new IconButton(), CSS_CLASS+"-button");

		getStyleClass().add(CSS_CLASS);

		setupDownButton();
		setupUpButton();

		focusedProperty().addListener((observable, oldValue, newValue) -> handleFocusChanged(observable, oldValue, newValue));
	}

	private void setupUpButton() {
		upButton.setIcon(GlyphHalflingIcon.CHEVRON_UP);
		setRight(upButton);
		upButton.addEventHandler(ActionEvent.ACTION, event -> handleUpButton(event));
	}

	private void setupDownButton() {
		downButton.setIcon(GlyphHalflingIcon.CHEVRON_DOWN);
		setLeft(downButton);
		downButton.addEventHandler(ActionEvent.ACTION, event -> handleDownButton(event));
	}

	private void handleFocusChanged(final ObservableValue observable, final boolean oldValue, final boolean newValue) {
		// Reads isFocused instead of newValue; both reflect the same focus change here.
		if(this.isFocused()) {
			this.fireEvent(new StepperInputEvent(StepperInputEvent.FOCUS_GAINED));
		} else {
			this.fireEvent(new StepperInputEvent(StepperInputEvent.FOCUS_LOST));
		}
	}

	/**
	 * Called on the up button's action. This class fires no INCREMENT or DECREMENT events itself,
	 * so stepping is left to the subclass.
	 */
	protected abstract void handleUpButton(ActionEvent event);
	protected abstract void handleDownButton(ActionEvent event);
}
