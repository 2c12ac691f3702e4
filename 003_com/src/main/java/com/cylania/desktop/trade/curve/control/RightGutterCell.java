/*
 * Indexed cell in the right gutter that shows one option expiration. The days-to-expiration text
 * is set as the cell's graphic, and the implied volatility of the expiration's quote is fed
 * through an FxBoule adapter attached to this cell. updateItem swaps both sources as the cell is
 * reused, and a custom skin lays out the label text and graphic.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.trade.model.QuoteExpiration;

import javafx.scene.control.Labeled;
import javafx.scene.control.Skin;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.desktop.control.LabelTextLeftGraphicRightSkin;
import tasty.javafx.control.SimpleIndexedCell;
import tasty.ui.boule.UiQuoteExpiration;
import tasty.ui.orderentry.curve.OptionExpirationTuple;

public class RightGutterCell extends SimpleIndexedCell<OptionExpirationTuple>
{	
	/*---------------------------------------------------[ View Components ]----------------------------------------------------*/
	
	private final CurveController curveController;
	private final Text daysToExpirationText = new Text();
	/**
	 * Attached to this cell for the implied-volatility field; what it shows follows whichever
	 * QuoteExpiration is set as its source.
	 */
	private final FxBouleAdapter<QuoteExpiration, Labeled> implVolAdapter = FxBoule.labelNumeric(this, UiQuoteExpiration.IMPLIED_VOLATILITY);
	
	public RightGutterCell(CurveController curveController)
	{
		this.curveController = curveController;
		
		getStyleClass().addAll("trade-curve-gutter-cell", "trade-curve-gutter-cell-right");
		daysToExpirationText.getStyleClass().addAll("plain-text", "trade-curve-gutter-cell-days-to-exp");
		
		setGraphic(daysToExpirationText);
		daysToExpirationText.setTextAlignment(TextAlignment.LEFT);
		
		// The cell's own text is right-aligned, while the days text set as its graphic is
		// left-aligned.
		setTextAlignment(TextAlignment.RIGHT);
	}
	
	/*---------------------------------------------------[ Update Item ]-----------------------------------------------------*/

	@Override
	protected void updateItem(OptionExpirationTuple item, boolean empty)
	{
		// super.updateItem runs first so the cell's item and empty state are current. Null or
		// empty items clear both the days text and the adapter source, so a reused cell shows
		// nothing from its previous item.
		super.updateItem(item, empty);
		if(null != item && !empty)
		{
			daysToExpirationText.setText(item.getDaysToExpirationText());
			implVolAdapter.setSource(item.getQuoteExpiration());
		}
		else
		{
			daysToExpirationText.setText(null);
			implVolAdapter.setSource(null);
		}
	}
	
	/*-------------------------------------------------------[ Skin ]--------------------------------------------------------*/
	
	@Override
	protected Skin<?> createDefaultSkin()
	{
		return new LabelTextLeftGraphicRightSkin(this);
	}
	
	/**
	 * Returns the controller given at construction; nothing else in this class reads it.
	 */
	public CurveController getCurveController()
	{
		return curveController;
	}
}
