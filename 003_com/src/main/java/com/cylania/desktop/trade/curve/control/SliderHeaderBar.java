/*
 * Header bar for a curve slider that lays out three items in a row, each centred vertically.
 * Buy/sell text sits at the left, quantity text in the middle is wrapped to the remaining width,
 * and a type label sits against the right edge.
 */
package com.cylania.desktop.trade.curve.control;

import javafx.beans.property.StringProperty;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.NodeUtil;

public class SliderHeaderBar extends Region
{	
	/*----------------------------------------------------[ View Components ]--------------------------------------------------*/
	
	private final Text buySellText = NodeUtil.addStyleClass(new PlainText(), "order-entry-curve-slider-action-text");
	private final Text quantityText = NodeUtil.addStyleClass(new PlainText(), "order-entry-curve-slider-text", "order-entry-curve-slider-text-quantity");
	private final Label sliderTypeLabel = NodeUtil.addStyleClass(new Label(), "order-entry-curve-slider-type-label");
	
	public SliderHeaderBar()
	{
		getStyleClass().add("order-entry-curve-slider-header");
		// A quantity change can alter the wrapped height of the text, so layout is requested
		// again.
		quantityText.textProperty().addListener(e -> requestLayout());
		getChildren().addAll(buySellText, quantityText, sliderTypeLabel);
	}
	
	/*-----------------------------------------------[ Layout Children ]-------------------------------------------------------*/
	
	@Override
	protected void layoutChildren()
	{
		double w = getWidth();
		double h = getHeight();
		
		double rightPadding = 3;
		
		double buySellWidth = buySellText.prefWidth(-1);
		double buySellHeight = buySellText.prefHeight(-1);
		
		// Autosized first so its width and height are current before the middle area is computed.
		sliderTypeLabel.autosize();
		
		double quantityHeight = quantityText.prefHeight(-1);

		double sliderTypeWidth = sliderTypeLabel.getWidth();
		
		// Example: a width of 200 with buy/sell at 40 and the label at 50 leaves 200 - 40 - 50 - 3
		// - 3 = 104 px for the quantity text. That text starts at x 40, not after the padding.
		double quantityAreaWidth = w - buySellWidth - sliderTypeWidth - rightPadding - rightPadding;

		buySellText.resizeRelocate(rightPadding, (h - buySellHeight) / 2, buySellWidth, buySellHeight);
		
		quantityText.setWrappingWidth(quantityAreaWidth);
		quantityText.resizeRelocate(buySellWidth, (h - quantityHeight) / 2, quantityAreaWidth, quantityHeight);
		
		sliderTypeLabel.relocate(w - sliderTypeWidth - rightPadding, (h - sliderTypeLabel.getHeight()) / 2);
	}
	
	public void setBuySell(String buySell)
	{
		buySellText.setText(buySell);
	}
	
	/**
	 * Exposes the right-hand label's text.
	 */
	public StringProperty assetTypeProperty()
	{
		return sliderTypeLabel.textProperty();
	}
	
	public StringProperty quantityProperty()
	{
		return quantityText.textProperty();
	}
}
