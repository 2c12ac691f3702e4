/*
 * Labelled integer percent stepper, limited to 1 to 100 in steps of 5, that passes every value
 * change to a PercentStepperHelper as a Percent. layoutChildren places the label at its preferred
 * width and the stepper in a fixed 99-wide slot, then hands the next x to layoutExtra so
 * subclasses can lay out more nodes.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.control.ModNumericStepperInputField;
import com.cylania.desktop.control.SimpleNumericStepperInputField;

import javafx.beans.property.DoubleProperty;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.util.Percent;
import tasty.desktop.javafx.IntegerStringConverter;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.util.PercentStepperHelper;

public class CloseAtProfitPercentInput extends Region {
	
	/* package */ static final double STEPPER_WIDTH = 99;
	
	protected final Label label;
	protected final SimpleNumericStepperInputField stepperInputField = new ModNumericStepperInputField();
	
	public CloseAtProfitPercentInput(String labelText, PercentStepperHelper percentStepperHelper) {
		this.label = new Label(labelText);
		
		this.stepperInputField.setConverter(IntegerStringConverter.INSTANCE);
		this.stepperInputField.setPrefWidth(60);
		// The initial value is read from the helper before the listener is added, so this set does
		// not write back to the helper.
		this.stepperInputField.setValue(percentStepperHelper.getInputPercent().getPercent());
		this.stepperInputField.setMinValue(1);
		this.stepperInputField.setMaxValue(100);
		this.stepperInputField.setIncrement(5);
		// Each change becomes a Percent built from the raw number, so a stepper value of 25 is
		// stored as Percent.fromPercent(25.0).
		this.valueProperty().addListener((observable, oldValue, newValue) -> percentStepperHelper.setInputPercent(Percent.fromPercent(newValue.doubleValue())));
		
		getChildren().addAll(label, stepperInputField);
	}
	
	@Override
	protected double computePrefWidth(double height) {
		final double labelWidth = label.prefWidth(height);
		// Label width plus the stepper slot; a label 80 wide gives a preferred width of 179.
		return labelWidth + STEPPER_WIDTH;
	}
	
	@Override
	protected void layoutChildren() {
		final InsetsHelper insetsHelper = InsetsHelper.create(this);
		double x = insetsHelper.contentX;
		final double y = insetsHelper.contentY;
		final double height = insetsHelper.contentHeight;
		
		final double labelWidth = label.prefWidth(-1);
		label.resizeRelocate(x, y, labelWidth, height);
		x += labelWidth;
		
		{
			// The stepper gets STEPPER_WIDTH here, so its own preferred width of 60 does not
			// decide its size in this layout.
			stepperInputField.resizeRelocate(x, y, STEPPER_WIDTH, height);
			x += STEPPER_WIDTH;
		}
		
		// Receives the x just past the stepper; with content x 0 and a label 80 wide, that is 179.
		layoutExtra(x, y, height);
	}
	
	/**
	 * Allows child classes to change the layout
	 * @param x x
	 * @param y y
	 * @param height height
	 */
	protected void layoutExtra(double x, double y, double height) {
		// do nothing
	}
	
	public double getValue() {
		return stepperInputField.getValue();
	}

	public DoubleProperty valueProperty() {
		return stepperInputField.valueProperty();
	}

	public void setValue(double value) {
		stepperInputField.setValue(value);
	}
	
	

}
