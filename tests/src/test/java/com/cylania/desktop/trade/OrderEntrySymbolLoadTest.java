// Symbols loaded into the order entry through the running program: a symbol picked again after
// another still gets its ticket, whose option legs can be added; an unknown symbol typed in the
// header's symbol search and entered stays in the search's "No results" state and loads nothing, and
// a symbol whose load never settled (no quote ever priced) leaves the next symbol loading normally;
// the trade defaults set in Settings are those of a new order in the ticket, and active trader's quantity,
// while a Buy on a stock held short closes it at the position's quantity;
// a future gets its ticket too, and its futures option chain; a stock quoted at 1,000 or more shows
// its grouped limit in the ticket's Limit Price box, and a grouped price typed there is read back.
// A call vertical priced as a Limit is sent with its Cost Type.
// A force turned down (no account) leaves the next order an ordinary, cancellable one.
// Replace on another account's working order loads that order into the ticket as its edit.
// A leg moved onto another leg's option keeps that option's quote when the other leg is removed.
package com.cylania.desktop.trade;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.config.CommonTradingConfig;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.mainbody.CenterHeader;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.trade.control.LimitPriceInputField;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.model.SymbolSearchResults;
import com.cylania.preference.trading.TradingPreferences;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.FuturesContractSymbolUtil;
import com.cylania.ui.manager.SelectedSecurityManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the program's own DesktopApp against an in-process stand-in server (as
 * OrderEntryWorkingOrderTest does); the order entry is the one the Dagger component wires.
 */
class OrderEntrySymbolLoadTest {

    /**
     * One program serves every test in the class. Each test therefore clears whatever order it
     * leaves in the shared order entry before it ends.
     */
    private static RunningProgram program;

    /**
     * The steps run in this order because the tests read the controller and the current account,
     * and those exist only after sign-in, the main view and an account have all arrived.
     */
    @BeforeAll
    static void startServerAndApp() throws Exception {
        program = new RunningProgram("order-entry-symbol-test");
        program.start();
        program.signIn();
        program.waitForMainView();
        program.waitForCurrentAccount();
    }

    @AfterAll
    static void stop() {
        // This is null only if the constructor threw; a program whose start failed is still
        // stopped.
        if (null != program) {
            program.stop();
        }
    }

    /**
     * The last pick repeats a symbol loaded two picks before. The call comes from the first strike
     * of the first non-empty expiration list, and it is added as a Buy to Open leg.
     */
    @Test
    void symbolPickedAgainGetsATicketThatTakesAnOptionLeg() throws Exception {
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        for (String symbol : new String[] {"AAPL", "SPY", "AAPL"}) {
            select(controller, Security.stock(symbol));
            waitForTicket(controller, symbol);
        }
        // orElseThrow fails the test when no chain has any expirations at this point.
        // waitForTicket checks the quote, not the chains.
        Security call = onFx(() -> controller.getOptionChainState().getOptionChains().stream()
                .map(OptionChain::getExpirations).filter(expirations -> !expirations.isEmpty())
                .findFirst().orElseThrow().get(0).getStrikes().get(0).getCallSecurity());
        // The option-leg controls must be enabled for the symbol picked again; otherwise a leg
        // could not be added from the ticket.
        assertFalse(onFx(controller::isDisableOptionLegControls));
        onFx(() -> {
            controller.addOrderLeg(call, Action.BUY_TO_OPEN);
            return null;
        });
        // The leg is read back and the order cleared in one FX turn, so later tests find an empty
        // ticket.
        assertEquals(call, onFx(() -> {
            Security added = controller.getOrderEntry().getFirstLeg().getSecurity();
            controller.clearOrder();
            return added;
        }));
    }

