/*
 * Configures the gutter on the left side of the curve. It adds left-side offscreen indicators and
 * a left chevron that scrolls the curve left. Its last-tick marker is shown only when the
 * underlying's last tick lies off the left edge. Both halves produce LeftGutterCell rows.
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

public class LeftGutter extends GutterColumn {

	@Inject
	public LeftGutter(CurveController curveController, OrderEntryFocusManager orderEntryFocusManager) {
		// The overlay is fed the indicators manager's left-side list.
		super(new LeftOffscreenIndicatorOverlay(curveController.getCurveOffscreenIndicatorsManager().leftIndicatorsProperty(), curveController, orderEntryFocusManager), curveController, orderEntryFocusManager);

		getStyleClass().add("trade-curve-gutter-left");

		iconButton.setIcon(GlyphHalflingIcon.CHEVRON_LEFT);

		iconButton.setOnAction(event -> curveController.getScrollHelper().shiftLeft());
		// The button is disabled whenever the scroll helper reports it cannot shift left.
		iconButton.disableProperty().bind(Bindings.not(curveController.getScrollHelper().canShiftLeftProperty()));

		offscreenRulerStockLastTick.visibleProperty().bind(curveController.getCurveOffscreenIndicatorsManager().lastTickOffLeftProperty());

		// Keeps the marker 30 pixels in from the right edge, for example x 70 in a 100-pixel-wide
		// gutter, and tracks width changes.
		offscreenRulerStockLastTick.layoutXProperty().bind(widthProperty().add(-30));
	}

	@Override
	protected VerticalClippedCollectionPane<OptionExpirationTuple> createBuySideView() {
		// The upper half uses the Inverted pane variant and the lower half the plain one; each
		// factory ignores its argument and makes a new cell per call.
		return NodeUtil.addStyleClass(new VerticalClippedCollectionPane.Inverted<>(view -> new LeftGutterCell(curveController)), GUTTER_EXP_STYLE);
	}

	@Override
	protected VerticalClippedCollectionPane<OptionExpirationTuple> createSellSideView() {
		return NodeUtil.addStyleClass(new VerticalClippedCollectionPane<>(view -> new LeftGutterCell(curveController)), GUTTER_EXP_STYLE);
	}
}
