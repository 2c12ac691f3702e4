/*
 * Lays out the grid trading view's children for wider areas, and holds the size constants that the
 * compact layout imports. The header row holds the search field, the description and the quote
 * pill when the description would be wider than MIN_DESC_WIDTH. Otherwise the pill drops to its
 * own full-width row. The order-entry rows are stacked bottom-up and paired into two columns. The
 * band left over goes to GridTradingViewLayoutCompact.layoutChart.
 */
package tasty.desktop.trade.grid;

import com.cylania.javafx.util.InsetsHelper;

public class GridTradingViewLayoutNormal {
	public static final int MIN_DESC_WIDTH = 140;
	static final double TALL_ROW_HEIGHT = 45.0;
	public static final double SYMBOL_SEARCH_WIDTH = 90;
	public static final double LINKING_GROUP_WIDTH = 30;
	public static final double SHORT_ROW_HEIGHT = 25;
	public static final int QUOTE_PILL_WIDTH = 175;
	
	public static void layoutChildren(GridTradingView view, InsetsHelper helper) {
		final double uiGap = 5;
		double y = helper.contentY;
		double x = helper.contentX;//search field, description label and quote pill in a row
		x = helper.leftToRight(view.getSymbolSearchField(), x, y, SYMBOL_SEARCH_WIDTH, SHORT_ROW_HEIGHT);
		x += uiGap;
		//if the description label gets more than the minimum width, the quote pill shares its row
		//otherwise the quote pill moves to its own full-width row below
		double descLabelWidth = helper.remainingWidthRight(x + QUOTE_PILL_WIDTH + 25);
		// Example: with 205 px left after reserving room for the pill (175) and a 25 px margin,
		// 205 > 140 keeps the pill in this row. At 140 or less the pill moves down.
		if(descLabelWidth > MIN_DESC_WIDTH) {
			x = helper.leftToRight(view.getDescriptionLabel(), x, y, descLabelWidth, SHORT_ROW_HEIGHT);
			helper.leftToRight(view.getQuotePillView(), x, y, QUOTE_PILL_WIDTH, 30);
		}else {
			view.getDescriptionLabel().resizeRelocate(x, y, helper.remainingWidthRight(x+25), SHORT_ROW_HEIGHT);
			// Only the fallback branch adds this extra row; both branches then step 30 more below.
			y += 30;
			view.getQuotePillView().resizeRelocate(helper.contentX, y, helper.contentWidth, 30);
		}
			
		y += 30;
		
		double columnGap = 2;
		double columnWidth = (helper.contentWidth - columnGap)/2.0;
		double secondColumnX = helper.contentX + columnWidth + columnGap;
		
		double rowSpacing = 3;
		double chartTop = y;
		y = helper.getBottomToTopStart();
		if (view.actionButtons.isVisible()) {
			y = helper.bottomToTop(view.actionButtons, y, 30)-uiGap;
			
			if(view.confirmationNotesView.isVisible()){
				double notesHeight = view.confirmationNotesView.computePrefHeight(helper.contentWidth);
				y = helper.bottomToTop(view.confirmationNotesView, y, notesHeight)-rowSpacing;
			}
			// The price row holds stop trigger and limit price side by side when the stop is
			// visible; otherwise limit price takes the full width.
			y -= TALL_ROW_HEIGHT;
			if (view.stopTriggerField.isVisible()) {
				view.stopTriggerField.resizeRelocate(helper.contentX, y, columnWidth, TALL_ROW_HEIGHT);
				view.limitPriceField.resizeRelocate(secondColumnX, y, columnWidth, TALL_ROW_HEIGHT);
			} else {
				view.limitPriceField.resizeRelocate(helper.contentX, y, helper.contentWidth, TALL_ROW_HEIGHT);
			}
			y -= uiGap;//space between price inputs and buttons
			y -= 30;
			// The first column is halved again for order type and price offset; buy/sell and
			// quantity occupy the second column. Example: contentWidth 402 gives columnWidth 200
			// and orderTypeWidth 99.
			double orderTypeWidth = (columnWidth-columnGap)/2.0;
			double orderTypeSecondColumnX = helper.contentX + orderTypeWidth + columnGap;
			helper.leftToRight(view.orderTypeChoiceBox, helper.contentX, y, orderTypeWidth, 30);
			helper.leftToRight(view.priceOffsetChoiceBox, orderTypeSecondColumnX, y, orderTypeWidth, 30);
			x = helper.leftToRight(view.buySellButton, secondColumnX, y, 80, 30);
			helper.leftToRight(view.quantityField, x, y, helper.remainingWidthRight(x), 30);
			
			// Spans from the order type row's top to the action buttons' bottom, using positions
			// set above, so the crypto warning overlays that whole block.
			double buttonsHeight = view.actionButtons.getLayoutY() + view.actionButtons.getHeight() - view.orderTypeChoiceBox.getLayoutY();
			view.cryptoWarning.resizeRelocate(helper.contentX, y, helper.contentWidth, buttonsHeight);
			// Moves up one 30 px row plus spacing for the delta and position titles.
			y -= 30 + rowSpacing;
			view.deltaNetTitle.resizeRelocate(helper.contentX, y, columnWidth, 30);
			view.positionQuantityTitle.resizeRelocate(secondColumnX, y, columnWidth, 30);
			// Moves up 30 for the row plus a 1 px gap before the bid and ask labels.
			y -= 31;
			view.bidLabel.pseudoClassStateChanged(GridTradingView.LARGE_PSEUDO, false);
			view.bidLabel.resizeRelocate(helper.contentX, y, columnWidth, 30);
			view.askLabel.pseudoClassStateChanged(GridTradingView.LARGE_PSEUDO, false);
			view.askLabel.resizeRelocate(secondColumnX, y, columnWidth, 30);
			y -= rowSpacing;
		}
		
		// Same chart and confirmation split as the compact layout, over the band between the
		// header and the last row placed.
		GridTradingViewLayoutCompact.layoutChart(view, helper, chartTop, y);
	}
}
