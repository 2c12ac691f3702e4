// ROLL on the seeded Jan 2028 AAPL call through the running program: its position row's menu offers later
// expirations, the roll picked goes to the ticket, where the order chain's profitability takes it, priced or not
// yet priced, and REVIEW & SEND places the two-leg roll at the stand-in server. The roll of a short put, which frees
// buying power, reviews with its buying power effect.
package tasty.ui.orderchains.profitability;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.position.PositionTableView;
import com.cylania.desktop.control.position.SelectablePositionRow;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationRightDetail;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javafx.event.Event;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Its static pricedRollMenu is also used by FuturesOptionRollTest. Both tests share one program
 * session and one controller, so the second test clears its ticket at the end.
 */
class OptionRollTest {

    /**
     * Symbol of the held call. It picks the position row and must match both the ticket's first
     * leg and the first sent leg.
     */
    private static final String HELD = "AAPL  280121C00220000";

    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        program = new RunningProgram("option-roll-test");
        program.start();
        program.signIn();
        program.waitForMainView();
        program.waitForCurrentAccount();
    }

    @AfterAll
    static void stop() {
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void rollOfTheJan2028CallGoesToALaterExpirationAndIsSent() throws Exception {
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        // Waits until the first roll in the menu is priced before anything is fired.
        Menu roll = pricedRollMenu(program, HELD);

        // Exceptions on the JavaFX thread (the program shows them as "An exception occurred") are kept too.
        List<Throwable> errors = new ArrayList<>();
        // The handler is read on the JavaFX thread itself, because it is that thread's handler
        // that gets replaced and later restored.
        Thread.UncaughtExceptionHandler shown = onFx(() -> Thread.currentThread().getUncaughtExceptionHandler());
        onFx(() -> {
            // The wrapper records each error and then still forwards it to the previous handler,
            // so the program shows it as before.
            Thread.currentThread().setUncaughtExceptionHandler((t, e) -> {
                errors.add(e);
                shown.uncaughtException(t, e);
            });
            // The first roll offered is fired from inside the same JavaFX block that installs the
            // handler, so errors from the roll are caught.
            MenuItem later = roll.getItems().get(0);
            later.fire();
            return null;
        });
        // Waiting for two legs and a positive limit price means the roll has reached the ticket
        // and been priced.
        OrderEntry entry = waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(orderEntry -> 2 == orderEntry.getLegs().size() && orderEntry.getLimitPrice() > 0)), 30);
        // Kept outside the JavaFX block so it can be compared later with the second leg the server
        // received.
        Security opened = onFx(() -> entry.getLegs().get(1).getSecurity());
        assertEquals(HELD, onFx(() -> entry.getLegs().get(0).getSecurity().getSymbol()));
        // The opened leg must expire strictly after the held leg.
        assertTrue(opened.getExpirationDate().after(onFx(() -> entry.getLegs().get(0).getSecurity().getExpirationDate())));

        // A limit roll whose price is not known yet, as one picked before its quotes arrive, met by a new AAPL price.
        double price = onFx(entry::getLimitPrice);
        onFx(() -> {
            // This sequence leaves the ticket as a LIMIT order whose limit price is NaN.
            entry.setOrderType(OrderType.MARKET);
            entry.setLimitPrice(Double.NaN);
            entry.setOrderType(OrderType.LIMIT);
            return null;
        });
        // Raising AAPL to 191 makes the program react to a new price while the ticket has no limit
        // price.
        program.api("POST", "admin/quote", "{\"symbol\":\"AAPL\",\"price\":191}");
        // Waits until the controller's quote service reports a last price of exactly 191, so the
        // quote update has arrived before errors are checked.
        waitFor(() -> onFx(() -> Optional.of(controller.getQuoteService().getStockQuote(Security.stock("AAPL")))
                .filter(quote -> 191 == quote.getLast())), 20);
        // The handler is restored and the error list copied on the JavaFX thread, the only thread
        // that adds to it. An empty list means the unpriced roll raised nothing there.
        assertEquals(List.of(), onFx(() -> {
            Thread.currentThread().setUncaughtExceptionHandler(shown);
            return new ArrayList<>(errors);
        }));

        onFx(() -> {
            // Locking the price, restoring it, reviewing and placing happen in one JavaFX block,
            // so no other JavaFX event runs between these steps.
            controller.getOrderEntryPricingState().setLimitPriceLocked(true);
            entry.setLimitPrice(price);
            controller.showReviewOrder();
            controller.placeOrder();
            return null;
        });
        // Only orders with an id above 99999 and exactly two legs count, so other orders the
        // server holds are not matched.
        JsonObject order = waitFor(() -> program.orders().stream()
                .filter(sent -> Long.parseLong(sent.get("id").getAsString()) > 99999 && 2 == sent.getAsJsonArray("legs").size()).findFirst(), 20);
        JsonArray legs = order.getAsJsonArray("legs");
        // Wire order of the legs is kept: the held call sold to close first, then the later call
        // bought to open, with the action strings as the server receives them.
        assertEquals(HELD, legs.get(0).getAsJsonObject().get("symbol").getAsString());
        assertEquals("Sell to Close", legs.get(0).getAsJsonObject().get("action").getAsString());
        assertEquals(opened.getSymbol(), legs.get(1).getAsJsonObject().get("symbol").getAsString());
        assertEquals("Buy to Open", legs.get(1).getAsJsonObject().get("action").getAsString());
    }

    @Test
    void rollOfAShortPutThatFreesBuyingPowerReviewsWithItsBuyingPowerEffect() throws Exception {
        // The 160 put of next month's third Friday, sold first (a market order fills at once).
        String put = "AAPL  " + LocalDate.now().plusMonths(1).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY))
                .format(DateTimeFormatter.ofPattern("yyMMdd")) + "P00160000";
        // Posted straight to the account's orders endpoint, not through the ticket, so the short
        // put exists as a position before its row is looked for.
        program.api("POST", "accounts/5WT00001/orders", "{\"order-type\":\"Market\",\"time-in-force\":\"Day\",\"legs\":[{\"symbol\":\""
                + put + "\",\"instrument-type\":\"Equity Option\",\"action\":\"Sell to Open\",\"quantity\":1}]}");
        // pricedRollMenu waits up to its limit for the new position's row, so the fill needs no
        // separate wait.
        Menu roll = pricedRollMenu(program, put);
        // Taken after the menu is priced; it is the same static controller the first test used.
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        onFx(() -> {
            roll.getItems().get(0).fire();
            return null;
        });
        // The first-leg check ties the ticket to this put, so a ticket left by another roll cannot
        // satisfy the wait.
        waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(orderEntry -> 2 == orderEntry.getLegs().size() && orderEntry.getLimitPrice() > 0
                        && put.equals(orderEntry.getLegs().get(0).getSecurity().getSymbol()))), 30);
        onFx(() -> {
            controller.showReviewOrder();
            return null;
        });
        // The review's BP effect shows once the dry run is read.
        OrderEntryConfirmationRightDetail review = program.waitForView(OrderEntryConfirmationRightDetail.class);
        // Only a Text whose parent TextFlow is visible and whose text starts with "Est. BP"
        // counts. The expected wording is "Est. BP Increase" because closing the short put frees
        // buying power.
        assertEquals("Est. BP Increase", waitFor(() -> onFx(() -> findAll(review, Text.class).stream()
                .filter(text -> text.getParent() instanceof TextFlow && text.getParent().isVisible() && text.getText().startsWith("Est. BP"))
                .map(Text::getText).findFirst()), 20));
        // EDIT ORDER gives the ticket its price lock back; then the ticket is cleared.
        onFx(() -> {
            // orElseThrow fails the test if the review has no EDIT ORDER button.
            findAll(review.getScene().getRoot(), Button.class).stream().filter(button -> "EDIT ORDER".equals(button.getText())).findFirst().orElseThrow().fire();
            // Clearing leaves the shared controller without a ticket for whatever runs next in
            // this JVM.
            controller.clearOrder();
            return null;
        });
    }

    /**
     * The ROLL menu of the held position's row, once its first roll is priced: the menu's items come once the roll
     * orders are built, asked for once, then waited for. A menu opened at once may stay unpriced: it is opened
     * again, as a user would.
     */
    static Menu pricedRollMenu(RunningProgram program, String held) throws Exception {
        // At most three openings of the menu; each try looks up the table and the row afresh.
        for (int tries = 0; tries < 3; tries++) {
            // Rows that are headers or have no security are skipped before the symbols are
            // compared.
            PositionTableView table = program.waitForView(PositionTableView.class);
            // The event is fired once inside the waited lambda, but only when a matching row is
            // found, so each successful poll requests the menu exactly once.
            ContextMenu menu = waitFor(() -> onFx(() -> findAll(table, SelectablePositionRow.class).stream()
                    .filter(row -> null != row.getItem() && !row.getItem().isHeader() && null != row.getItem().getSecurity()
                            && held.equals(row.getItem().getSecurity().getSymbol()))
                    .findFirst()
                    .map(row -> {
                        // Showing the menu fetches its items once; a second fetch alongside would price the rolls twice at once.
                        Event.fireEvent(row, new ContextMenuEvent(ContextMenuEvent.CONTEXT_MENU_REQUESTED, 5, 5, 5, 5, false, null));
                        // The row's own context menu is returned, which holds the items the
                        // request produced.
                        return row.getContextMenu();
                    })), 30);
            // The ROLL entry is found by text among the menu's items and must itself be a submenu.
            Menu roll = waitFor(() -> onFx(() -> menu.getItems().stream()
                    .filter(item -> item instanceof Menu && "ROLL".equals(item.getText())).map(item -> (Menu) item).findFirst()), 30);
            try {
                // The first roll item's graphic is a CostTextFlow; a null cost means it is not yet
                // priced. A waitFor that runs out raises AssertionError, which is caught so the
                // menu is opened again.
                waitFor(() -> onFx(() -> Optional.ofNullable(((CostTextFlow) roll.getItems().get(0).getGraphic()).getCost())), 10);
                return roll;
            } catch (AssertionError unpriced) {
                // not priced yet
            }
        }
        // Reached only after all three tries leave the first roll unpriced.
        throw new AssertionError("the roll is never priced");
    }
}
