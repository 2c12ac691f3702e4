/*
 * Labeled text field that keeps an IntegerPreference in step with what the user types. The inner
 * TextField refuses any edit whose inserted text is not all digits. A text listener then turns
 * each accepted change into an integer and writes it back to the preference. Zero or null is shown
 * as an empty box.
 */
package com.cylania.desktop.login.control;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.preferences.impl.IntegerPreference;

import java.util.regex.Pattern;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.TextField;

import static com.cylania.util.StringUtil.isPresent;

public class IntegerTextField extends SimpleVerticalLabeled {
	/**
	 * Matches only strings made wholly of digits, including the empty string that a deletion
	 * inserts.
	 */
	private static final Pattern ALLOWED = Pattern.compile("^\\d*$");

	private final IntegerPreference integerField;
	private final TextField textField = new TextField() {
		@Override public void replaceText(int start, int end, String text) {
			// The whole inserted chunk is checked, so pasting "12a" is rejected entirely rather
			// than trimmed to "12".
			if (ALLOWED.matcher(text).find()) {
				super.replaceText(start, end, text);
			}
		}
	};

	public IntegerTextField(String text, IntegerPreference integerField) {
		this.integerField = integerField;
		// The text is filled in before the listener is added, so loading the stored value does not
		// write it back to the preference.
		textField.setText(toString(integerField.getValue()));
		setText(text);
		setGraphic(textField);
		setLabelHeight(30);

		textField.textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
			integerField.setValue(toInteger(newValue));
		});
	}

	public void setValue(int value) {
		textField.setText(toString(value));
	}
	public int getValue() {
		return integerField.get();
	}

	/**
	 * Text that isPresent rejects maps to the preference's default value; other text is parsed
	 * with parseInt, which throws NumberFormatException for digit strings beyond the int range.
	 */
	public Integer toInteger(String newValue) {
		if (!isPresent(newValue)) {
			return integerField.getDefaultValue();
		}
		return Integer.parseInt(newValue);
	}
	/**
	 * Zero becomes null (an empty box), so a stored 0 displays like no value; 42 becomes "42".
	 */
	public String toString(Number value) {
		if (null == value || value.intValue() == 0) {
			return null;
		}
		return value.toString();
	}
}