    @Test
    void unknownSymbolEnteredInTheSearchSaysNotFoundAndTheNextSymbolLoads() throws Exception {
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        // Finds the search field by walking the showing roots: the first SymbolSearchField inside
        // the first CenterHeader.
        SymbolSearchField field = onFx(() -> program.showing().flatMap(root -> findAll(root, CenterHeader.class).stream())
                .flatMap(header -> findAll(header, SymbolSearchField.class).stream()).findFirst().orElseThrow());
        // The selection before typing must be non-null. Without that, the later equality could
        // pass with null on both sides.
        Security before = onFx(controller.getSelectedSecurityManager()::getSelectedSecurity);
        assertNotNull(before);

        // type returns only after the search has answered "ZZZZ", so Enter acts on that query's
        // results.
        type(field, "ZZZZ");
        enter(field);
        // The not-found header quotes the query in curly quotes. The field keeps the typed text,
        // and the selected security stays the one from before.
        assertEquals("No results for \u201cZZZZ\u201d", onFx(() -> field.getSymbolSearchManager().notFoundHeaderTextProperty().get()));
        assertEquals(before, onFx(controller.getSelectedSecurityManager()::getSelectedSecurity));
        assertEquals("ZZZZ", onFx(field::getText));

        // A known symbol entered through the same field after the miss still reaches a ticket.
        type(field, "MSFT");
        enter(field);
        waitForTicket(controller, "MSFT");
    }

    @Test
    void symbolWhoseLoadNeverSettledLeavesTheNextSymbolLoading() throws Exception {
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        // No quote ever prices ZZZZ: its load waits for a first bid that does not come.
        select(controller, Security.stock("ZZZZ"));
        // Waits until the controller reports a load in progress with ZZZZ as its underlying. QQQ
        // is then selected while that load is still pending. The 10 is waitFor's limit.
        waitFor(() -> onFx(() -> Optional.of(controller.getLoadingState()).filter(loading -> loading.isLoading()
                && "ZZZZ".equals(loading.getUnderlyingSecurity().getSymbol()))), 10);
        // QQQ reaching a ready, priced ticket shows that the pending ZZZZ load does not block the
        // next selection.
        select(controller, Security.stock("QQQ"));
        waitForTicket(controller, "QQQ");
    }

    @Test
    void futureGetsItsTicket() throws Exception {
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        // As the watchlist's /ESH7 row names it; its quote completes only with its expirations settled.
        select(controller, FuturesContractSymbolUtil.parseFuturesContract("/ESH7", new Date()));
        // waitForTicket compares "/ESH7" with the loading state's underlying symbol, so the parsed
        // contract must keep that exact symbol.
        waitForTicket(controller, "/ESH7");
        // Its futures option chain lists the held March 2027 5500 put, whose quote streams priced.
        Security put = waitFor(() -> onFx(() -> controller.getOptionChainState().getOptionChains().stream()
                .flatMap(chain -> chain.getExpirations().stream()).flatMap(expiration -> expiration.getStrikes().stream())
                .map(OptionStrike::getPutSecurity).filter(security -> "/ESH7_031927P5500".equals(security.getSymbol())).findFirst()), 30);
        // The put's quote is taken from the controller's quote service once, before polling.
        Quote quote = onFx(() -> controller.getQuoteService().getOptionQuote(put));
        // The same Quote object is re-read on every poll. The test passes only if that object's
        // bid is updated as the stream prices it.
        waitFor(() -> onFx(() -> Optional.of(quote).filter(q -> q.getBid() > 0)), 20);
    }

