// Complex order entry through the running program: a vertical spread built from the option chain in
// the ticket, a bracket started from it (profit target and stop loss by the percents of the settings),
// reviewed and sent as one complex order, which the stand-in server then holds with its legs; the
// complex order is cancelled from a working order's actions menu, confirmed in its dialog.
package tasty.desktop.trade.advanced;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.config.CommonTradingConfig;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.preference.trading.BracketOrderPreferences;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.OrderStatusesMonitor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.MenuItem;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the program's own DesktopApp (without Application.launch, so other tests of this JVM may
 * still launch theirs) against an in-process stand-in server and signs in through its sign-in view;
 * the order entry and bracket controllers are those the Dagger component wires for the session.
 */
class BracketOrderEntryTest {

    /**
     * Shared by the setup, the single test and the teardown; it stays null if the constructor
     * throws, which is why stop checks it.
     */
    private static RunningProgram program;

    /**
     * Runs once before the test, in a fixed order: the program starts, signs in, then waits for
     * its main view, since each step needs the one before it.
     */
    @BeforeAll
    static void startServerAndApp() throws Exception {
        program = new RunningProgram("bracket-order-test");
        program.start();
        program.signIn();
        program.waitForMainView();
    }

    /**
     * The null check covers a run in which the setup failed before program was assigned.
     */
    @AfterAll
    static void stop() {
        if (null != program) {
            program.stop();
        }
    }

