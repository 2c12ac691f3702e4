/*
 * Lays out the grid trading order confirmation panel. The top stacks the title, the account
 * selector, the quantity (only when visible), the order type and the time in force. The cost and
 * fee rows are placed from the bottom edge upward. One of three arrangements is chosen according
 * to how much height the top stack leaves.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.account.control.AccountComboBox;

import javax.inject.Provider;

import tasty.desktop.trade.SingleUnderlyingOrderConfirmationView;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.GridTradingManager;

public class GridTradingConfirmationView extends SingleUnderlyingOrderConfirmationView {
    public static final String CSS_CLASS = "grid-trading-confirmation";

    private final GridTradingManager gridTradingManager;

    public GridTradingConfirmationView(
            GridTradingManager gridTradingManager,
            Provider<AccountComboBox> accountComboBoxProvider,
            Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider) {
        super(gridTradingManager, accountComboBoxProvider, gridAccountSelectorCellProvider);

        this.gridTradingManager = gridTradingManager;
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.contentY;

        y = helper.topToBottom(confirmTitle, y);

        y = helper.topToBottom(accountSelector, y);

        // A hidden quantity row takes no vertical space.
        if (quantityTitle.isVisible()) {
            y = helper.topToBottom(quantityTitle, y);
        }
        y = helper.topToBottom(orderTypeTitle, y);
        y = helper.topToBottom(timeInForceTitle, y);

        // Two half columns with a 4 px gap; the left half is split again into two quarters. For
        // example, a 300 px content width gives halfWidth 148, a second column at contentX+152,
        // quarterWidth 72 and a third column at contentX+76.
        final double halfWidth = helper.contentWidth / 2 - 2;
        final double secondColumnStart = helper.contentX + halfWidth + 4;
        final double quarterWidth = halfWidth / 2 - 2;
        final double thirdColumnStart = helper.contentX + quarterWidth + 4;
        final double ROW_HEIGHT = 30;

        double bottomY = helper.getBottomToTopStart();
        final double bottomHeight = helper.remainingHeightBottom(y);
        // More than 120 px left (2×30+60) gives four rows. From the bottom up: total cost full
        // width, commissions and fees side by side, buying-power effect, then trade cost.
        if (bottomHeight > 2 * ROW_HEIGHT + 60) {
            // Full column
            bottomY = helper.bottomToTop(totalCostTitle, bottomY, ROW_HEIGHT);
            bottomY -= ROW_HEIGHT;
            commissionsTitle.resizeRelocate(helper.contentX, bottomY, halfWidth, ROW_HEIGHT);
            feesTitle.resizeRelocate(secondColumnStart, bottomY, halfWidth, ROW_HEIGHT);
            bottomY = helper.bottomToTop(bpEffectTitle, bottomY, ROW_HEIGHT);
            helper.bottomToTop(tradeCostTitle, bottomY, ROW_HEIGHT);
        } else if (bottomHeight > ROW_HEIGHT + 60) {
            // Span 2 columns
            bottomY = helper.bottomToTop(totalCostTitle, bottomY, ROW_HEIGHT);
            bottomY -= ROW_HEIGHT;
            commissionsTitle.resizeRelocate(helper.contentX, bottomY, halfWidth, ROW_HEIGHT);
            feesTitle.resizeRelocate(secondColumnStart, bottomY, halfWidth, ROW_HEIGHT);
            bottomY -= ROW_HEIGHT;
            bpEffectTitle.resizeRelocate(helper.contentX, bottomY, halfWidth, ROW_HEIGHT);
            tradeCostTitle.resizeRelocate(secondColumnStart, bottomY, halfWidth, ROW_HEIGHT);
        } else {
            // Span 3 columns
            bottomY -= ROW_HEIGHT;
            commissionsTitle.resizeRelocate(helper.contentX, bottomY, quarterWidth, ROW_HEIGHT);
            feesTitle.resizeRelocate(thirdColumnStart, bottomY, quarterWidth, ROW_HEIGHT);
            totalCostTitle.resizeRelocate(secondColumnStart, bottomY, halfWidth, ROW_HEIGHT);
            bottomY -= ROW_HEIGHT;
            tradeCostTitle.resizeRelocate(helper.contentX, bottomY, halfWidth, ROW_HEIGHT);
            bpEffectTitle.resizeRelocate(secondColumnStart, bottomY, halfWidth, ROW_HEIGHT);
        }
    }
}
