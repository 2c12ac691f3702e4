/*
 * Confirmation view for grid trading that extends the single-underlying confirmation layout. It
 * adds a trading-session field beside the time-in-force row. A debounced updater re-runs the
 * manager's preflight whenever the shared grid state's time in force or trading hours change, and
 * another shows or hides the trading-session field when the entry's security changes.
 * layoutChildren stacks fixed 30-pixel rows from the top down. It then picks a large, medium or
 * small arrangement for the cost rows at the bottom, based on how many 30-pixel rows remain.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.TradingHours;

import javafx.scene.text.Text;

import javax.inject.Provider;

import tasty.desktop.trade.SingleUnderlyingOrderConfirmationView;
import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.GridTradingManager;
import tasty.ui.orderentry.SingleUnderlyingTradingState;

/**
 * @see SingleUnderlyingOrderConfirmationView
 */
public class GridTradingConfirmationView extends SingleUnderlyingOrderConfirmationView {
    public static final String CSS_CLASS = "grid-trading-confirmation";

    /**
     * Gap used for two-column rows. Each half is contentWidth / 2 − 2 wide, and the right half
     * starts 4 pixels past the left half's width.
     */
    private static final int PADDING = 2;

    private final GridTradingManager gridTradingManager;
    private final TradingHoursField tradingHoursField;
    private final JavaFxLoopUpdater preflightUpdater;
    private final JavaFxLoopUpdater timeInForceRowDisplayUpdater;

    public GridTradingConfirmationView(
            GridTradingManager gridTradingManager,
            Provider<AccountComboBox> accountComboBoxProvider,
            Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
            SharedGridTradingState sharedGridTradingState,
            Provider<ConfirmationNotesPane> confirmationNotesPaneProvider
    ) {
        super(
                gridTradingManager,
                accountComboBoxProvider,
                gridAccountSelectorCellProvider,
                confirmationNotesPaneProvider
        );
        this.gridTradingManager = gridTradingManager;

        this.tradingHoursField = NodeUtil.addStyleClass(
                new TradingHoursField(sharedGridTradingState),
                "grid-trading-confirmation-info"
        );
        // The debounce folds a burst of time-in-force or trading-hours changes into a single
        // refreshPreflight call.
        this.preflightUpdater = JavaFxLoopUpdater.createDebounce(33)
                .on(sharedGridTradingState.timeInForceProperty())
                .on(sharedGridTradingState.tradingHoursProperty())
                .thenRun(gridTradingManager::refreshPreflight);
        getChildren().add(tradingHoursField);

        this.timeInForceRowDisplayUpdater = JavaFxLoopUpdater.createDebounce(33)
                .on(gridTradingManager.getEntryState(), SingleUnderlyingTradingState.Property.security)
                .thenRun(this::updateTimeInForceRowDisplay);
        // Run once directly so the trading-session field starts with the right visibility before
        // any security change fires the updater.
        updateTimeInForceRowDisplay();
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        // Example: with a content width of 400, halfWidth = 198 and halfX = contentX + 202.
        final double halfWidth = helper.getContentWidth() / 2 - PADDING;
        final double halfX = helper.getContentX() + halfWidth + (PADDING * 2);

        double topY = helper.getContentY();
        topY = helper.topToBottom(confirmTitle, topY);
        topY = helper.topToBottom(accountSelector, topY);

        // Adds the NBBO row only when a quote exists, and returns the y position below whatever
        // was placed.
        topY = layoutNbbo(helper, topY, halfX, halfWidth);

        if (quantityTitle.isVisible()) {
            topY = helper.topToBottom(quantityTitle, topY);
        }

        topY = helper.topToBottom(orderTypeTitle, topY);

        // Use the time in force row for both the trading hours field and time in force title
        if (tradingHoursField.isVisible()) {
            helper.leftToRight(timeInForceTitle, helper.getContentX(), topY, halfWidth, 30);
            helper.leftToRight(tradingHoursField, helper.getContentX() + halfWidth + PADDING, topY, halfWidth, 30);
        } else {
            helper.leftToRight(timeInForceTitle, helper.getContentX(), topY, helper.getContentWidth(), 30);
        }
        topY += 30;

        final OrderEntry orderEntry = orderEntryManager.getEntryState().getOrderEntry();

        // Visibility is set before layoutBottom because every bottom arrangement decides whether
        // to place tradeCostView by checking isVisible().
        this.tradeCostView.setVisible(!OrderEntryUtil.isFutureContractOnlyOrder(orderEntry));

        layoutBottom(helper, topY, halfX, halfWidth);
    }

    private double layoutNbbo(InsetsHelper helper, double topY, double halfX, double halfWidth) {
        // With no quote, the NBBO labels are not repositioned and no row height is consumed.
        if (null == nbboQuote.get()) {
            return topY;
        }
        // Below 360 pixels, the last price gets a third of the width and bid/ask gets the rest.
        // Example: at a width of 300, thirdWidth = 98, and bid/ask starts at contentX + 102 with a
        // width of 202.
        if (helper.getContentWidth() < 360) {
            final double thirdWidth = helper.getContentWidth() / 3 - PADDING;
            final double thirdX = helper.getContentX() + thirdWidth + (PADDING * 2);
            nbboLast.resizeRelocate(helper.getContentX(), topY, thirdWidth, 30);
            nbboBidAsk.resizeRelocate(thirdX, topY, helper.getContentWidth() - thirdWidth, 30);
        } else {
            nbboLast.resizeRelocate(helper.getContentX(), topY, halfWidth, 30);
            nbboBidAsk.resizeRelocate(halfX, topY, halfWidth, 30);
        }
        return topY + 30;
    }

