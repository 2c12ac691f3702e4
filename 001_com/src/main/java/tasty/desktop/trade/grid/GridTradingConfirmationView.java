/*
 * Lays out the grid-trading order confirmation inherited from
 * SingleUnderlyingOrderConfirmationView. The title, account selector, optional quote line,
 * quantity, order type and time in force are stacked from the top. The cost rows are packed from
 * the bottom into four, three or two 30-pixel rows, depending on how many fit in the height left
 * over.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.account.control.AccountComboBox;

import javax.inject.Provider;

import tasty.desktop.trade.SingleUnderlyingOrderConfirmationView;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.GridTradingManager;

public class GridTradingConfirmationView extends SingleUnderlyingOrderConfirmationView {

    public static final String CSS_CLASS = "grid-trading-confirmation";

    private static final int PADDING = 2;

    public GridTradingConfirmationView(GridTradingManager gridTradingManager, Provider<AccountComboBox> accountComboBoxProvider, Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider) {
        super(gridTradingManager, accountComboBoxProvider, gridAccountSelectorCellProvider);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        // Splits the content into two columns with a 4-pixel gap; with a 400-pixel content width
        // each column is 198 wide and the right one starts at contentX + 202.
        double halfWidth = helper.contentWidth / 2 - PADDING;
        double halfX = helper.contentX + halfWidth + PADDING * 2;

        double y = helper.contentY;
        y = helper.topToBottom(confirmTitle, y);

        y = helper.topToBottom(accountSelector, y);

        // NBBO
        y = layoutNbbo(helper, y, halfX, halfWidth);

        if (quantityTitle.isVisible()) {
            y = helper.topToBottom(quantityTitle, y);
        }
        y = helper.topToBottom(orderTypeTitle, y);
        y = helper.topToBottom(timeInForceTitle, y);
        layoutBottom(helper, y, halfX, halfWidth);
    }

    private double layoutNbbo(InsetsHelper helper, double y, double halfX, double halfWidth) {
        // With no quote the row is skipped and y is returned unchanged.
        if (null == nbboQuote.get()) {
            return y;
        }
        // Below 360 pixels the last price gets a third of the width and bid/ask gets the rest; at
        // 300 pixels the last price is 98 wide and bid/ask starts at contentX + 102.
        if (helper.getContentWidth() < 360) {
            double thirdWidth = helper.contentWidth / 3 - PADDING;
            double thirdX = helper.contentX + thirdWidth + PADDING * 2;
            nbboLast.resizeRelocate(helper.contentX, y, thirdWidth, 30);
            nbboBidAsk.resizeRelocate(thirdX, y, helper.contentWidth - thirdWidth, 30);
        } else {
            nbboLast.resizeRelocate(helper.contentX, y, halfWidth, 30);
            nbboBidAsk.resizeRelocate(halfX, y, halfWidth, 30);
        }
        y += 30;
        return y;
    }

    private void layoutBottom(InsetsHelper helper, double y, double halfX, double halfWidth) {
        double bottomY = helper.getBottomToTopStart();
        // Counts the 30-pixel rows, including any fraction, left below the stacked top section;
        // 100 pixels gives 3.33, which picks the three-row layout.
        double rows = helper.remainingHeightBottom(y) / 30;
        if (rows >= 4) { // show all 4 rows of info
            layoutLarge(bottomY, helper, halfX, halfWidth);
        } else if (rows >= 3) { // show 3 rows
            layoutMedium(bottomY, helper, halfX, halfWidth);
        } else { // squeeze everything into 2 rows
            layoutSmall(bottomY, helper, halfX, halfWidth);
        }
    }

    /**
     * Four rows, from the bottom up: total cost alone, then commissions beside fees, then
     * bpEffectTitle and tradeCostTitle, each on its own row.
     */
    private void layoutLarge(double bottomY, InsetsHelper helper, double halfX, double halfWidth) {
        bottomY = helper.bottomToTop(totalCostTitle, bottomY, 30);
        // Moves up one row first, because resizeRelocate takes the row's top edge.
        bottomY -= 30;
        commissionsTitle.resizeRelocate(helper.contentX, bottomY, halfWidth, 30);
        feesTitle.resizeRelocate(halfX, bottomY, halfWidth, 30);
        bottomY = helper.bottomToTop(bpEffectTitle, bottomY, 30);
        helper.bottomToTop(tradeCostTitle, bottomY, 30);
    }

    /**
     * Three rows: total cost alone at the bottom, then commissions beside fees, then bpEffectTitle
     * beside tradeCostTitle.
     */
    private void layoutMedium(double bottomY, InsetsHelper helper, double halfX, double halfWidth) {
        bottomY = helper.bottomToTop(totalCostTitle, bottomY, 30);
        bottomY -= 30;
        commissionsTitle.resizeRelocate(helper.contentX, bottomY, halfWidth, 30);
        feesTitle.resizeRelocate(halfX, bottomY, halfWidth, 30);
        bottomY -= 30;
        bpEffectTitle.resizeRelocate(helper.contentX, bottomY, halfWidth, 30);
        tradeCostTitle.resizeRelocate(halfX, bottomY, halfWidth, 30);
    }

    private void layoutSmall(double bottomY, InsetsHelper helper, double halfX, double halfWidth) {
        // Commissions and fees split the left half into quarters beside total cost; with halfWidth
        // 198 each quarter is 97 wide and fees start at contentX + 101.
        double quartWidth = halfWidth / 2 - PADDING;
        double quarterX = helper.contentX + quartWidth + PADDING * 2;
        bottomY -= 30;
        commissionsTitle.resizeRelocate(helper.contentX, bottomY, quartWidth, 30);
        feesTitle.resizeRelocate(quarterX, bottomY, quartWidth, 30);
        totalCostTitle.resizeRelocate(halfX, bottomY, halfWidth, 30);
        bottomY -= 30;
        bpEffectTitle.resizeRelocate(helper.contentX, bottomY, halfWidth, 30);
        tradeCostTitle.resizeRelocate(halfX, bottomY, halfWidth, 30);
    }
}
