// Single-leg order entry through the running program: a stock order started as a watchlist click
// starts it, priced, reviewed, placed, seen working, replaced at another price and cancelled from the
// working order's actions menu (another symbol selected while replacing drops the ticket's order and
// the edit); a marketable order fills and moves the position and the cash; a filled order has no
// cancel or replace. A short call vertical built from the chain costs a credit as a stop limit too,
// and is sent as a credit and works. A stock order starts in regular hours and, picked for extended
// hours, is sent as Ext; replaced, an order keeps its time in force and session (Day Regular, Day or
// GTC Extended). A right click on the review's SEND ORDER sends nothing; a left click sends it.
package com.cylania.desktop.trade;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.config.CommonTradingConfig;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanelFooter;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.orderstatus.control.OrderStatusTableRow;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradingHours;
import com.cylania.ui.manager.OrderStatusesMonitor;

import com.cylania.desktop.orderstatus.model.OrderStatusRow;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.event.Event;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the program's own DesktopApp (without Application.launch, so other tests of this JVM may
 * still launch theirs) against an in-process stand-in server and signs in through its sign-in
 * view; the trading side is the one the Dagger component wires for the signed-in session.
 */
class OrderEntryWorkingOrderTest {

    /**
     * One program serves every test of the class, so tests share its orders, positions, monitor
     * observers and the controller's ticket; each test clears or starts the ticket itself rather
     * than relying on test order.
     */
    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        program = new RunningProgram("order-entry-test");
        // The order matters: the program must run before signIn, and the tests start only once the
        // main view shows.
        program.start();
        program.signIn();
        program.waitForMainView();
    }

    @AfterAll
    static void stop() {
        // program stays null if the RunningProgram constructor threw, so there would be nothing to
        // stop.
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void limitOrderWorksIsReplacedAndCancelledAndAMarketableOneFills() throws Exception {
        CommonTradingConfig config = DesktopApp.TRADING_CONFIG;
        OrderEntryController controller = config.getOrderEntryController();
        DesktopTwSession session = config.getDesktopTwSession();
        // The accounts load after the main window shows; the program makes the first one current.
        Account account = waitFor(() -> onFx(() -> Optional.ofNullable(session.getCurrentAccount())), 30);
        // Shared with place and waitForEvent: every status the monitor reports for the observed
        // states is added here, and these helpers read it through onFx.
        List<OrderStatusesMonitor.StatusEvent> events = new ArrayList<>();
        Quote quote = onFx(() -> {
            OrderStatusesMonitor monitor = config.getMessageCenterController().getOrderStatusesMonitor();
            // Observes WORKING and every end state, so FILLED and CANCELED events reach the list
            // as well as WORKING ones.
            for (OrderStatusState state : OrderStatusState.values()) {
                if (state.isEndState() || OrderStatusState.WORKING == state) {
                    monitor.addObserver(state, events::add);
                }
            }
            // The quote comes back at once and is filled in later, which is why the next step
            // waits for a positive ask.
            return controller.getQuoteService().getStockQuote(Security.stock("AAPL"));
        });
        // An ask of 0 means the quote has not loaded yet; startBuy needs a priced quote to seed
        // the ticket's limit.
        waitFor(() -> onFx(() -> Optional.ofNullable(quote.getAsk() > 0 ? quote : null)), 20);

        // As a click on the watchlist's ask: a buy at the natural price; the trader types 10 at 150.
        OrderEntry entry = startBuy(config, controller, quote);
        assertEquals(190.02, entry.getLimitPrice(), 1e-9); // AAPL's ask in the stand-in's quote table
        // At 150, well under the 190.02 ask, the buy is not marketable, so place waits for
        // WORKING; null because it replaces nothing.
        OrderStatus order = place(controller, entry, 150.00, events, OrderStatusState.WORKING, null);
        assertEquals("AAPL", order.getUnderlyingSecurity().getSymbol());
        assertEquals(150.00, order.getLimitPrice(), 1e-9);

        // Replace from the actions menu loads the order into the ticket; sent at 151 it works in its place.
        OrderEntry edit = replace(config, controller, order);
        assertEquals(150.00, edit.getLimitPrice(), 1e-9);
        assertEquals(TimeInForce.DAY, edit.getTimeInForce());
        assertEquals(TradingHours.MARKET_HOURS, onFx(edit::getTradingHours));
        // Passing the old order's number makes place skip that order's own events, so the first
        // new WORKING event it takes belongs to the replacement.
        OrderStatus replacement = place(controller, edit, 151.00, events, OrderStatusState.WORKING, order.getOrderNumber());
        assertEquals(151.00, replacement.getLimitPrice(), 1e-9);
        assertEquals(TimeInForce.DAY, replacement.getTimeInForce());
        assertEquals(10, replacement.getTotalExpectedFillQuantity());
        // The replaced order must end CANCELED under its own number once the replacement works in
        // its place.
        waitForEvent(events, OrderStatusState.CANCELED, order.getOrderNumber());

        // Replace loads it again; another symbol typed in the trade panel then drops the AAPL order
        // from the ticket and the edit with it (a new order there is no replacement of this one).
        replace(config, controller, replacement);
        onFx(() -> {
            controller.getSelectedSecurityManager().setSelectedSecurity(Security.stock("MSFT"));
            return null;
        });
        // All three conditions must hold at once: an empty ticket, edit mode off and MSFT as the
        // ticket's underlying.
        waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry()).filter(orderEntry -> orderEntry.isEmpty()
                && !controller.isEditOrder() && Security.stock("MSFT").equals(controller.getUnderlyingSecurity()))), 20);

        // Cancel: a right click on the order's row of the working orders table opens its actions.
        onFx(() -> {
            // A row built over an empty table, with the program's own actions menu, plays the part
            // of the working orders table's row for this order.
            OrderStatusTableRow row = new OrderStatusTableRow(new SimpleTableView<>(), config.createOrderStatusActionsContextMenu());
            // The row shows the replacement's first leg, the only leg of this stock order.
            row.updateItem(new OrderStatusRow(replacement, replacement.getOrderStatusLegs().get(0), 0, 1));
            // The row is put in a shown window so the context menu has a window to open on;
            // isShowing is asserted right after.
            Stage stage = new Stage();
            stage.setScene(new Scene(new StackPane(row), 400, 40));
            stage.show();
            // The request at (5,5) falls inside the 400 by 40 row, as a right click would.
            Event.fireEvent(row, new ContextMenuEvent(ContextMenuEvent.CONTEXT_MENU_REQUESTED, 5, 5, 5, 5, false, null));
            ContextMenu menu = row.getContextMenu();
            assertTrue(menu.isShowing());
            MenuItem cancel = menu.getItems().stream()
                    .filter(item -> "CANCEL ORDER".equals(item.getText())).findFirst().orElseThrow();
            assertFalse(cancel.isDisable());
            cancel.fire();
            // Hiding the menu and the stage keeps no window of this test open for the tests that
            // follow.
            menu.hide();
            stage.hide();
            return null;
        });
        waitForEvent(events, OrderStatusState.CANCELED, replacement.getOrderNumber());

        // A buy at the ask is marketable: it fills, the AAPL shares grow by 10 and the cash shrinks.
        double shares = onFx(() -> account.getPosition().findPositionEntry(Security.stock("AAPL")).getQuantity());
        double cash = onFx(account::getCashValue);
        OrderEntry marketable = startBuy(config, controller, quote);
        // The limit is left at the ticket's own price, the 190.02 ask, so the buy crosses the
        // market and place waits for FILLED.
        OrderStatus filled = place(controller, marketable, marketable.getLimitPrice(), events, OrderStatusState.FILLED, null);
        waitFor(() -> onFx(() -> Optional.of(true).filter(done ->
                account.getPosition().findPositionEntry(Security.stock("AAPL")).getQuantity() == shares + 10)), 20);
        waitFor(() -> onFx(() -> Optional.of(true).filter(done ->
                Math.abs(account.getCashValue() - (cash - 10 * 190.02)) < 5)), 20); // fees aside
        // A filled order can be repeated, no longer cancelled or replaced.
        List<String> actions = onFx(() -> {
            OrderStatusActionsContextMenu menu = config.createOrderStatusActionsContextMenu();
            // A fresh menu loaded with the filled order lists only the actions offered for it, the
            // same way menuItem reads one.
            menu.setOrderStatus(null, filled);
            return menu.getItems().stream().map(MenuItem::getText).collect(Collectors.toList());
        });
        // The listed actions are printed as the failure message.
        assertTrue(actions.contains("SIMILAR ORDER") && !actions.contains("CANCEL ORDER")
                && !actions.contains("REPLACE ORDER"), actions.toString());

    }

    @Test
    void shortCallVerticalFromTheChainIsSentAsACreditAndWorks() throws Exception {
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        onFx(() -> {
            // Whatever an earlier test left in the ticket is cleared, then AAPL is selected so its
            // chain loads.
            controller.clearOrder();
            controller.getSelectedSecurityManager().setSelectedSecurity(Security.stock("AAPL"));
            return null;
        });
        // The nearest expiration's 185 and 190 calls, as the chain's TABLE lists them once AAPL's ticket is ready.
        List<OptionStrike> strikes = waitFor(() -> onFx(() -> controller.getOptionChainState().getOptionChains().stream()
                .filter(chain -> controller.getReady() && null != controller.getOrderEntry())
                .filter(chain -> "AAPL".equals(chain.getUnderlyingSecurity().getSymbol()))
                .map(OptionChain::getExpirations).filter(expirations -> !expirations.isEmpty())
                .map(expirations -> expirations.get(0).getStrikes().stream()
                        .filter(strike -> 185 == strike.getStrikePrice() || 190 == strike.getStrikePrice())
                        .collect(Collectors.toList()))
                .filter(found -> 2 == found.size()).findFirst()), 30);
        // As clicks on the 185 call's bid, then on the 190 call's ask, each once the ticket is priced.
        onFx(() -> {
            // Selling the lower strike and buying the higher one makes a short call vertical,
            // which takes in more than it pays.
            controller.addOrderLeg(strikes.get(0).getCallSecurity(), Action.SELL_TO_OPEN);
            return null;
        });
        // The second leg is added only after the one-leg ticket has a positive limit, as a
        // trader's second click would come after the first prices.
        waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(orderEntry -> 1 == orderEntry.getLegs().size() && orderEntry.getLimitPrice() > 0)), 20);
        onFx(() -> {
            controller.addOrderLeg(strikes.get(1).getCallSecurity(), Action.BUY_TO_OPEN);
            return null;
        });
        // NET_CREDIT as the order type shows the controller has read the two legs as a credit
        // spread.
        waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(orderEntry -> 2 == orderEntry.getLegs().size() && OrderType.NET_CREDIT == orderEntry.getOrderType()
                        && orderEntry.getLimitPrice() > 0)), 20);
        // As a Stop Limit, a type with no effect of its own, it costs the Cost Type seeded from the vertical: Credit.
        onFx(() -> {
            controller.getOrderEntry().setOrderType(OrderType.STOP_LIMIT);
            return null;
        });
        // The wait holds until a price effect override exists, then reads the limit cost's effect,
        // which must be CREDIT.
        assertEquals(CostEffect.CREDIT, waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry().getPriceEffectOverride())
                .map(override -> controller.getOrderEntry().getLimitCost().getEffect())), 20));
        onFx(() -> {
            // Review and place run in the same FX turn, the same sequence place uses, after the
            // type returns to NET_CREDIT.
            controller.getOrderEntry().setOrderType(OrderType.NET_CREDIT);
            controller.showReviewOrder();
            controller.placeOrder();
            return null;
        });
        // The sold call's symbol picks this order out of everything the server holds, since the
        // other tests send orders to it too.
        String sold = strikes.get(0).getCallSecurity().getSymbol();
        JsonObject order = waitFor(() -> program.orders().stream()
                .filter(sent -> sent.getAsJsonArray("legs").toString().contains(sold)).findFirst(), 20);
        assertEquals("Credit", order.get("price-effect").getAsString());
        assertEquals("Live", order.get("status").getAsString());
        onFx(() -> {
            controller.clearOrder();
            return null;
        });
    }

    @Test
    void stockOrderStartsInRegularHoursAndIsSentAsExtInExtendedHours() throws Exception {
        CommonTradingConfig config = DesktopApp.TRADING_CONFIG;
        OrderEntryController controller = config.getOrderEntryController();
        // This test's own list observes WORKING only, which is all place waits for here.
        List<OrderStatusesMonitor.StatusEvent> events = new ArrayList<>();
        Quote quote = onFx(() -> {
            config.getMessageCenterController().getOrderStatusesMonitor().addObserver(OrderStatusState.WORKING, events::add);
            return controller.getQuoteService().getStockQuote(Security.stock("SPY"));
        });
        waitFor(() -> onFx(() -> Optional.ofNullable(quote.getAsk() > 0 ? quote : null)), 20);
        OrderEntry entry = startBuy(config, controller, quote);
        // The Default Equity Session, Regular Hours unless set otherwise, is the new stock order's.
        waitFor(() -> onFx(() -> Optional.ofNullable(entry.getTradingHours()).filter(TradingHours.MARKET_HOURS::equals)), 20);
        onFx(() -> {
            entry.setTradingHours(TradingHours.EXTENDED_HOURS);
            return null;
        });
        OrderStatus ext = place(controller, entry, 550.00, events, OrderStatusState.WORKING, null);
        // sentSpyAt finds the server's copy by SPY and the exact price, so each lookup names one
        // of the three orders (550, 551, 552).
        assertEquals("Ext", sentSpyAt(550).get("time-in-force").getAsString());
        assertEquals("Live", sentSpyAt(550).get("status").getAsString());

        // Replaced, the Ext order is Day in Extended Hours again; as GTC it is sent GTC Ext, and that
        // one replaced is GTC in Extended Hours, sent GTC Ext at its new price.
        OrderEntry edit = replace(config, controller, ext);
        assertEquals(TimeInForce.DAY, edit.getTimeInForce());
        assertEquals(TradingHours.EXTENDED_HOURS, onFx(edit::getTradingHours));
        onFx(() -> {
            edit.setTimeInForce(TimeInForce.GTC);
            return null;
        });
        // GTC together with extended hours must be sent as GTC Ext.
        OrderStatus gtcExt = place(controller, edit, 551.00, events, OrderStatusState.WORKING, ext.getOrderNumber());
        assertEquals("GTC Ext", sentSpyAt(551).get("time-in-force").getAsString());
        OrderEntry gtcEdit = replace(config, controller, gtcExt);
        assertEquals(TimeInForce.GTC, gtcEdit.getTimeInForce());
        assertEquals(TradingHours.EXTENDED_HOURS, onFx(gtcEdit::getTradingHours));
        // The returned order is unused; place's wait for WORKING holds until the 552 order works
        // before it is looked up.
        place(controller, gtcEdit, 552.00, events, OrderStatusState.WORKING, gtcExt.getOrderNumber());
        assertEquals("GTC Ext", sentSpyAt(552).get("time-in-force").getAsString());
        assertEquals("Live", sentSpyAt(552).get("status").getAsString());
    }

    @Test
    void sendOrderIsPlacedByAPrimaryClickOnlyNotByARightClick() throws Exception {
        CommonTradingConfig config = DesktopApp.TRADING_CONFIG;
        OrderEntryController controller = config.getOrderEntryController();
        Quote quote = onFx(() -> controller.getQuoteService().getStockQuote(Security.stock("MSFT")));
        waitFor(() -> onFx(() -> Optional.ofNullable(quote.getAsk() > 0 ? quote : null)), 20);
        OrderEntry entry = startBuy(config, controller, quote);
        onFx(() -> {
            // These are the same steps as place, except that the review is only shown, so the
            // button itself must do the sending.
            controller.getOrderEntryPricingState().setLimitPriceLocked(true);
            entry.setLimitPrice(101.00);
            entry.getFirstLeg().setQuantity(10);
            controller.showReviewOrder();
            return null;
        });
        // The review's SEND ORDER button, as the trade panel shows it.
        Button send = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, OrderEntryConfirmationPanelFooter.class).stream())
                .flatMap(footer -> findAll(footer, Button.class).stream())
                .filter(button -> "SEND ORDER".equals(button.getText()) && !button.isDisabled()).findFirst()), 20);
        // A right click on it sends nothing; the review stays up.
        onFx(() -> {
            // A click with the secondary button on the enabled SEND ORDER button.
            Event.fireEvent(send, click(MouseButton.SECONDARY));
            return null;
        });
        // An order that was not sent raises no event to wait for, so a fixed two seconds gives any
        // order the right click sent time to reach the server before the check.
        Thread.sleep(2000);
        // The match needs an MSFT leg and a price of 101.00, so MSFT orders sent elsewhere at
        // other prices don't count.
        assertFalse(program.orders().stream().anyMatch(sent -> sent.getAsJsonArray("legs").toString().contains("MSFT")
                && sent.has("price") && 101.00 == sent.get("price").getAsDouble()));
        // A footer still in CONFIRMATION shows that the review stayed up.
        assertEquals(TradeFooterVisualMode.CONFIRMATION, onFx(controller::getFooterVisualMode));
        // A left click sends it.
        onFx(() -> {
            Event.fireEvent(send, click(MouseButton.PRIMARY));
            return null;
        });
        waitFor(() -> program.orders().stream().filter(sent -> sent.getAsJsonArray("legs").toString().contains("MSFT")
                && sent.has("price") && 101.00 == sent.get("price").getAsDouble()).findFirst(), 20);
        // The test ends only once no order is in flight, so the next test does not start mid-send.
        waitFor(() -> onFx(() -> Optional.of(true).filter(done -> !controller.isOrderInFlight())), 10);
    }

    /**
     * A single click (count 1) at (5,5): no modifier keys, no buttons held, not a popup trigger,
     * and still since the press.
     */
    private static MouseEvent click(MouseButton button) {
        return new MouseEvent(MouseEvent.MOUSE_CLICKED, 5, 5, 5, 5, button, 1, false, false, false, false,
                false, false, false, false, false, true, null);
    }

    private static JsonObject sentSpyAt(double price) throws InterruptedException {
        // The price is compared exactly, which matches because the test sets round prices such as
        // 550.00.
        return waitFor(() -> program.orders().stream()
                .filter(sent -> sent.getAsJsonArray("legs").toString().contains("SPY")
                        && sent.has("price") && price == sent.get("price").getAsDouble()).findFirst(), 20);
    }

    /** REPLACE ORDER from the order's actions menu; answers the order loaded into the ticket. */
    private static OrderEntry replace(CommonTradingConfig config, OrderEntryController controller, OrderStatus order)
            throws InterruptedException {
        onFx(() -> {
            // Firing the item runs the REPLACE ORDER action as a menu click would.
            menuItem(config, order, "REPLACE ORDER").fire();
            return null;
        });
        // The ticket counts as loaded once the controller is in edit mode and the ticket is not
        // empty.
        return waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(orderEntry -> controller.isEditOrder() && !orderEntry.isEmpty())), 20);
    }

    private static OrderEntry startBuy(CommonTradingConfig config, OrderEntryController controller, Quote quote)
            throws InterruptedException {
        onFx(() -> {
            // The buy starts from an empty ticket; startOrder seeds it from the quote with
            // BUY_TO_OPEN.
            controller.clearOrder();
            config.getStartOrderHelper().startOrder(Action.BUY_TO_OPEN, quote);
            return null;
        });
        // A non-empty ticket with a positive limit means the buy has been priced from the quote.
        return waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(orderEntry -> !orderEntry.isEmpty() && orderEntry.getLimitPrice() > 0)), 20);
    }

    /** Prices the ticket, reviews and sends it; answers the order the monitor reports in the given state. */
    private static OrderStatus place(OrderEntryController controller, OrderEntry entry, double price,
                                     List<OrderStatusesMonitor.StatusEvent> events, OrderStatusState state,
                                     String replacing) throws Exception {
        // Events already in the list are skipped, so only a status reported after this send can
        // answer.
        int seen = onFx(events::size);
        onFx(() -> {
            controller.getOrderEntryPricingState().setLimitPriceLocked(true);
            entry.setLimitPrice(price);
            entry.getFirstLeg().setQuantity(10);
            controller.showReviewOrder();
            // The review must be up before placeOrder; the assertion fails the test at once if
            // showReviewOrder did not bring it up.
            assertEquals(TradeFooterVisualMode.CONFIRMATION, controller.getFooterVisualMode());
            controller.placeOrder();
            return null;
        });
        // Worked: replacing order A at 151, the events before seen are skipped and any of A's own
        // events are dropped, so the first WORKING event left is the replacement's.
        OrderStatus order = waitFor(() -> onFx(() -> events.stream().skip(seen)
                .filter(event -> state == event.getKey())
                .map(OrderStatusesMonitor.StatusEvent::getOrderStatus)
                .filter(status -> !status.getOrderNumber().equals(replacing))
                .findFirst()), 20);
        // Returning only after the send has finished keeps the next ticket change from landing
        // mid-send.
        waitFor(() -> onFx(() -> Optional.of(true).filter(done -> !controller.isOrderInFlight())), 10);
        return order;
    }

    private static void waitForEvent(List<OrderStatusesMonitor.StatusEvent> events, OrderStatusState state,
                                     String orderNumber) throws InterruptedException {
        // Unlike place, the whole list is scanned, so an event that arrived before this call still
        // counts.
        waitFor(() -> onFx(() -> events.stream()
                .filter(event -> state == event.getKey()
                        && orderNumber.equals(event.getOrderStatus().getOrderNumber()))
                .findFirst()), 20);
    }

    private static MenuItem menuItem(CommonTradingConfig config, OrderStatus order, String text) {
        // Each call builds a fresh menu for the order; orElseThrow fails the test if the item is
        // missing, and the assertion below fails it if the item is disabled.
        OrderStatusActionsContextMenu menu = config.createOrderStatusActionsContextMenu();
        menu.setOrderStatus(null, order);
        MenuItem item = menu.getItems().stream()
                .filter(menuItem -> text.equals(menuItem.getText())).findFirst().orElseThrow();
        assertFalse(item.isDisable());
        return item;
    }
}