    private void layoutBottom(InsetsHelper helper, double topY, double halfX, double halfWidth) {
        double bottomY = helper.getBottomToTopStart();
        // The row count is fractional. Example: 100 pixels between topY and the bottom start gives
        // 3.33, which selects the medium arrangement.
        final double availableRows = helper.remainingHeightBottom(topY) / 30;

        if (availableRows >= 4) { // Large
            layoutLarge(bottomY, helper, halfX, halfWidth);
        } else if (availableRows >= 3) { // Medium
            layoutMedium(bottomY, helper, halfX, halfWidth);
        } else { // Small
            layoutSmall(bottomY, helper, halfX, halfWidth);
        }
    }

    /**
     * Four rows, built bottom up: total cost, then commissions and fees side by side, then BP
     * effect, then trade cost (if visible) in its own row above.
     */
    private void layoutLarge(double bottomY, InsetsHelper helper, double halfX, double halfWidth) {
        bottomY = helper.bottomToTop(totalCostTitle, bottomY, 30);

        bottomY -= 30;
        commissionsTitle.resizeRelocate(helper.getContentX(), bottomY, halfWidth, 30);
        estimatedFeesTitle.resizeRelocate(halfX, bottomY, halfWidth, 30);

        bottomY = helper.bottomToTop(bpEffectTitle, bottomY, 30);
        if (tradeCostView.isVisible()) {
            helper.bottomToTop(tradeCostView, bottomY, 30);
        }
    }

    /**
     * Three rows: the same first two as the large arrangement, with BP effect and trade cost
     * sharing the third.
     */
    private void layoutMedium(double bottomY, InsetsHelper helper, double halfX, double halfWidth) {
        // Full
        bottomY = helper.bottomToTop(totalCostTitle, bottomY, 30);

        // Two halves
        bottomY -= 30;
        commissionsTitle.resizeRelocate(helper.getContentX(), bottomY, halfWidth, 30);
        estimatedFeesTitle.resizeRelocate(halfX, bottomY, halfWidth, 30);

        // Bp effect (and maybe trade cost)
        layoutBpEffectAndTradeCost(bottomY, helper, halfX, halfWidth);
    }

    /**
     * Two rows. Commissions and fees each take a quarter of the width beside total cost. Example:
     * halfWidth 198 gives quartWidth 97 and quarterX = contentX + 101.
     */
    private void layoutSmall(double bottomY, InsetsHelper helper, double halfX, double halfWidth) {
        final double quartWidth = halfWidth / 2 - PADDING;
        final double quarterX = helper.getContentX() + quartWidth + (PADDING * 2);


        // Shared row: commissions, fees and total cost
        bottomY -= 30;

        // set up commissions and fees
        commissionsTitle.resizeRelocate(helper.getContentX(), bottomY, quartWidth, 30);
        estimatedFeesTitle.resizeRelocate(quarterX, bottomY, quartWidth, 30);

        // Right half for total cost
        totalCostTitle.resizeRelocate(halfX, bottomY, halfWidth, 30);

        // Bp effect (and maybe trade cost)
        layoutBpEffectAndTradeCost(bottomY, helper, halfX, halfWidth);
    }

    private void layoutBpEffectAndTradeCost(double bottomY, InsetsHelper helper, double halfX, double halfWidth) {
        // Moves one row up from the row whose top is passed in, then places BP effect on the left
        // and trade cost (if visible) on the right.
        bottomY -= 30;
        // make sure justified-left
        bpEffectTitle.resizeRelocate(helper.getContentX(), bottomY, halfWidth, 30);

        if (tradeCostView.isVisible()) {
            tradeCostView.resizeRelocate(halfX, bottomY, halfWidth, 30);
        }
    }

    /**
     * Shows the trading-session field only when EquitiesOvernightTradingSessionsManager reports
     * that the current order entry has trading sessions.
     */
    private void updateTimeInForceRowDisplay() {
        tradingHoursField.setVisible(
                EquitiesOvernightTradingSessionsManager.hasTradingSessions(
                        gridTradingManager.getEntryState().getOrderEntry()
                )
        );
    }

    /**
     * Label titled "Trading Session" whose right-hand graphic shows the shared state's trading
     * hours, refreshed through a debounced updater.
     */
    private static class TradingHoursField extends TextLeftGraphicRightLabel {
        private final Text hoursText = NodeUtil.addStyleClass(new PlainText(), "grid-trading-confirmation-value");

        private final JavaFxLoopUpdater tradingHoursUpdater;

        public TradingHoursField(SharedGridTradingState sharedGridTradingState) {
            super("Trading Session", null);

            setGraphic(hoursText);

            this.tradingHoursUpdater = JavaFxLoopUpdater.createDebounce(33)
                    .on(sharedGridTradingState.tradingHoursProperty())
                    .thenRun(() -> updateDisplay(sharedGridTradingState.getTradingHours()));

            // Sets the initial text, since the updater only reacts to later changes.
            updateDisplay(sharedGridTradingState.getTradingHours());
        }

        private void updateDisplay(TradingHours tradingHours) {
            // The displayed text is looked up in the ORDER_ENTRY text bundle using the trading
            // hours value.
            hoursText.setText(TextBundle.ORDER_ENTRY.getNestedText(tradingHours));
        }
    }
}
