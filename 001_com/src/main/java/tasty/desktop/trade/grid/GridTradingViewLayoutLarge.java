/*
 * Lays out the view for wide content. The top row holds the symbol search, the description and a
 * 175-wide quote pill. While the action buttons are visible, the order controls stack
 * bottom-to-top in the right half and the large bid/ask labels fill the same height in the left
 * half. The remaining height goes to the chart and confirmation view through the compact layout's
 * shared layoutChart.
 */
package tasty.desktop.trade.grid;

import com.cylania.javafx.util.InsetsHelper;

public class GridTradingViewLayoutLarge {
    public static void layoutChildren(GridTradingView view, InsetsHelper helper) {
        // symbol search, description and quote pill on the top row
        double topY = helper.contentY;
        // Each leftToRight call returns the right edge it reached, so adding 5 leaves a 5-pixel
        // gap before the next node.
        double x = helper.leftToRight(view.getSymbolSearchField(), helper.contentX, topY, 90, 25) + 5;
        x = helper.leftToRight(
                view.getDescriptionLabel(),
                x,
                topY,
                helper.remainingWidthRight(x + 175 + 30),  // leave space for quote pill and padding
                25);
        helper.leftToRight(view.getQuotePillView(), x, topY, 175, 30);
        topY += 30;

        // Splits the content into two halves with a 2-pixel gap; a content width of 1000 gives
        // halfWidth 499 and halfX at contentX + 501.
        final double halfWidth = (helper.contentWidth - 2) / 2;
        final double halfX = helper.contentX + halfWidth + 2;

        // layout order from bottom to top
        double bottomY = helper.getBottomToTopStart();
        if (view.actionButtons.isVisible()) {
            // Each bottomToTop call returns the new top edge; subtracting 5 leaves a gap above the
            // action buttons.
            bottomY = helper.bottomToTop(view.actionButtons, halfX, bottomY, halfWidth, 30) - 5;

            // place confirmation notes above action buttons
            if (view.confirmationNotesView.isVisible()) {
                // The notes take their preferred height at the half width, so longer notes push
                // every control above them higher.
                bottomY = helper.bottomToTop(
                        view.confirmationNotesView,
                        halfX,
                        bottomY,
                        halfWidth,
                        view.confirmationNotesView.computePrefHeight(halfWidth)) - 3;
            }

            // order controls above confirmation notes
            bottomY -= 45;
            // With the stop trigger shown, the two price fields split the half, each 248.5 wide
            // when halfWidth is 499, with the stop trigger on the left.
            if (view.stopTriggerField.isVisible()) {
                x = helper.leftToRight(view.stopTriggerField, halfX, bottomY, (halfWidth - 2) / 2, 45) + 2;
                helper.leftToRight(view.limitPriceField, x, bottomY, (halfWidth - 2) / 2, 45);
            } else {
                helper.leftToRight(view.limitPriceField, halfX, bottomY, halfWidth, 45);
            }

            // remaining controls on one row
            bottomY -= 35;
            // For halfWidth 499 this row holds order type 123.25, offset 123.25, buy/sell 80 and
            // quantity 168.5, with two 2-pixel gaps, which together fill exactly 499.
            x = helper.leftToRight(view.orderTypeChoiceBox,
                    halfX,
                    bottomY,
                    ((halfWidth - 2) / 2 - 2) / 2,
                    30) + 2;
            x = helper.leftToRight(view.priceOffsetChoiceBox,
                    x,
                    bottomY,
                    ((halfWidth - 2) / 2 - 2) / 2,
                    30) + 2;
            x = helper.leftToRight(view.buySellButton,
                    x,
                    bottomY,
                    80,
                    30);
            helper.leftToRight(view.quantityField,
                    x,
                    bottomY,
                    (halfWidth - 2) / 2 - 80,
                    30);

            // position to the same place as orderTypeCB, but cover the others
            double warningHeight = view.actionButtons.getLayoutY()
                    + view.actionButtons.getHeight()
                    - view.orderTypeChoiceBox.getLayoutY();
            // The overlay starts at the order-type row and reaches the action buttons' bottom
            // edge, so it covers every order control in the right half.
            view.cryptoWarning.resizeRelocate(halfX, bottomY, halfWidth, warningHeight);

            // net delta and position labels together on one row
            bottomY -= 32;
            // Net delta and position each take half of the right half on a single row.
            x = helper.leftToRight(
                    view.deltaNetTitle,
                    halfX,
                    bottomY,
                    (halfWidth - 2) / 2,
                    30) + 2;
            helper.leftToRight(
                    view.positionQuantityTitle,
                    x,
                    bottomY,
                    (halfWidth - 2) / 2,
                    30);

            // The height runs from the layout's bottom start up to the current top of the
            // right-hand stack, so bid and ask in the left half match the full height of the
            // controls.
            final double bidAskHeight = helper.getBottomToTopStart() - bottomY;

            // bid / ask labels are large
            view.bidLabel.pseudoClassStateChanged(GridTradingView.LARGE_PSEUDO, true);
            x = helper.leftToRight(view.bidLabel, helper.contentX, bottomY, (halfWidth - 2) / 2, bidAskHeight) + 2;
            view.askLabel.pseudoClassStateChanged(GridTradingView.LARGE_PSEUDO, true);
            helper.leftToRight(view.askLabel, x, bottomY, (halfWidth - 2) / 2, bidAskHeight);
            bottomY -= 3;
        }

        // If half the remaining height is at least MIN_CHART_HEIGHT, for example 500 remaining,
        // giving 250, the confirmation view and chart split it; with 400 remaining, giving 200,
        // the chart fills all of it and the confirmation view is placed over the same area.
        GridTradingViewLayoutCompact.layoutChart(view, helper, topY, bottomY);
    }
}
