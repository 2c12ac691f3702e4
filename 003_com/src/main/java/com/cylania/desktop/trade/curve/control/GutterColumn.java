/*
 * Builds a side gutter of the curve display. Both halves list the controller's visible
 * expirations, and the ruler band holds an icon button. Overlays add offscreen indicators, an
 * underlying last-tick marker and two analysis titles. Subclasses set the button's icon and action
 * and the marker's horizontal position; this class binds data and places the overlays. The titles
 * follow the analysis manager's show flag, Greek mode and zone mode through bindings, so they
 * update without explicit calls.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;
import com.cylania.desktop.trade.curve.shape.OffscreenRulerStockLastTick;
import com.cylania.pricing.GreekEquationFactory;

import javafx.beans.binding.Bindings;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;

import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.curve.OptionExpirationTuple;

/**
 * Column representing a display gutter. Includes a marker for the underlying last tick and the offscreen indicator overlay.
 */
public abstract class GutterColumn extends GenericColumn<OptionExpirationTuple> {
	protected static final String GUTTER_EXP_STYLE = "trade-curve-gutter-expiration-view";
	public static final String CSS_CLASS = "trade-curve-gutter";

	protected final IconButton iconButton;
	protected final OffscreenIndicatorOverlay offscreenIndicatorOverlay;
	protected final OffscreenRulerStockLastTick offscreenRulerStockLastTick;
	protected Label theoGreekTitle;
	protected Label profitLossTitle;

	public GutterColumn(OffscreenIndicatorOverlay offscreenIndicatorOverlay, CurveController curveController, OrderEntryFocusManager orderEntryFocusManager) {
		super(curveController);

		iconButton = new IconButton();

		theoGreekTitle = NodeUtil.addStyleClass(new Label("DELTA THEO"), "trade-curve-gutter-theo-title");
		profitLossTitle = NodeUtil.addStyleClass(new Label(), "trade-curve-gutter-theo-title");

		getStyleClass().add(CSS_CLASS);

		// Both halves are bound to the same visible-expiration list, so the rows above and below
		// the ruler list the same expirations.
		buySideView.itemsProperty().bind(curveController.visibleExpirationsProperty());
		sellSideView.itemsProperty().bind(curveController.visibleExpirationsProperty());

		// With pick-on-bounds off, the views take mouse events only on their drawn content, not
		// across their whole empty rectangle.
		buySideView.setPickOnBounds(false);
		sellSideView.setPickOnBounds(false);

		// The ruler shows only the icon button as its graphic, never label text.
		rulerLabel.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		rulerLabel.setGraphic(iconButton);
		rulerLabel.getStyleClass().add("trade-curve-gutter-ruler-label");

		this.offscreenIndicatorOverlay = offscreenIndicatorOverlay;

		offscreenRulerStockLastTick = new OffscreenRulerStockLastTick(orderEntryFocusManager);

		offscreenRulerStockLastTick.quoteProperty().bind(curveController.getOrderEntryController().underlyingQuoteProperty());
		// Half the column height falls in the middle of the 30-pixel ruler band from
		// GenericColumn: at height 330 y is 165, inside the band from 150 to 180.
		offscreenRulerStockLastTick.layoutYProperty().bind(heightProperty().divide(2D));

		CurveAnalysisManager analysisManager = curveController.getAnalysisManager();

		// Unmanaged titles are left out of the region's own size calculations and are placed only
		// by layoutChildren below.
		theoGreekTitle.setManaged(false);
		theoGreekTitle.visibleProperty().bind(analysisManager.showAnalysisProperty());
		// This binding replaces the initial "DELTA THEO" text: a null Greek mode gives null text,
		// otherwise the text is the mode name plus " THEO".
		theoGreekTitle.textProperty().bind(Bindings.createStringBinding(() -> {
			final GreekEquationFactory theoGreekMode = analysisManager.getGraphicsState().getTheoGreekMode();
			return null == theoGreekMode ? null : theoGreekMode.name() + " THEO";
		}, analysisManager.getGraphicsState().theoGreekModeProperty()));

		profitLossTitle.setManaged(false);
		profitLossTitle.visibleProperty().bind(analysisManager.showAnalysisProperty());
		// THEO and AT_EXP map to their own labels; a null or any other zone mode leaves the title
		// empty.
		profitLossTitle.textProperty().bind(Bindings.createStringBinding(() -> {
			final CurveAnalysisState.ZoneMode zoneMode = analysisManager.getZoneMode();
			if (null == zoneMode) {
				return null;
			}

			switch (zoneMode) {
				case THEO:
					return "P/L THEO";

				case AT_EXP:
					return "P/L @ EXP";

				default:
					return null;
			}
		}, analysisManager.zoneModeProperty()));

		// These children are added after the views, so they draw on top of them.
		getChildren().addAll(offscreenIndicatorOverlay, offscreenRulerStockLastTick, profitLossTitle, theoGreekTitle);
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();

		InsetsHelper ih = InsetsHelper.create(this);

		// The three bands use the full width and height, but the overlays are placed inside the
		// region's insets.
		offscreenIndicatorOverlay.resizeRelocate(ih.contentX, ih.contentY, ih.contentWidth, ih.contentHeight);

		// The P/L title takes the top 30 pixels of the content area and the Greek title takes the
		// bottom 30.
		profitLossTitle.resizeRelocate( ih.contentX, ih.contentY, ih.contentWidth, 30);
		theoGreekTitle.resizeRelocate( ih.contentX, ih.contentY + ih.contentHeight - 30, ih.contentWidth, 30);

	}
}
