// A crypto cell's estimates and review through the running program: for a coins order the cell's
// dollar amount field shows the amount the coins cost and the review costs it; for a dollar amount
// order its quantity field shows the coins the amount buys and the review costs the amount, and its
// fill comes back as a notional market order that the order status views can show. A quantity or dollar amount
// text refused gives way to the order's own, and the review writes a small quantity plainly.
package tasty.desktop.trade.crypto;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.config.CommonTradingConfig;
import com.cylania.desktop.control.CompactStepperInputField;
import com.cylania.desktop.mainbody.CenterPanel;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.javafx.control.PlainText;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.ui.manager.OrderStatusesMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.desktop.trade.SingleUnderlyingOrderConfirmationView;
import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.CryptoTradingState;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the program's own DesktopApp against an in-process stand-in server (as
 * CryptoAndGridTradingTest does) and trades from the trade panel's CRYPTO mode.
 */
class CryptoOrderReviewTest {

    /**
     * Shared by both tests: it is started once in startServerAndApp, so both tests use the same
     * signed-in program and find the same crypto cell, which is why each test clears the cell's
     * manager before it ends.
     */
    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        program = new RunningProgram("crypto-review-test");
        program.start();
        program.signIn();
        program.waitForMainView();
        program.waitForCurrentAccount();
        // Runs on the JavaFX thread and only after the main view and the current account are
        // there. It selects the trade tab in every CenterPanel shown and then switches order entry
        // to CRYPTO mode, so that the CryptoTradingCell the tests look for is in the scene.
        onFx(() -> {
            program.showing().flatMap(root -> findAll(root, CenterPanel.class).stream())
                    .forEach(panel -> panel.getSelectionModel().select(CenterPanel.TRADE_TAB_INDEX));
            DesktopApp.TRADING_CONFIG.getOrderEntryController().setOrderEntryVisualMode(VisualMode.CRYPTO);
            return null;
        });
    }

    @AfterAll
    static void stop() {
        // program stays null if its constructor threw, and then there is nothing to stop.
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void coinsAndDollarAmountOrdersShowTheirEstimatesAndReviewCostsAndTheNotionalFillIsShown() throws Exception {
        CommonTradingConfig config = DesktopApp.TRADING_CONFIG;
        List<OrderStatusesMonitor.StatusEvent> filled = new ArrayList<>();
        // The observer is added before any order is sent, so a fill reported right after SEND is
        // not missed. It collects every FILLED event, not only the crypto one.
        onFx(() -> config.getMessageCenterController().getOrderStatusesMonitor().addObserver(OrderStatusState.FILLED, filled::add));
        // Polls with a limit of 30 for a cell whose quote has a positive ask. The dollar estimates
        // need a price, and with no ask the mid and the expected texts would not be reached.
        CryptoTradingCell cell = waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, CryptoTradingCell.class).stream())
                .filter(c -> null != c.getCryptoTradingManager().getEntryState().getQuote()
                        && c.getCryptoTradingManager().getEntryState().getQuote().getAsk() > 0)
                .findFirst()), 30);
        CryptoTradingManager manager = cell.getCryptoTradingManager();
        CryptoTradingState state = manager.getEntryState();
        // Each cell holds one field of each kind, and the first one found is used.
        CryptoTradingDollarAmountField dollarField = onFx(() -> findAll(cell, CryptoTradingDollarAmountField.class).get(0));
        CryptoTradingQuantityField quantityField = onFx(() -> findAll(cell, CryptoTradingQuantityField.class).get(0));

        // 0.1 coin bought at the mid (bid 64,990, ask 65,010).
        onFx(() -> {
            // BUY is fired first so the leg set next is a buy, which makes the review cost a
            // debit. The mid of bid 64,990 and ask 65,010 is 65,000, and 0.1 × 65,000 gives the
            // $6,500.00 the dollar field shows.
            button(cell, "BUY").fire();
            state.getOrderLeg().setQuantity(0.1);
            return null;
        });
        // The limit price may lag the quantity change, so the text checks wait until it equals
        // 65,000.
        waitFor(() -> onFx(() -> Optional.of(state.getOrderEntry().getLimitPrice()).filter(price -> price == 65000.0)), 10);
        assertEquals("$6,500.00", onFx(dollarField::getText));
        assertEquals("0.1 BTC", onFx(quantityField::getText));
        // review fires REVIEW and returns the cost only once the state is in confirmation.
        assertDebit(6500, review(cell, state));
        onFx(() -> {
            // CANCEL leaves the confirmation, and clear resets the entry so the dollar amount
            // order below starts from an empty cell.
            button(cell, "CANCEL").fire();
            manager.clear();
            return null;
        });

        // $1,300 at the market: the coins are the amount at the mid, and the review costs the amount.
        onFx(() -> manager.updateDollarAmount("1300"));
        assertEquals("$1,300.00", onFx(dollarField::getText));
        assertEquals("0.02 BTC", onFx(quantityField::getText));
        assertDebit(1300, review(cell, state));
        // The send button exists only in the confirmation view, so the test waits until it is
        // visible and enabled.
        Button send = waitFor(() -> onFx(() -> findAll(cell, Button.class).stream()
                .filter(button -> "SEND TO ZH".equals(button.getText()) && button.isVisible() && !button.isDisabled()).findFirst()), 10);
        onFx(() -> {
            send.fire();
            return null;
        });
        // The filter on BTC/USD keeps any other fill in the collected events from being taken.
        OrderStatus fill = waitFor(() -> onFx(() -> filled.stream().map(OrderStatusesMonitor.StatusEvent::getOrderStatus)
                .filter(status -> "BTC/USD".equals(status.getUnderlyingSecurity().getSymbol())).findFirst()), 20);
        // For a dollar amount fill, both the type and the price column read "Notional Market",
        // with no limit price shown.
        assertEquals("Notional Market", onFx(() -> OrderStatusFormatter.formatOrderType(fill)));
        assertEquals("Notional Market", onFx(() -> OrderStatusFormatter.formatPrice(fill)));
    }

    @Test
    void refusedTextsGiveWayToTheOrdersAndTheReviewWritesASmallQuantityPlainly() throws Exception {
        // This test enters no order that needs a price, so any cell with a quote will do.
        CryptoTradingCell cell = waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, CryptoTradingCell.class).stream())
                .filter(c -> null != c.getCryptoTradingManager().getEntryState().getQuote()).findFirst()), 30);
        CryptoTradingManager manager = cell.getCryptoTradingManager();
        CryptoTradingState state = manager.getEntryState();
        CryptoTradingDollarAmountField dollarField = onFx(() -> findAll(cell, CryptoTradingDollarAmountField.class).get(0));
        CryptoTradingQuantityField quantityField = onFx(() -> findAll(cell, CryptoTradingQuantityField.class).get(0));
        onFx(() -> {
            button(cell, "BUY").fire();
            return null;
        });
        // 0 is refused: the field shows the order's quantity again.
        enter(quantityField, "0.01");
        // The valid 0.01 entered first gives the leg a known quantity that the refused 0 falls
        // back to.
        enter(quantityField, "0");
        assertEquals("0.01 BTC", onFx(quantityField::getText));
        // The leg itself keeps 0.01, not just the field text.
        assertEquals(0.01, onFx(() -> state.getOrderLeg().getQuantity()), 1e-12);
        // For 0.0005, Java's Double.toString would write 5.0E-4. The review must show "0.0005",
        // and that text is found through the QUANTITY_TEXT style class among the visible
        // PlainTexts.
        enter(quantityField, "0.0005");
        review(cell, state);
        assertEquals("0.0005", onFx(() -> findAll(cell, PlainText.class).stream().filter(text -> text.isVisible()
                && text.getStyleClass().contains(SingleUnderlyingOrderConfirmationView.QUANTITY_TEXT)).findFirst().orElseThrow().getText()));
        onFx(() -> {
            button(cell, "CANCEL").fire();
            // The amount of 1,300 is set first, so the refused dollar text has an amount to fall
            // back to.
            manager.updateDollarAmount("1300");
            return null;
        });
        enter(dollarField, "0");
        assertEquals("$1,300.00", onFx(dollarField::getText));
        onFx(() -> {
            // The cell is left empty for the other test, which shares it.
            manager.clear();
            return null;
        });
    }

    /** The text typed into the field, then Enter. */
    private static void enter(CompactStepperInputField<?> field, String text) {
        // The field commits on a KEY_PRESSED of ENTER, so one is fired straight at it after the
        // text is set; the two empty strings are the event's character and text.
        onFx(() -> {
            field.setText(text);
            Event.fireEvent(field, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
    }

    /** REVIEW, then the cost the review shows. */
    private static Cost review(CryptoTradingCell cell, CryptoTradingState state) throws InterruptedException {
        onFx(() -> {
            button(cell, "REVIEW").fire();
            return null;
        });
        // Reading the cost before the state turns to confirmation could give the entry's cost from
        // before the review.
        waitFor(() -> onFx(() -> Optional.of(state.getVisualState()).filter(visual -> visual.isConfirmation())), 10);
        return onFx(state::getTotalTradeCost);
    }

    private static void assertDebit(double value, Cost cost) {
        // The cost's own text is the failure message, so a credit shows what was got.
        assertTrue(cost.isDebit(), String.valueOf(cost));
        assertEquals(value, cost.getValue(), 1e-6);
    }

    /**
     * Only visible buttons count, so a hidden one with the same text is skipped. If none is found,
     * an AssertionError naming the text is thrown.
     */
    private static Button button(Node cell, String text) {
        return findAll(cell, Button.class).stream().filter(button -> text.equals(button.getText()) && button.isVisible())
                .findFirst().orElseThrow(() -> new AssertionError("No button " + text));
    }
}
