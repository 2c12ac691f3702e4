/*
 * Lays out the grid trading view's children inside the insets helper's content box in two passes:
 * a top strip filled left to right, then a stack of order-entry rows filled upward from the
 * bottom, with the chart given the gap between them. The top strip sets the chart's top edge, and
 * the bottom stack, built only while the action buttons are visible, sets its bottom edge. Later
 * positions are computed from earlier ones, so the order of calls inside layoutChildren matters.
 */
package tasty.desktop.trade.grid;

import com.cylania.javafx.util.InsetsHelper;

public class GridTradingViewLayoutNormal {
	public static final double SHORT_ROW_HEIGHT = 25.0;
	public static final double SYMBOL_SEARCH_WIDTH = 90.0;

	/**
	 * Height of the stop and limit price row, taller than the 30px rows around it.
	 */
	static final double TALL_ROW_HEIGHT = 45.0;
	public static final int QUOTE_PILL_WIDTH = 175;
	public static final int MIN_DESC_WIDTH = 140;

	public static void layoutChildren(GridTradingView gridTradingView, InsetsHelper helper) {
		//region Top stuff
		var symbolSearchField = gridTradingView.getSymbolSearchField();

		var topRowY = helper.contentY;
		var leftToRightStart = helper.contentX;
		var availableWidthForSymbolSearchFields = 90.0;
		var symbolSearchFieldWidth = availableWidthForSymbolSearchFields;
		var x = helper.leftToRight(
				symbolSearchField,
				leftToRightStart,
				topRowY,
				symbolSearchFieldWidth,
				SHORT_ROW_HEIGHT
		) + 5;

		// Reserves the quote pill's 175px plus 25px before measuring what is left for the
		// description; if the content ends 400px right of x, the label is offered 200px, which
		// beats MIN_DESC_WIDTH, so both stay on one row.
		var availableWidthForDescriptionLabel = helper.remainingWidthRight(x + QUOTE_PILL_WIDTH + 25);
		if (availableWidthForDescriptionLabel > MIN_DESC_WIDTH) {
			//Horizontal layout for description and QuotePill
            x = helper.leftToRight(
                    gridTradingView.getDescriptionLabel(),
                    x,
                    topRowY,
                    availableWidthForDescriptionLabel,
                    SHORT_ROW_HEIGHT
            );

			helper.leftToRight(
					gridTradingView.getQuotePillView(),
					x,
					topRowY,
					QUOTE_PILL_WIDTH,
					SHORT_ROW_HEIGHT + 5
			);
		} else {
			//Vertical layout for description and QuotePill
			gridTradingView.getDescriptionLabel().resizeRelocate(
					x,
					topRowY,
					helper.remainingWidthRight(x + 25),
					SHORT_ROW_HEIGHT
			);

			// The quote pill drops to a second row that spans the full content width, so
			// everything below, including the chart's top edge, moves down 30px.
			topRowY += SHORT_ROW_HEIGHT + 5;
			gridTradingView.getQuotePillView().resizeRelocate(
					helper.contentX,
					topRowY,
					helper.contentWidth,
					SHORT_ROW_HEIGHT + 5
			);
		}

		// Top edge for the chart, one 30px step below the last top row: with contentY 0 this is 30
		// in the one-row case and 60 in the two-row case.
		var maxCenteredYControlsY = topRowY + SHORT_ROW_HEIGHT + 5;
		//endregion

		var centeredYControlsY = maxCenteredYControlsY;
		var centeredGridX = helper.contentX;
		// Two equal columns with a 2px gutter: a content width of 302 gives halfWidth 150 and a
		// right column starting at contentX + 152.
		var halfWidth = (helper.contentWidth - 2) / 2;

		var centeredRightControlsX = centeredGridX + halfWidth + 2;


		//region Bottom stuff
		var bottom = helper.getBottomToTopStart();

		if (gridTradingView.actionButtons.isVisible()) {
			var buySellButtonHeight = 30;
			bottom = helper.bottomToTop(gridTradingView.actionButtons, bottom, buySellButtonHeight) - 5; //5px padding between button and price

			if (gridTradingView.confirmationNotesView.isVisible()) {
				var prefHeight = gridTradingView.confirmationNotesView.computePrefHeight(helper.contentWidth);
				//3px between buy/sell button and confirmation notes
				bottom = helper.bottomToTop(gridTradingView.confirmationNotesView, bottom, prefHeight) - 3;
			}

			var controlHeight = TALL_ROW_HEIGHT;
			// From here each row subtracts its height plus padding: 45 for prices, 35 for order
			// entry, 33 for titles, 31 for bid/ask and 3 spare, 147px in all above the buttons and
			// notes.
			bottom = bottom-controlHeight;
			if (gridTradingView.stopTriggerField.isVisible()) {
				// Left side is stop trigger price
				gridTradingView.stopTriggerField.resizeRelocate(
						helper.contentX,
						bottom,
						halfWidth,
						controlHeight
				);

				// Right side is limit price
				gridTradingView.limitPriceField.resizeRelocate(
						centeredRightControlsX,
						bottom,
						halfWidth,
						controlHeight
				);
			} else {
				// No stop field -- limit price takes the full width
				gridTradingView.limitPriceField.resizeRelocate(
						helper.contentX,
						bottom,
						helper.contentWidth,
						controlHeight
				);
			}

			bottom -= 30 + 5; //Order entry row height plus padding above the limit price fields

			// The left half holds two choice boxes with a 2px gap, so halfWidth 150 gives each
			// 74px.
			var orderTypeChoiceBoxWidth = (halfWidth - 2) / 2;

			var orderTypeX = helper.contentX;
			helper.leftToRight(
					gridTradingView.orderTypeChoiceBox,
					orderTypeX,
					bottom,
					orderTypeChoiceBoxWidth,
					30
			);


			x = helper.contentX + orderTypeChoiceBoxWidth + 2;
			helper.leftToRight(
					gridTradingView.priceOffsetChoiceBox,
					x,
					bottom,
					orderTypeChoiceBoxWidth,
					30
			);

			x = helper.leftToRight(
					gridTradingView.buySellButton,
					centeredRightControlsX,
					bottom,
					80,
					30
			);
			helper.leftToRight(
					gridTradingView.quantityField,
					x,
					bottom,
					helper.remainingWidthRight(x),
					30
			);

			var cryptoWarningY = bottom;
			var b = gridTradingView.actionButtons;
			// Reads back positions and sizes set earlier in this same pass, so the overlay spans
			// from the top of the order-type row to the bottom of the action buttons; moving this
			// above those resizeRelocate calls would measure stale values.
			double cryptoWarningHeight = (b.getLayoutY() + b.getHeight() - gridTradingView.orderTypeChoiceBox.getLayoutY());
			gridTradingView.cryptoWarning.resizeRelocate(helper.contentX, cryptoWarningY, helper.contentWidth, cryptoWarningHeight);

			bottom -= 33;
            gridTradingView.deltaNetTitle.resizeRelocate(
                    centeredGridX,
                    bottom,
                    halfWidth,
                    30
            );

			gridTradingView.positionQuantityTitle.resizeRelocate(
					centeredRightControlsX,
					bottom,
					halfWidth,
					30
			);

			// Reset the large pseudo class on the bid/ask labels
			bottom-=31;
            gridTradingView.bidLabel.pseudoClassStateChanged(GridTradingView.LARGE_PSEUDO, false);
			gridTradingView.bidLabel.resizeRelocate(
                    centeredGridX,
                    bottom,
                    halfWidth,
                    30
            );
			gridTradingView.askLabel.pseudoClassStateChanged(GridTradingView.LARGE_PSEUDO, false);
			gridTradingView.askLabel.resizeRelocate(
                    centeredRightControlsX,
                    bottom,
                    halfWidth,
                    30
            );

			bottom -= 3; //Some padding between centered-y labels, and whatever is above it
		}
		// When the action buttons are hidden, bottom still holds its starting value, so the chart
		// runs from the top strip to the bottom of the content box.
		GridTradingViewLayoutCompact.layoutChart(gridTradingView, helper, centeredYControlsY, bottom);
		//endregion
	}
}
