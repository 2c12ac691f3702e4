/*
 * Label that shows one double as formatted, direction-styled text, with its graphic to the right.
 * A change to theoGreek runs update, which chooses among three displays. NaN clears the text and
 * the direction styling. A value that NumberUtil.isZero accepts at tolerance 0.01 shows ZERO_TEXT
 * with SAME direction. Any other value shows DataFormatUtil.delta text with the direction taken
 * from the value.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.util.DataFormatUtil;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;

import com.cylania.util.NumberUtil;

public class TheoGreekLabel extends Label {

	public static final String ZERO_TEXT = "0.00";
	
	private final DoubleProperty theoGreek = new SimpleDoubleProperty(this, "theoGreek");
	
	public TheoGreekLabel() {
		setContentDisplay(ContentDisplay.RIGHT);
		setGraphicTextGap(1);

		getStyleClass().addAll("numeric-value", "direction-text");
		
		// No update runs here and the property starts at 0, so the label has no text until the
		// value first changes.
		theoGreek.addListener((o, oldV, newV) -> update());
	}

	private void update() {
		double delta = getTheoGreek();
		if (Double.isNaN(delta)) {
			NumericDirectionHelper.clear(this);
			setText(null);
		} else if (NumberUtil.isZero(delta, 0.01)) {
			setText(ZERO_TEXT);
			NumericDirectionHelper.updateDirection(this, NumericDirection.SAME);
		} else {
			setText(DataFormatUtil.delta(delta, false));
			NumericDirectionHelper.updateDirection(this, delta);
		}
	}
	
	public double getTheoGreek() {
		return theoGreek.get();
	}

	public DoubleProperty theoGreekProperty() {
		return theoGreek;
	}
	
	public void setTheoGreek(double value) {
		theoGreek.set(value);
	}
}