    @Test
    void tradeDefaultsFromSettingsStartTheTicketsAndActiveTradersOrders() throws Exception {
        CommonTradingConfig config = DesktopApp.TRADING_CONFIG;
        OrderEntryController controller = config.getOrderEntryController();
        // The defaults are written on the FX thread before any order starts: quantity 25 and GTC.
        onFx(() -> {
            // As the Settings' Trade pages write them.
            TradingPreferences trading = DesktopApp.CONFIG.getAppSession().getTradingPreferences();
            trading.defaultStockOrderQuantityField().setValue(25);
            trading.defaultOrderTimeInForceField().setValue(TimeInForce.GTC);
            return null;
        });
        // startOrder is given this quote, so the test waits until the quote has an ask.
        Quote quote = onFx(() -> controller.getQuoteService().getStockQuote(Security.stock("AAPL")));
        waitFor(() -> onFx(() -> Optional.of(quote).filter(q -> q.getAsk() > 0)), 20);
        // As a click on the header's Ask.
        onFx(() -> {
            // This starts a Buy to Open from the quote, as a click on the header's Ask does.
            config.getStartOrderHelper().startOrder(Action.BUY_TO_OPEN, quote);
            return null;
        });
        // Waits for a non-empty entry whose underlying is AAPL, because the ticket may still hold
        // an earlier symbol's order.
        OrderEntry entry = waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(orderEntry -> !orderEntry.isEmpty() && "AAPL".equals(orderEntry.getUnderlyingSecurity().getSymbol()))), 20);
        // Quantities are doubles, so they are compared within 1e-9.
        assertEquals(25, onFx(() -> entry.getFirstLeg().getQuantity()), 1e-9);
        assertEquals(TimeInForce.GTC, onFx(entry::getTimeInForce));
        // A Buy on MSFT, held short 10, closes the position at its quantity.
        Quote msft = onFx(() -> controller.getQuoteService().getStockQuote(Security.stock("MSFT")));
        // MSFT's quote must have an ask before the order starts from it.
        waitFor(() -> onFx(() -> Optional.of(msft).filter(q -> q.getAsk() > 0)), 20);
        onFx(() -> {
            config.getStartOrderHelper().startOrder(Action.BUY_TO_OPEN, msft);
            return null;
        });
        OrderEntry closing = waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(orderEntry -> !orderEntry.isEmpty() && "MSFT".equals(orderEntry.getUnderlyingSecurity().getSymbol()))), 20);
        // The action passed in was BUY_TO_OPEN, yet the first leg comes back as BUY_TO_CLOSE with
        // quantity 10 rather than the default 25.
        assertEquals(Action.BUY_TO_CLOSE, onFx(() -> closing.getFirstLeg().getAction()));
        assertEquals(10, onFx(() -> closing.getFirstLeg().getQuantity()), 1e-9);

        // Active trader mode is set before startOrderWithOffset. The price passed is AAPL's ask,
        // read from the quote captured earlier.
        OrderEntry staged = onFx(() -> {
            controller.setOrderEntryVisualMode(VisualMode.ACTIVE_TRADER);
            return config.getActiveTraderController().startOrderWithOffset(Security.stock("AAPL"), Action.BUY_TO_OPEN, quote.getAsk());
        });
        // Active trader keeps its own time in force (its ladder's choice); its quantity is the default.
        assertEquals(25, onFx(() -> staged.getFirstLeg().getQuantity()), 1e-9);
        // Table mode is restored for the tests that follow.
        onFx(() -> {
            controller.setOrderEntryVisualMode(VisualMode.TABLE);
            return null;
        });
    }

    @Test
    void stockQuotedAtAThousandOrMoreShowsItsGroupedLimitAndATypedOneIsReadBack() throws Exception {
        CommonTradingConfig config = DesktopApp.TRADING_CONFIG;
        OrderEntryController controller = config.getOrderEntryController();
        // SPY's quote must have an ask before startOrder uses it.
        Quote quote = onFx(() -> controller.getQuoteService().getStockQuote(Security.stock("SPY")));
        waitFor(() -> onFx(() -> Optional.of(quote).filter(q -> q.getAsk() > 0)), 20);
        onFx(() -> {
            config.getStartOrderHelper().startOrder(Action.BUY_TO_OPEN, quote);
            return null;
        });
        // The admin call moves SPY's quote to 1200. The box is then found by its exact text, comma
        // included.
        program.api("POST", "admin/quote", "{\"symbol\":\"SPY\",\"price\":1200}");
        // The ticket's Limit Price box follows the ask, as its own format writes it.
        LimitPriceInputField field = waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, LimitPriceInputField.class).stream())
                .filter(box -> "1,200.05".equals(box.getText())).findFirst()), 20);
        // Types a comma-grouped price and commits it. The order's limit must read back as the
        // plain number 5672.25. The limit is read and the order cleared in the same FX turn.
        assertEquals(5672.25, onFx(() -> {
            field.requestFocus();
            field.setText("5,672.25");
            // Enter is fired as a key press; the limit is read right after, in the same turn.
            field.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
            double typed = controller.getOrderEntry().getLimitPrice();
            controller.clearOrder();
            return typed;
        }), 1e-9);
    }

    @Test
    void callVerticalPricedAsALimitIsSentWithItsCostType() throws Exception {
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        // aaplCallVertical returns a priced two-leg entry: the 185 call sold and the 190 call
        // bought.
        OrderEntry vertical = aaplCallVertical(controller);
        // Limit picked in the Order Type box, as the box sets it: the Cost Type shows, seeded from the vertical.
        onFx(() -> {
            controller.getOrderEntryManager().setIgnoreStructureChangePriceUnlock(true);
            controller.getOrderEntryPricingState().setOrderType(OrderType.LIMIT);
            return null;
        });
        // The order is placed only after the entry's price-effect override is non-null, which is
        // the value the Cost Type is seeded with.
        waitFor(() -> onFx(() -> Optional.ofNullable(vertical.getPriceEffectOverride())), 20);
        // Review comes before place, as in the ticket. The sold leg's symbol is returned so the
        // sent order can be picked out later.
        String sold = onFx(() -> {
            controller.showReviewOrder();
            controller.placeOrder();
            return vertical.getFirstLeg().getSecurity().getSymbol();
        });
        // program.orders() holds orders from the other tests too, so the order is matched by the
        // sold symbol appearing in its legs' JSON text.
        JsonObject order = waitFor(() -> program.orders().stream()
                .filter(sent -> sent.getAsJsonArray("legs").toString().contains(sold)).findFirst(), 20);
        assertEquals("Limit", order.get("order-type").getAsString());
        // The sold 185 call and the bought 190 call are sent as a Credit.
        assertEquals("Credit", order.get("price-effect").getAsString());
        onFx(() -> {
            controller.clearOrder();
            return null;
        });
    }

    @Test
    void forceTurnedDownLeavesTheNextOrderAnOrdinaryCancellableOne() throws Exception {
        CommonTradingConfig config = DesktopApp.TRADING_CONFIG;
        OrderEntryController controller = config.getOrderEntryController();
        Quote quote = onFx(() -> controller.getQuoteService().getStockQuote(Security.stock("TSLA")));
        waitFor(() -> onFx(() -> Optional.of(quote).filter(q -> q.getAsk() > 0)), 20);
        // Clearing first keeps any earlier order out of the TSLA ticket before the new order
        // starts.
        onFx(() -> {
            controller.clearOrder();
            config.getStartOrderHelper().startOrder(Action.BUY_TO_OPEN, quote);
            return null;
        });
        // Waits for a non-empty entry that already has a positive limit.
        OrderEntry entry = waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(orderEntry -> !orderEntry.isEmpty() && orderEntry.getLimitPrice() > 0)), 20);
        // An uncancellable force with no account is turned down; the ticket's order, then sent as usual, is ordinary.
        onFx(() -> {
            // A force with a null account and false must return an error. The limit is then locked
            // and set to 201.00, a price used to find the sent order.
            assertTrue(controller.getOrderEntryManager().forceOrder(null, false).isError());
            controller.getOrderEntryPricingState().setLimitPriceLocked(true);
            entry.setLimitPrice(201.00);
            controller.showReviewOrder();
            controller.placeOrder();
            return null;
        });
        // Finds the sent order by the exact price 201.00. The has check skips orders sent without
        // a price.
        JsonObject order = waitFor(() -> program.orders().stream()
                .filter(sent -> sent.has("price") && 201.00 == sent.get("price").getAsDouble()).findFirst(), 20);
        // The order sent after the refused force must still be marked cancellable.
        assertTrue(order.get("cancellable").getAsBoolean());
        onFx(() -> {
            controller.clearOrder();
            return null;
        });
    }

    @Test
    void replaceOfAnotherAccountsWorkingOrderLoadsThatOrderIntoTheTicket() throws Exception {
        CommonTradingConfig config = DesktopApp.TRADING_CONFIG;
        OrderEntryController controller = config.getOrderEntryController();
        DesktopTwSession session = config.getDesktopTwSession();
        // The current account is saved so the finally block can restore it.
        Account current = onFx(session::getCurrentAccount);
        // A buy of 15 QQQ at 100 placed in the second account from another device works there.
        String id = JsonParser.parseString(program.api("POST", "accounts/5WT00002/orders", "{\"order-type\":\"Limit\","
                + "\"time-in-force\":\"Day\",\"price\":100,\"price-effect\":\"Debit\",\"legs\":[{\"symbol\":\"QQQ\","
                + "\"quantity\":15,\"action\":\"Buy to Open\"}]}")).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("order").get("id").getAsString();
        // Waits up to 30 for the order placed through the API to appear, by its id, in the
        // session's order statuses for the second account.
        OrderStatus working = waitFor(() -> onFx(() -> Optional.ofNullable(
                session.getAccounts().findByKey("5WT00002").getOrderStatuses().findByKey(id))), 30);
        // The finally block clears the ticket and restores the account even when a step fails.
        try {
            onFx(() -> {
                // A fresh menu is set to the working order, with null as the first argument. Its
                // item is found by the exact text "REPLACE ORDER", and orElseThrow fails the test
                // when that item is missing.
                OrderStatusActionsContextMenu menu = config.createOrderStatusActionsContextMenu();
                menu.setOrderStatus(null, working);
                menu.getItems().stream().filter(item -> "REPLACE ORDER".equals(item.getText())).findFirst().orElseThrow().fire();
                return null;
            });
            // Waits until the controller is in edit mode with a non-empty entry.
            OrderEntry edit = waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                    .filter(orderEntry -> controller.isEditOrder() && !orderEntry.isEmpty())), 20);
            assertEquals(Security.stock("QQQ"), onFx(() -> edit.getFirstLeg().getSecurity()));
            assertEquals(15, onFx(() -> edit.getFirstLeg().getQuantity()), 1e-9);
            // Loading the edit switched the session's current account to the order's account.
            assertEquals("5WT00002", onFx(() -> session.getCurrentAccount().getAccountId()));
        } finally {
            onFx(() -> {
                controller.clearOrder();
                session.setCurrentAccount(current);
                return null;
            });
        }
    }

    @Test
    void legMovedOntoAnotherLegsOptionKeepsItsQuoteWhenTheOtherLegIsRemoved() throws Exception {
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        OrderEntry vertical = aaplCallVertical(controller);
        // sold is the call on the first leg, the one sold.
        Security sold = onFx(() -> vertical.getFirstLeg().getSecurity());
        // The second leg is moved onto the sold call, and then the first leg is removed. The
        // market-changed tracker must still return a non-null quote for that call.
        assertNotNull(onFx(() -> {
            OrderEntryLeg first = vertical.getFirstLeg();
            vertical.getLegs().get(1).setSecurity(sold);
            controller.getOrderEntryManager().removeLeg(first);
            return controller.getMarketChangedTracker().getOptionQuote(sold);
        }));
        onFx(() -> {
            controller.clearOrder();
            return null;
        });
    }

    /** AAPL's 185/190 call vertical of the nearest expiration, sold, as clicks on the chain build it, priced. */
    private static OrderEntry aaplCallVertical(OrderEntryController controller) throws InterruptedException {
        // Loads AAPL and waits for its ready, priced ticket before building legs.
        select(controller, Security.stock("AAPL"));
        waitForTicket(controller, "AAPL");
        // AAPL's ticket may come back with the order it last held.
        onFx(() -> {
            controller.clearOrder();
            return null;
        });
        // Looks only at AAPL's chain and takes the first expiration's 185 and 190 calls, in the
        // order that expiration lists them. A result is accepted only when both are found, so
        // waitFor keeps retrying while the chain loads.
        List<Security> calls = waitFor(() -> onFx(() -> controller.getOptionChainState().getOptionChains().stream()
                .filter(chain -> "AAPL".equals(chain.getUnderlyingSecurity().getSymbol()))
                .map(OptionChain::getExpirations).filter(expirations -> !expirations.isEmpty())
                .map(expirations -> expirations.get(0).getStrikes().stream()
                        .filter(strike -> 185 == strike.getStrikePrice() || 190 == strike.getStrikePrice())
                        .map(OptionStrike::getCallSecurity).collect(Collectors.toList()))
                .filter(found -> 2 == found.size()).findFirst()), 30);
        // Leg 0 is sold and leg 1 is bought. After each add, the loop waits for the leg count to
        // match and the limit to be positive, so the next add works on a priced entry.
        for (int leg = 0; leg < 2; leg++) {
            Action action = 0 == leg ? Action.SELL_TO_OPEN : Action.BUY_TO_OPEN;
            Security call = calls.get(leg);
            // legs is a copy of leg + 1, because the lambda below can only capture a variable that
            // never changes, and leg changes with the loop.
            int legs = leg + 1;
            onFx(() -> {
                controller.addOrderLeg(call, action);
                return null;
            });
            waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                    .filter(orderEntry -> legs == orderEntry.getLegs().size() && orderEntry.getLimitPrice() > 0)), 20);
        }
        // Returns the controller's current entry, the one built by the two adds.
        return onFx(controller::getOrderEntry);
    }

    /**
     * Sets the selection on the FX thread and returns without waiting; callers wait with
     * waitForTicket.
     */
    private static void select(OrderEntryController controller, Security security) {
        SelectedSecurityManager manager = controller.getSelectedSecurityManager();
        onFx(() -> {
            manager.setSelectedSecurity(security);
            return null;
        });
    }

    /** The loaded symbol's ticket: an order entry, its underlying's quote priced. */
    private static void waitForTicket(OrderEntryController controller, String symbol) throws InterruptedException {
        // The ticket counts as ready when the controller is ready and has an order entry, its
        // loading state names the symbol, and that underlying's quote has a bid above 0. The 30 is
        // waitFor's limit.
        waitFor(() -> onFx(() -> Optional.of(controller).filter(c -> c.getReady() && null != c.getOrderEntry()
                && symbol.equals(c.getLoadingState().getUnderlyingSecurity().getSymbol())
                && c.getLoadingState().getUnderlyingQuote().getBid() > 0)), 30);
    }

    /** Types the text as the keys' releases do, and waits for the search's answer to it. */
    private static void type(SymbolSearchField field, String text) throws InterruptedException {
        // The text is set whole, and then the key of its last character is released; for "ZZZZ"
        // that is KeyCode.Z. An empty text makes substring throw.
        onFx(() -> {
            field.requestFocus();
            field.setText(text);
            field.fireEvent(key(KeyCode.getKeyCode(text.substring(text.length() - 1))));
            return null;
        });
        // Returns only once the field's search results are for exactly this query; results for an
        // earlier text do not count.
        waitFor(() -> onFx(() -> Optional.ofNullable(field.getSearchResults())
                .map(SymbolSearchResults::getQuery).filter(text::equals)), 10);
    }

    /**
     * Fires the Enter release without waiting; each caller checks the outcome itself.
     */
    private static void enter(SymbolSearchField field) {
        onFx(() -> {
            field.fireEvent(key(KeyCode.ENTER));
            return null;
        });
    }

    private static KeyEvent key(KeyCode code) {
        // A release event with empty character and text and no modifier keys held.
        return new KeyEvent(KeyEvent.KEY_RELEASED, "", "", code, false, false, false, false);
    }
}
