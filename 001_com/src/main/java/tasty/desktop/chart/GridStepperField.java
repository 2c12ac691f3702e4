/*
 * An integer stepper whose text field is disabled, so the value changes only through the up and
 * down buttons. Each button disables itself when the value equals its bound; both minimum and
 * maximum start at 1, so both buttons start disabled. Every value change rewrites the text as a
 * whole number.
 */
package tasty.desktop.chart;

import com.cylania.desktop.control.CompactNumericStepperInputField;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.value.ChangeListener;

public class GridStepperField extends CompactNumericStepperInputField {

	private final IntegerProperty minValue = new SimpleIntegerProperty(this, "minValue", 1);
	private final IntegerProperty maxValue = new SimpleIntegerProperty(this, "maxValue", 1);

	public GridStepperField() {
		inputField.setDisable(true);
		// isEqualTo compares exactly, so a button turns off only when the value sits on its bound.
		// For example, a value of 4 with the maximum lowered to 3 keeps the up button enabled.
		downButton.disableProperty().bind(minValue.isEqualTo(valueProperty()));
		upButton.disableProperty().bind(maxValue.isEqualTo(valueProperty()));
		// Set before the listener is attached, which is why updateText is called explicitly at the
		// end of the constructor.
		setValue(1.0);
		valueProperty().addListener((ChangeListener<Number>)(observable, oldValue, newValue) -> {
			updateText();
		});
		updateText();
	}

	// The value only changes through the stepper buttons, never from typed text.
	@Override
	protected void setValueFromText() {}

	private void updateText() {
		// The int cast truncates the double, so a value of 2.7 would show as "2".
		setText(String.valueOf((int)getValue()));
		repositionCaret();
	}

	public int getMinValue() {
		return minValue.get();
	}

	public IntegerProperty minValueProperty() {
		return minValue;
	}

	public void setMinValue(int minValue) {
		this.minValue.set(minValue);
	}

	public int getMaxValue() {
		return maxValue.get();
	}

	public IntegerProperty maxValueProperty() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue.set(maxValue);
	}
}
