/*
 * Labeled text field tied to a StringPreference: the box starts with the preference's value, and
 * every later text change, typed or made through setValue, is written straight back to it.
 */
package com.cylania.desktop.login.control;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.preferences.impl.StringPreference;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.TextField;

public class StringTextField extends SimpleVerticalLabeled {

	private final StringPreference stringField;
	private final TextField textField = new TextField();

	public StringTextField(String text, StringPreference stringField) {
		this.stringField = stringField;
		setText(text);
		setGraphic(textField);
		setLabelHeight(30);
		// Set before the listener is attached, so filling the box does not trigger a write back.
		textField.setText(stringField.getValue());

		textField.textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
			stringField.setValue(newValue);
		});
	}

	public void setValue(String value) {
		textField.setText(value);
	}
	/**
	 * Reads the box rather than the preference; the two agree once the listener has run.
	 */
	public String getValue() {
		return textField.getText();
	}
}
