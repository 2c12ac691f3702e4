/*
 * Builds a titled From/To integer range editor with a "No Maximum Limit" checkbox, and lays it out
 * by hand in fixed-height rows. Callers reach the two stepper fields and the checkbox through the
 * getters to read or watch the chosen range. Ticking the checkbox disables the upper field through
 * a property binding. The rows are the title, the two captions, the two fields and the checkbox,
 * stacked in layoutChildren.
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
	 * Equals the row heights used in layoutChildren: 30 title + 15 captions + 30 fields + 30
	 * checkbox = 105.
	 */
	public static final double TOTAL_HEIGHT = 105.0;
	
	
	private static final double HALF_ROW_HEIGHT = 15.0;
	private static final String LABEL_CSS = "quote-filter-panel-quote-price-filter-label";
	
	private final Label titleLabel;
	private final Label lowValueLabel = NodeUtil.addStyleClass( new Label( "From" ), LABEL_CSS );
	private final Label highValueLabel = NodeUtil.addStyleClass( new Label( "To" ), LABEL_CSS );
	private final NumericStepperInputField lowValueInputField = new SimpleNumericStepperInputField();
	private final NumericStepperInputField highValueInputField = new SimpleNumericStepperInputField();
	private final CheckBox noMaximumLimitCheckBox = new CheckBox( "No Maximum Limit" );
	
	public QuoteFieldRangeFilter( String title ) {
		titleLabel = new Label( title );
		
		lowValueInputField.setConverter( IntegerStringConverter.INSTANCE );
		lowValueInputField.setLeft( null );
		lowValueInputField.setRight( null );
		lowValueInputField.setAlignment( Pos.CENTER_RIGHT );
		
		highValueInputField.setConverter( IntegerStringConverter.INSTANCE );
		// The high field stays disabled while the box is ticked; because disable is bound, calling
		// setDisable on this field directly would throw.
		highValueInputField.disableProperty().bind( noMaximumLimitCheckBox.selectedProperty() );
		highValueInputField.setLeft( null );
		highValueInputField.setRight( null );
		highValueInputField.setAlignment( Pos.CENTER_RIGHT );
		
		getChildren().setAll( 
				titleLabel, 
				lowValueLabel, 
				highValueLabel, 
				lowValueInputField, 
				highValueInputField,
				noMaximumLimitCheckBox
		);
	}
	
	
	public NumericStepperInputField getLowValueInputField() {
		return lowValueInputField;
	}
	
	public NumericStepperInputField getHighValueInputField() {
		return highValueInputField;
	}
	
	public CheckBox getNoMaximumLimitCheckBox() {
		return noMaximumLimitCheckBox;
	}
	
	
	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create( this );
		
		double x = helper.contentX;
		double y = helper.contentY;
		
		// title label is always 30 pixels
		y = helper.topToBottom( titleLabel, y, 30.0 );
		
		// Splits the content width into two columns with a 10 pixel gap, e.g. width 210 gives 100
		// per column.
		double halfWidth = ( helper.contentWidth - 10 ) / 2.0;
		double startX = helper.contentX;
		
		// labels are half the row height
		x = helper.leftToRight( lowValueLabel, startX, y, halfWidth, HALF_ROW_HEIGHT ) + 10.0;
		helper.leftToRight( highValueLabel, x, y, halfWidth, HALF_ROW_HEIGHT );
		// leftToRight yields an x, so y is advanced by hand before the next row.
		y += HALF_ROW_HEIGHT;
		
		x = helper.leftToRight( lowValueInputField, startX, y, halfWidth, 30.0 ) + 10.0;
		helper.leftToRight( highValueInputField, x, y, halfWidth, 30.0 );
		y += 30.0;
		
		helper.topToBottom( noMaximumLimitCheckBox, y, 30.0 );
	}
}
