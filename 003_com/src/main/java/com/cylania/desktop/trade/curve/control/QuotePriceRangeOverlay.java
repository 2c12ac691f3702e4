/*
 * Draws a horizontal band on the curve that covers the current quote price range. Whenever the
 * controller's quote price range state changes, the overlay converts the range's low and high
 * prices to pixel offsets on the strike ruler and sets its width to their difference. Its price
 * position is the low price with left alignment, so its left edge is meant to sit at the low price
 * when it is placed.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.QuotePriceRange;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.geometry.HPos;
import javafx.scene.layout.Region;

import tasty.ui.orderentry.curve.CurveQuotePriceRangeState;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;

public class QuotePriceRangeOverlay extends Region implements CurvePricePositionable
{
	/*--------------------------------------------------[ Price Position ]-----------------------------------------------------*/

	private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");
	private final CurveController curveController;
	private double overlayWidth;
	
	public QuotePriceRangeOverlay(CurveController curveController)
	{
		// Not laid out by its parent, so the width set in updateView is the size it keeps.
		setManaged(false);
		getStyleClass().add("trade-curve-quote-price-range-overlay");
		this.curveController = curveController;
		// Within this class only this observer calls updateView, so a change to the ruler range or
		// the visible width alone does not resize the band.
		curveController.getCurveQuotePriceRangeState().addObserver(CurveQuotePriceRangeState.Property.quotePriceRange, e -> updateView());
		// Fixed 30-pixel height shifted up by 15, so the band is centred vertically on the y
		// coordinate it is placed at.
		setHeight(30.0);
		setTranslateY(-15);
	}
	
	/*-------------------------------------------------[ Update View ]-------------------------------------------------------*/
	
	protected void updateView()
	{
		final QuotePriceRange quotePriceRange = curveController.getCurveQuotePriceRangeState().getQuotePriceRange();
		// With no range or no ruler the band collapses to zero width; the mode pseudo-class and
		// price position are left as they were.
		if(null == quotePriceRange)
		{
			setWidth(0.0);
			return;
		}
		
		final StrikeRulerRange strikeRulerRange = curveController.getStrikeRulerRange();
		if(null == strikeRulerRange)
		{
			setWidth(0.0);
			return;
		}
		
		EnumPseudo.PRICE_RANGE_OVERLAY_MODE.clearAndSet(this, quotePriceRange.getMode());

		// Example: if the low price maps to 120 px and the high price to 180 px, the band is 60 px
		// wide and its price position is the low price.
		double curveWidth = curveController.getVisibleWidth();

		double lowerX = strikeRulerRange.priceToPixelOffset(quotePriceRange.getLow(), curveWidth);
		double highX = strikeRulerRange.priceToPixelOffset(quotePriceRange.getHigh(), curveWidth);
		
		overlayWidth = highX - lowerX;
		
		setPricePosition(quotePriceRange.getLow());
		setWidth(overlayWidth);
	}

	/*--------------------------------------[ Price Position Implementation ]------------------------------------------------*/
	
	@Override
	public double getPricePosition()
	{
		return pricePosition.get();
	}

	@Override
	public ReadOnlyDoubleProperty pricePositionProperty()
	{
		return pricePosition;
	}
	
	public void setPricePosition(double pricePosition)
	{
		this.pricePosition.set(pricePosition);
	}

	/*---------------------------------------[ Price Position Delegates ]---------------------------------------------------*/

	@Override
	public double getViewWidth()
	{
		return overlayWidth;
	}

	@Override
	public HPos getPricePositionAlignment()
	{
		return HPos.LEFT;
	}
}
