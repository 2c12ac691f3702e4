/*
 * Lays out the grid trading view's children for a narrow layout. The header is filled top-down
 * from the content origin: the symbol search and description share one row, and the quote pill
 * sits on its own row below. The order-entry controls are then stacked bottom-up from the bottom
 * of the content area. The chart and confirmation view get the band left between the two.
 * layoutChart does that split and is also called by GridTradingViewLayoutNormal.
 */
package tasty.desktop.trade.grid;

import static tasty.desktop.trade.grid.GridTradingViewLayoutNormal.SHORT_ROW_HEIGHT;
import static tasty.desktop.trade.grid.GridTradingViewLayoutNormal.SYMBOL_SEARCH_WIDTH;
import static tasty.desktop.trade.grid.GridTradingViewLayoutNormal.TALL_ROW_HEIGHT;

import com.cylania.javafx.util.InsetsHelper;

public class GridTradingViewLayoutCompact {
	public static void layoutChildren(GridTradingView view, InsetsHelper helper) {
		// Keeps 25 px clear to the right of the description label.
		double linkingGroupWidth = 25;
		final double uiGap = 5;
		double y = helper.contentY;
		double x = helper.contentX;//search field and description label in a row, quote pill on the row below
		x = helper.leftToRight(view.getSymbolSearchField(), x, y, SYMBOL_SEARCH_WIDTH, SHORT_ROW_HEIGHT);
		x += uiGap;
		helper.leftToRight(view.getDescriptionLabel(), x, y, helper.remainingWidthRight(x + linkingGroupWidth), SHORT_ROW_HEIGHT);
		// The header row is only SHORT_ROW_HEIGHT (25) tall, so stepping 30 leaves a 5 px gap
		// above the quote pill.
		y += 30;
		y = helper.topToBottom(view.getQuotePillView(), y, 30);
		// Everything above this point belongs to the header; the chart band starts here.
		double chartTop = y;
		
		double columnGap = 2;
		double columnWidth = (helper.contentWidth - columnGap)/2.0;
		double secondColumnX = helper.contentX + columnWidth + columnGap;
		double height = 30;
		double rowSpacing = 3;
		// From here y is a bottom edge. Each bottomToTop return, less a gap, becomes the bottom
		// for the next control up.
		y = helper.getBottomToTopStart();
		// With the action buttons hidden, y stays at the bottom start and the chart band reaches
		// the bottom of the content.
		if (view.actionButtons.isVisible()) {
			y = helper.bottomToTop(view.actionButtons, y, height)-uiGap;
			if(view.confirmationNotesView.isVisible()){
				double notesHeight = view.confirmationNotesView.computePrefHeight(helper.contentWidth);
				y = helper.bottomToTop(view.confirmationNotesView, y, notesHeight)-rowSpacing;
			}
			if (view.stopTriggerField.isVisible()) {
				y = helper.bottomToTop(view.stopTriggerField, y, TALL_ROW_HEIGHT)-uiGap;
			}
			y = helper.bottomToTop(view.limitPriceField, y, TALL_ROW_HEIGHT)-uiGap;
			// Buy/sell and quantity share one row, so its top is computed once; buy/sell is 80
			// wide and quantity takes the rest.
			y -= height;
			x = helper.leftToRight(view.buySellButton, helper.contentX, y, 80, height);
			helper.leftToRight(view.quantityField, x, y, helper.remainingWidthRight(x), height);
			y -= rowSpacing;
			y -= height;
			view.orderTypeChoiceBox.resizeRelocate(helper.contentX, y, columnWidth, height);
			view.priceOffsetChoiceBox.resizeRelocate(secondColumnX, y, columnWidth, height);
			y -= rowSpacing;
			// Reads the layoutY and height just set above, so it must run after those placements.
			// Example: buttons at layoutY 470, height 30, and the order type row at 300 give
			// 470+30-300+5 = 205.
			double buttonsHeight = view.actionButtons.getLayoutY() + view.actionButtons.getHeight() - view.orderTypeChoiceBox.getLayoutY() + uiGap;
			view.cryptoWarning.resizeRelocate(helper.contentX, y, helper.contentWidth, buttonsHeight);
			// rowSpacing/3 leaves a 1 px gap between these stacked labels.
			y = helper.bottomToTop(view.positionQuantityTitle, y, height)-(rowSpacing/3);
			y = helper.bottomToTop(view.deltaNetTitle, y, height)-(rowSpacing/3);
			// Clears the large style so the bid and ask labels render at normal size in this
			// layout.
			view.askLabel.pseudoClassStateChanged(GridTradingView.LARGE_PSEUDO, false);
			y = helper.bottomToTop(view.askLabel, y, height)-(rowSpacing/3);
			view.bidLabel.pseudoClassStateChanged(GridTradingView.LARGE_PSEUDO, false);
			y = helper.bottomToTop(view.bidLabel, y, height)-rowSpacing;
		}
		layoutChart(view, helper, chartTop, y);
	}

	/**
	 * Splits the band between chartTop and chartBottom into equal halves, with the confirmation
	 * view below the chart. If the confirmation view is hidden, or a half would be under 225 px,
	 * both the chart and the confirmation view get the whole band. Example: a 500 px band with
	 * confirmation visible gives 250 each; a 400 px band gives 200 per half, under 225, so both
	 * fill all 400.
	 */
	static void layoutChart(GridTradingView view, InsetsHelper helper, double chartTop, double chartBottom) {
		double chartAreaHeight = chartBottom - chartTop;
		double chartHeight = chartAreaHeight/2;
		if(!view.confirmationView.isVisible() || chartHeight < 225) {
			view.getChartContainer().resizeRelocate(helper.contentX, chartTop, helper.contentWidth, chartAreaHeight);
			helper.topToBottom(view.confirmationView, chartTop, chartAreaHeight);
		}else {
			double confirmationY = helper.bottomToTop(view.confirmationView, chartBottom, chartHeight);
			helper.bottomToTop(view.getChartContainer(), confirmationY, chartHeight);
		}
	}
}
