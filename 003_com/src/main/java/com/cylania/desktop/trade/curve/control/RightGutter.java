/*
 * Right-hand gutter column of the curve. It sets up the inherited chevron button to scroll the
 * curve right, disabled whenever the scroll helper reports it cannot shift further, and it
 * supplies right-side offscreen indicators and expiration cell views. The base GutterColumn
 * declares the button, the last-tick marker and the curveController field used here.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;

import javafx.beans.binding.Bindings;

import javax.inject.Inject;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import tasty.javafx.control.VerticalClippedCollectionPane;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.curve.OptionExpirationTuple;

public class RightGutter extends GutterColumn
{		
	/**
	 * Injectable through Dagger. The offscreen overlay is built from the controller's right-side
	 * indicator list before the superclass constructor receives it.
	 */
	@Inject
	public RightGutter(CurveController curveController, OrderEntryFocusManager orderEntryFocusManager)
	{
		super(new RightOffscreenIndicatorOverlay(curveController.getCurveOffscreenIndicatorsManager().rightIndicatorsProperty(), curveController, orderEntryFocusManager),
				curveController, orderEntryFocusManager);
		
		getStyleClass().add("trade-curve-gutter-right");

		this.iconButton.setIcon(GlyphHalflingIcon.CHEVRON_RIGHT);
		this.iconButton.setOnAction(e -> curveController.getScrollHelper().shiftRight());
		this.iconButton.disableProperty().bind(Bindings.not(curveController.getScrollHelper().canShiftRightProperty()));

		// Off-screen indicators
		this.offscreenRulerStockLastTick.visibleProperty().bind(curveController.getCurveOffscreenIndicatorsManager().lastTickOffRightProperty());
		// The last-tick marker is visible only while the last tick lies off the right edge, and it
		// is shifted 15 px left.
		this.offscreenRulerStockLastTick.setLayoutX(-15);
	}
	
	/*--------------------------------------------[ Expiration Views ]---------------------------------------------------*/
	
	@Override
	protected VerticalClippedCollectionPane<OptionExpirationTuple> createBuySideView()
	{
		// The buy side uses the Inverted pane variant and the sell side the plain one. Both create
		// a new RightGutterCell for each cell and ignore the factory's argument.
		return NodeUtil.addStyleClass(new VerticalClippedCollectionPane.Inverted<>(expirationView -> new RightGutterCell(curveController)), "trade-curve-gutter-expiration-view");
	}

	@Override
	protected VerticalClippedCollectionPane<OptionExpirationTuple> createSellSideView()
	{
		return NodeUtil.addStyleClass(new VerticalClippedCollectionPane<>(expirationView -> new RightGutterCell(curveController)), "trade-curve-gutter-expiration-view");
	}
}
