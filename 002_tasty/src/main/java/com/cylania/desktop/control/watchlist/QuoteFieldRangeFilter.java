/*
 * Builds a JavaFX panel for entering an integer from/to range for one quote field. It shows a
 * title, two labelled stepper fields side by side, and checkboxes that disable a field while that
 * side is marked as having no limit. The "No Min Limit" checkbox and its binding exist only when
 * hasMinimumLimit is false, and layoutChildren changes the bottom row to match. Callers read the
 * fields and checkboxes through the getters.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.NumericStepperInputField;
import com.cylania.desktop.control.SimpleNumericStepperInputField;

import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.desktop.javafx.IntegerStringConverter;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class QuoteFieldRangeFilter extends Region {
	/**
	 * Matches the row heights stacked in layoutChildren: 30 title + 15 labels + 30 fields + 30
	 * checkboxes = 105.
	 */
	public static final double TOTAL_HEIGHT = 105d;
	private static final double HALF_ROW_HEIGHT = 15d;
	private static final String LABEL_CSS = "quote-filter-panel-quote-price-filter-label";
	
	private final Label titleLabel;
	private final Label lowValueLabel = NodeUtil.addStyleClass(new Label("From"), LABEL_CSS);
	private final Label highValueLabel = NodeUtil.addStyleClass(new Label("To"), LABEL_CSS);
	private final NumericStepperInputField lowValueInputField = new SimpleNumericStepperInputField();
	private final NumericStepperInputField highValueInputField = new SimpleNumericStepperInputField();
	private final CheckBox noMinimumLimitCheckBox = new CheckBox("No Min Limit");
	private final CheckBox noMaximumLimitCheckBox = new CheckBox("No Max Limit");
	private final boolean hasMinimumLimit;
	
	public QuoteFieldRangeFilter(String title, boolean hasMinimumLimit) {
		this.hasMinimumLimit = hasMinimumLimit;
		this.titleLabel = new Label(title);
		lowValueInputField.setConverter(IntegerStringConverter.INSTANCE);
		lowValueInputField.setLeft(null);
		lowValueInputField.setRight(null);
		lowValueInputField.setAlignment(Pos.CENTER_RIGHT);
		highValueInputField.setConverter(IntegerStringConverter.INSTANCE);
		// Because the property is bound, a direct setDisable on this field would throw; toggle the
		// checkbox instead.
		highValueInputField.disableProperty().bind(noMaximumLimitCheckBox.selectedProperty());
		highValueInputField.setLeft(null);
		highValueInputField.setRight(null);
		highValueInputField.setAlignment(Pos.CENTER_RIGHT);
		
		getChildren().setAll(titleLabel, lowValueLabel, highValueLabel, lowValueInputField, highValueInputField, noMaximumLimitCheckBox);
		// The sense is inverted: the minimum checkbox appears only when there is no fixed minimum.
		// Otherwise it stays unbound and off-screen, though its getter still returns it.
		if(!hasMinimumLimit) {
			lowValueInputField.disableProperty().bind(noMinimumLimitCheckBox.selectedProperty());
			getChildren().add(noMinimumLimitCheckBox);
		}						
	}
	
	/**
	 * Keeps a fixed minimum, so no "No Min Limit" checkbox is shown.
	 */
	public QuoteFieldRangeFilter(String title) {
		this(title, true);
	}
	
	public NumericStepperInputField getLowValueInputField() {
		return lowValueInputField;
	}
	
	public NumericStepperInputField getHighValueInputField() {
		return highValueInputField;
	}
	
	public CheckBox getNoMinimumLimitCheckBox() {
		return noMinimumLimitCheckBox;
	}
	
	public CheckBox getNoMaximumLimitCheckBox() {
		return noMaximumLimitCheckBox;
	}
	
	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);
		double x = helper.contentX;
		double y = helper.contentY;
		y = helper.topToBottom(titleLabel, y, 30d);
		// Splits the width into two columns with a 10-pixel gap; contentWidth 210 gives halfWidth
		// 100, and the right column starts at contentX + 110.
		double halfWidth = (helper.contentWidth - 10d) / 2d;
		x = helper.leftToRight(lowValueLabel, helper.contentX, y, halfWidth, HALF_ROW_HEIGHT) + 10d;
		helper.leftToRight(highValueLabel, x, y, halfWidth, HALF_ROW_HEIGHT);
		y += HALF_ROW_HEIGHT;
		x = helper.leftToRight(lowValueInputField, helper.contentX, y, halfWidth, 30d) + 10d;
		helper.leftToRight(highValueInputField, x, y, halfWidth, 30d);
		y += 30d;
		if(!hasMinimumLimit) x = helper.leftToRight(noMinimumLimitCheckBox, helper.contentX, y, halfWidth, 30) + 10d;
		else x = helper.contentX + halfWidth + 10d;
		helper.leftToRight(noMaximumLimitCheckBox, x, y, halfWidth, 30);
	}
}