    /**
     * The steps run in order: watch WORKING statuses, set the bracket percents, build the
     * vertical, lock its price, start and confirm the bracket, place it, check the three server
     * orders, then cancel through the menu.
     */
    @Test
    void verticalWithBracketIsPlacedAsOneComplexOrderAndCancelledWithItsOrders() throws Exception {
        // The trading config is reached through a static field of DesktopApp, so it only holds
        // controllers once the setup has started the program.
        CommonTradingConfig config = DesktopApp.TRADING_CONFIG;
        OrderEntryController controller = config.getOrderEntryController();
        DesktopTwSession session = config.getDesktopTwSession();
        // The accounts load after the main window shows; the program makes the first one current.
        waitFor(() -> onFx(() -> Optional.ofNullable(session.getCurrentAccount())), 30);
        // Collects every WORKING status event from the moment of registration, so none raised by
        // the placed order is missed; it is read through onFx.
        List<OrderStatusesMonitor.StatusEvent> events = new ArrayList<>();
        // The percents are set before the bracket is started from the ticket, so it reads +50% and
        // -50% and not whatever the settings held before.
        onFx(() -> {
            OrderStatusesMonitor monitor = config.getMessageCenterController().getOrderStatusesMonitor();
            monitor.addObserver(OrderStatusState.WORKING, events::add);
            // The trader's settings for option brackets: take profit at +50%, stop the loss at -50%.
            BracketOrderPreferences option = DesktopApp.CONFIG.getAppSession().getTradingPreferences().getBracketOrderOption();
            option.profitTargetPercentField().setValue(50d);
            option.stopLossPercentField().setValue(50d);
            // Clears any legs left in the ticket so that only the two calls added below form the
            // order.
            controller.clearOrder();
            controller.getOrderEntryManager().switchUnderlyingSecurity(Security.stock("SPY"));
            return null;
        });

        // The SPY chain of the ticket: its fourth expiration, the 570 and 580 calls (spot 560).
        OptionExpiration expiration = waitFor(() -> onFx(() -> controller.getOptionChainState().getOptionChains().stream()
                .map(OptionChain::getExpirations).filter(expirations -> expirations.size() > 3)
                .map(expirations -> expirations.get(3)).findFirst()), 30);
        // strike throws an AssertionError when the expiration lacks that strike, which fails the
        // test with the missing price.
        Security call570 = strike(expiration, 570).getCallSecurity();
        Security call580 = strike(expiration, 580).getCallSecurity();
        // Optional.of(true).filter turns the boolean getReady into the empty-or-present value that
        // waitFor polls for.
        waitFor(() -> onFx(() -> Optional.of(true).filter(ready -> controller.getReady())), 30);
        onFx(() -> {
            // Buying the lower 570 call and selling the higher 580 call makes a debit call
            // vertical, which the 0.40 debit asserted later depends on.
            controller.addOrderLeg(call570, Action.BUY_TO_OPEN);
            controller.addOrderLeg(call580, Action.SELL_TO_OPEN);
            return null;
        });
        // Waits until both legs are in the entry and a limit above zero has been computed before
        // the price is overridden.
        OrderEntry vertical = waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(entry -> entry.getLegs().size() == 2 && entry.getLimitPrice() > 0)), 20);
        BracketOrderEntryController bracket = config.getBracketOrderEntryController();
        onFx(() -> {
            // Typed under the market (it stays working): 0.40 debit.
            controller.getOrderEntryPricingState().setLimitPriceLocked(true);
            vertical.setLimitPrice(0.40);
            bracket.startFromOrderEntry();
            return null;
        });
        // The bracket's popup must be open before its confirmation can begin.
        waitFor(() -> onFx(() -> Optional.of(true).filter(open -> bracket.isPopupOpen())), 20);
        onFx(() -> {
            // Starting confirmation is what produces the preflight result polled next.
            bracket.beginConfirmation();
            return null;
        });
        // Waits for a completed preflight; isLoaded is then asserted, and the bracket's error
        // message is read only if that assertion fails.
        PreflightResult preflight = waitFor(() -> onFx(() -> Optional.ofNullable(bracket.getPreflightResult())
                .filter(PreflightResult::isCompleted)), 20);
        assertTrue(preflight.isLoaded(), () -> onFx(bracket::getErrorMessage));
        // Counts the WORKING events already seen, so the later search skips them and only matches
        // events raised after placing.
        int seen = onFx(events::size);
        // placeOrder is called on the JavaFX thread through onFx, like every other controller call
        // here.
        onFx(bracket::placeOrder);

        // The server holds one OTOCO order: the vertical triggers a credit limit at 0.60 (+50%) and a
        // stop at 0.20 (-50%), each closing both legs.
        JsonObject trigger = waitFor(() -> orders().stream().filter(order -> order.has("complex-order-id")).findFirst(), 20);
        // The complex id links the trigger to its closing orders in the server's list.
        String complexId = trigger.get("complex-order-id").getAsString();
        assertEquals("Live", trigger.get("status").getAsString());
        // Worked check: the trigger carries the 0.40 typed into the ticket, and the closing limit
        // of 0.40 + 50% × 0.40 = 0.60 and stop of 0.40 − 50% × 0.40 = 0.20 are derived from it.
        assertEquals(0.40, trigger.get("price").getAsDouble(), 1e-9);
        assertEquals("Debit", trigger.get("price-effect").getAsString());
        // Leg order matters: legs lists them in the server's order and List.of compares element by
        // element.
        assertEquals(List.of("Buy to Open " + call570.getSymbol(), "Sell to Open " + call580.getSymbol()), legs(trigger));
        List<JsonObject> closing = new ArrayList<>();
        for (JsonObject order : orders()) {
            // asString gives null for orders without a complex id, so they never match; comparing
            // ids excludes the trigger itself.
            if (complexId.equals(asString(order, "complex-order-id")) && !order.get("id").equals(trigger.get("id"))) {
                closing.add(order);
                assertEquals("Contingent", order.get("status").getAsString());
                // Each closing order reverses both legs: it sells the bought 570 and buys back the
                // sold 580.
                assertEquals(List.of("Sell to Close " + call570.getSymbol(), "Buy to Close " + call580.getSymbol()), legs(order));
            }
        }
        // Exactly two closing orders are expected, one for the profit target and one for the stop
        // loss.
        assertEquals(2, closing.size());
        // The two closing orders are told apart by their members: the profit order has a price and
        // the stop order has a stop-trigger.
        JsonObject profit = closing.stream().filter(order -> order.has("price")).findFirst().orElseThrow();
        assertEquals(0.60, profit.get("price").getAsDouble(), 1e-9);
        assertEquals("Credit", profit.get("price-effect").getAsString());
        JsonObject stop = closing.stream().filter(order -> order.has("stop-trigger")).findFirst().orElseThrow();
        assertEquals(0.20, stop.get("stop-trigger").getAsDouble(), 1e-9);
        // Sending the bracket also empties the main ticket's entry.
        assertTrue(onFx(() -> controller.getOrderEntry().isEmpty()), "the ticket is cleared once sent");

        // Cancel Complex on the working trigger, confirmed: the server cancels the three orders.
        OrderStatus working = waitFor(() -> onFx(() -> events.stream().skip(seen)
                .map(OrderStatusesMonitor.StatusEvent::getOrderStatus)
                .filter(status -> trigger.get("id").getAsString().equals(status.getOrderNumber()))
                .findFirst()), 20);
        // A fresh actions menu is built on every poll and bound to the working status; its cancel
        // item is matched by its exact text.
        MenuItem cancel = waitFor(() -> onFx(() -> {
            OrderStatusActionsContextMenu menu = config.createOrderStatusActionsContextMenu();
            menu.setOrderStatus(null, working);
            return menu.getItems().stream().filter(item -> "CANCEL COMPLEX ORDER".equals(item.getText())).findFirst();
        }), 20);
        // The item must be enabled for the working complex order, or firing it would do nothing.
        assertFalse(cancel.isDisable());
        // The confirmation waits in its dialog: fired without waiting, then answered Yes.
        Platform.runLater(cancel::fire);
        // Every showing window is searched, and the first DialogPane found is taken as the
        // confirmation.
        DialogPane dialog = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, DialogPane.class).stream()).findFirst()), 20);
        // lookupButton returns a Node, so it is cast to Button to be fired.
        onFx(() -> {
            ((Button) dialog.lookupButton(ButtonType.YES)).fire();
            return null;
        });
        // The wait ends when every order with the complex id is Cancelled; allMatch is also true
        // when no order matches.
        waitFor(() -> Optional.of(true).filter(done -> orders().stream()
                .filter(order -> complexId.equals(asString(order, "complex-order-id")))
                .allMatch(order -> "Cancelled".equals(order.get("status").getAsString()))), 20);
    }

    /**
     * A linear search with exact double equality, which matches whole strike prices such as 570
     * and 580.
     */
    private static OptionStrike strike(OptionExpiration expiration, double price) {
        for (int i = 0; i < expiration.getStrikes().size(); i++) {
            if (expiration.getStrikes().get(i).getStrikePrice() == price) {
                return expiration.getStrikes().get(i);
            }
        }
        throw new AssertionError("No strike " + price);
    }

    /** The first account's orders as the stand-in server holds them. */
    private static List<JsonObject> orders() {
        // Each call reads the server's current list, so polls through it see new orders and status
        // changes.
        return program.orders();
    }

    /**
     * Each leg becomes "action symbol", for example "Buy to Open " followed by the call's symbol,
     * in the order the order's legs array holds them.
     */
    private static List<String> legs(JsonObject order) {
        List<String> legs = new ArrayList<>();
        for (JsonElement leg : order.getAsJsonArray("legs")) {
            legs.add(leg.getAsJsonObject().get("action").getAsString() + " " + leg.getAsJsonObject().get("symbol").getAsString());
        }
        return legs;
    }

    /**
     * Returns null for an absent member instead of throwing, so orders outside a complex order can
     * be filtered safely.
     */
    private static String asString(JsonObject object, String member) {
        return object.has(member) ? object.get(member).getAsString() : null;
    }
}
