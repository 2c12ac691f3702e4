package tasty.desktop.trade.grid;

import com.cylania.javafx.util.InsetsHelper;

/**
 * Single-column layout: header rows on top, order controls stacked upward from the bottom, chart
 * in the space between.
 */
public class GridTradingViewLayoutCompact {
    public static void layoutChildren(GridTradingView view, InsetsHelper helper) {
        // symbol search and description on the top row
        double topY = helper.contentY;
        // Search box is 90 wide; the description fills the rest minus 25 of spare width.
        double x = helper.leftToRight(view.getSymbolSearchField(), helper.contentX, topY, 90, 25) + 5;
        helper.leftToRight(view.getDescriptionLabel(), x, topY, helper.remainingWidthRight(x + 25), 25);
        topY += 30;

        // full width quote pill
        topY = helper.topToBottom(view.getQuotePillView(), topY, 30);

        // layout order from bottom to top
        double bottomY = helper.getBottomToTopStart();
        // Order controls take space only while action buttons show; otherwise the chart gets
        // everything below the pill.
        if (view.actionButtons.isVisible()) {
            double halfWidth = (helper.contentWidth - 2) / 2;
            double halfX = helper.contentX + halfWidth + 2;

            // action buttons full width
            bottomY = helper.bottomToTop(view.actionButtons, bottomY, 30) - 5;

            // confirmation notes full width
            if (view.confirmationNotesView.isVisible()) {
                bottomY = helper.bottomToTop(
                        view.confirmationNotesView,
                        bottomY,
                        view.confirmationNotesView.computePrefHeight(helper.contentWidth)) - 3;
            }

            // stop trigger + limit price full width
            if (view.stopTriggerField.isVisible()) {
                bottomY = helper.bottomToTop(view.stopTriggerField, bottomY, 45) - 5;
            }
            bottomY = helper.bottomToTop(view.limitPriceField, bottomY, 45) - 5;

            // Reserves the 30-high row for the buy/sell button and quantity field.
            bottomY -= 30;

            // qty
            x = helper.leftToRight(view.buySellButton, helper.contentX, bottomY, 80, 30);
            helper.leftToRight(view.quantityField, x, bottomY, helper.remainingWidthRight(x), 30);
            // The button is 80 wide and the quantity field takes the remaining width of the row.
            bottomY -= 3;

            // order type and price offset choice boxes side by side
            bottomY -= 30;
            view.orderTypeChoiceBox.resizeRelocate(helper.contentX, bottomY, halfWidth, 30);
            view.priceOffsetChoiceBox.resizeRelocate(halfX, bottomY, halfWidth, 30);
            // Choice boxes split the width in half with a 2 gap: at width 302 each is 150.
            bottomY -= 3;

            // position to the same place as orderTypeCB, but cover the others
            double warningHeight = view.actionButtons.getLayoutY()
                    + view.actionButtons.getHeight()
                    - view.orderTypeChoiceBox.getLayoutY()
                    + 5;  // 5 for padding
            // Spans from the choice box row down through the action buttons plus 5, so it hides
            // the order controls; it reads the buttons' layout from this pass, so they must be
            // placed first.
            view.cryptoWarning.resizeRelocate(helper.contentX, bottomY, helper.contentWidth, warningHeight);

            // rest is slightly smaller, so add 1x padding above
            bottomY = helper.bottomToTop(view.positionQuantityTitle, bottomY, 30) - 1;
            bottomY = helper.bottomToTop(view.deltaNetTitle, bottomY, 30) - 1;

            // bid/ask
            view.askLabel.pseudoClassStateChanged(GridTradingView.LARGE_PSEUDO, false);
            bottomY = helper.bottomToTop(view.askLabel, bottomY, 30) - 1;
            view.bidLabel.pseudoClassStateChanged(GridTradingView.LARGE_PSEUDO, false);
            bottomY = helper.bottomToTop(view.bidLabel, bottomY, 30) - 3;
        }

        // Chart and confirmation view share what lies between topY and bottomY.
        layoutChart(view, helper, topY, bottomY);
    }

    /**
     * Splits the space in half with the confirmation view below only when each half is at least
     * MIN_CHART_HEIGHT; e.g. 500 gives two 250 halves, 400 gives the chart all 400 and the
     * confirmation view overlays it from the top.
     */
    static void layoutChart(GridTradingView view, InsetsHelper helper, double topY, double bottomY) {
        // take up remaining space for chart
        final double remainingHeight = bottomY - topY;
        final double halfRemainingHeight = remainingHeight / 2;

        // try to share space with confirmation view, if it fits
        if (view.confirmationView.isVisible()
                && !(halfRemainingHeight < GridTradingView.MIN_CHART_HEIGHT)) {

            // confirmation view at the bottom
            bottomY = helper.bottomToTop(view.confirmationView, bottomY, halfRemainingHeight);

            // chart above it
            helper.bottomToTop(view.getChartContainer(), bottomY, halfRemainingHeight);
        } else {
            view.getChartContainer().resizeRelocate(
                    helper.contentX,
                    topY,
                    helper.contentWidth,
                    remainingHeight);
            // Confirmation view is placed over the chart area; children added later paint above
            // it.
            helper.topToBottom(view.confirmationView, topY, remainingHeight);
        }
    }
}
