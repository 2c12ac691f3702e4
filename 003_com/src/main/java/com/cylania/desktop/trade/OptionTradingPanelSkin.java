/*
 * Skin for the option trading view that creates a TradePanelBehavior for the control, disposes of
 * it together with the skin, and fixes the minimum size at 60 wide by 30 high.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.curve.CurveController;

import javafx.scene.control.SkinBase;

public class OptionTradingPanelSkin extends SkinBase<OptionTradingView> {

	private final TradePanelBehavior behavior;

	OptionTradingPanelSkin(OptionTradingView control, OrderEntryController orderEntryController, CurveController curveController) {
		super(control);
		behavior = new TradePanelBehavior(control, orderEntryController, curveController);
	}

	@Override
	public void dispose() {
		super.dispose();
		// The behavior lasts exactly as long as this skin and is released with it.
		behavior.dispose();
	}

	@Override
	protected double computeMinWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
		return 60;
	}

	@Override
	protected double computeMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
		return 30;
	}

}
