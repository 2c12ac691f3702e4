// Crypto and grid trading through the running program: the CRYPTO trade mode's cell offers the
// brokerage's cryptocurrencies with their streaming quote; a BTC/USD buy reviewed and sent from the
// cell reaches the server as a crypto order, and its fill becomes a crypto position of the account.
// A dollar amount typed in a crypto cell buys that amount's worth of coin at the market, and is no
// per-coin price once the order is a limit order again. The GRID trade mode's cell places a stock
// order the same way, and a narrow cell keeps its limit price in a row of its own above the action
// buttons; PAIRS opens the pairs ticket, whose threshold follows the ratio of the two mids and is
// sent as one pairs order.
package tasty.desktop.trade.crypto;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.config.CommonTradingConfig;
import com.cylania.desktop.mainbody.CenterPanel;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;
import java.util.Optional;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.desktop.trade.grid.GridTradingActionButtons;
import tasty.desktop.trade.grid.GridTradingCell;
import tasty.desktop.trade.grid.GridTradingPriceContainer;
import tasty.desktop.trade.pairs.PairsTradingController;
import tasty.desktop.trade.pairs.PairsTradingView;
import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.CryptoTradingState;
import tasty.ui.orderentry.GridTradingState;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the program's own DesktopApp against an in-process stand-in server (as
 * OrderEntryWorkingOrderTest does) and trades from the trade panel's CRYPTO and GRID modes.
 */
class CryptoAndGridTradingTest {

    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        program = new RunningProgram("crypto-grid-test");
        program.start();
        program.signIn();
        program.waitForMainView();
        program.waitForCurrentAccount();
        // The TRADE tab, where the trade modes' views show.
        onFx(() -> {
            program.showing().flatMap(root -> findAll(root, CenterPanel.class).stream())
                    .forEach(panel -> panel.getSelectionModel().select(CenterPanel.TRADE_TAB_INDEX));
            return null;
        });
    }

    @AfterAll
    static void stop() {
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void cryptoBuyFromTheCryptoCellIsPlacedAndItsFillIsACryptoPosition() throws Exception {
        CommonTradingConfig config = DesktopApp.TRADING_CONFIG;
        Account account = onFx(() -> config.getDesktopTwSession().getCurrentAccount());
        onFx(() -> {
            config.getOrderEntryController().setOrderEntryVisualMode(VisualMode.CRYPTO);
            return null;
        });
        // The cell picks the first cryptocurrency the brokerage lists and follows its quote.
        CryptoTradingCell cell = waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, CryptoTradingCell.class).stream())
                .filter(c -> null != c.getSelectedSecurity() && "BTC/USD".equals(c.getSelectedSecurity().getSymbol()))
                .filter(c -> null != c.getCryptoTradingManager().getEntryState().getQuote()
                        && c.getCryptoTradingManager().getEntryState().getQuote().getAsk() > 0)
                .findFirst()), 30);
        CryptoTradingState state = cell.getCryptoTradingManager().getEntryState();
        Security btc = onFx(cell::getSelectedSecurity);
        assertTrue(btc.getAssetType().isCrypto());

        // BUY prices the order at the mid (bid 64,990, ask 65,010); the trader buys 0.1 coin.
        onFx(() -> {
            button(cell, "BUY").fire();
            state.getOrderLeg().setQuantity(0.1);
            return null;
        });
        waitFor(() -> onFx(() -> Optional.of(state.getOrderEntry().getLimitPrice()).filter(price -> price == 65000.0)), 10);
        assertEquals("$6,500.00", onFx(state::getDollarAmountText));
        onFx(() -> {
            button(cell, "REVIEW").fire();
            return null;
        });
        waitFor(() -> onFx(() -> Optional.of(state.getVisualState()).filter(visual -> visual.isConfirmation())), 10);
        send(cell, "SEND TO ZH");
        JsonObject order = waitFor(() -> orders().stream().filter(o -> "BTC/USD".equals(leg(o).get("symbol").getAsString())).findFirst(), 20);
        assertEquals("Cryptocurrency", leg(order).get("instrument-type").getAsString());
        assertEquals("Buy to Open", leg(order).get("action").getAsString());
        assertEquals(0.1, leg(order).get("quantity").getAsDouble(), 1e-9);
        assertEquals("Limit", order.get("order-type").getAsString());
        assertEquals(65000.0, order.get("price").getAsDouble(), 1e-9);
        assertEquals("Live", order.get("status").getAsString());

        // The price falls under the limit: the order fills and the account holds 0.1 BTC.
        post("admin/quote", "{\"symbol\":\"BTC/USD\",\"price\":64000}");
        double held = waitFor(() -> onFx(() -> Optional.ofNullable(account.getPosition().findPositionEntry(btc))
                .map(entry -> entry.getQuantity()).filter(quantity -> quantity > 0)), 20);
        assertEquals(0.1, held, 1e-9);
    }

    @Test
    void dollarAmountMakesANotionalOrderOfThatWorthOfCoin() throws Exception {
        CryptoTradingManager manager = cryptoTicketWithAQuote();
        CryptoTradingState state = manager.getEntryState();
        Quote quote = onFx(state::getQuote);
        // Amount and coins are compared within one pass of the JavaFX thread: a streamed quote may
        // move the mid between passes.
        assertEquals(1300.0, onFx(() -> manager.updateDollarAmount("$1,300.00")
                ? state.getOrderLeg().getQuantity() * quote.getMidOrLast() : -1), 1e-6);
        assertEquals(OrderType.NOTIONAL_MARKET, onFx(state::getOrderType));
        assertEquals("$1,300.00", onFx(state::getDollarAmountText));
        // The step buttons move the amount by whole $10 steps.
        double mid = onFx(() -> {
            manager.incrementDollarAmount();
            return quote.getMidOrLast();
        });
        assertEquals("$1,310.00", onFx(state::getDollarAmountText));
        // No amount above zero: refused, the order keeps the last amount.
        assertFalse(onFx(() -> manager.updateDollarAmount("0")));
        assertFalse(onFx(() -> manager.updateDollarAmount("ten")));
        assertEquals(1310.0 / mid, onFx(() -> state.getOrderLeg().getQuantity()), 1e-9);
        onFx(() -> {
            manager.clear();
            return null;
        });
    }

    @Test
    void dollarAmountIsNoLimitPriceOnceTheOrderIsALimitOrderAgain() throws Exception {
        CryptoTradingManager manager = cryptoTicketWithAQuote();
        CryptoTradingState state = manager.getEntryState();
        // With the price locked, the coins that $1,300 bought are still worth $1,300 at the mid.
        assertEquals("$1,300.00", onFx(() -> {
            manager.updateDollarAmount("$1,300.00");
            state.setPriceLocked(true);
            state.getOrderEntry().setOrderType(OrderType.LIMIT);
            return state.getDollarAmountText();
        }));
        onFx(() -> {
            state.setPriceLocked(false);
            manager.clear();
            return null;
        });
    }

    @Test
    void pairsTicketSendsBothLegsAtTheRatioOfTheirMids() throws Exception {
        onFx(() -> {
            program.showing().flatMap(root -> findAll(root, Button.class).stream()).filter(button -> "PAIRS".equals(button.getText()))
                    .findFirst().orElseThrow().fire();
            return null;
        });
        PairsTradingView view = waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, PairsTradingView.class).stream())
                .findFirst()), 20);
        PairsTradingController controller = view.getPairsTradingController();
        Quote left = waitFor(() -> onFx(() -> Optional.ofNullable(controller.getLeftQuote()).filter(quote -> quote.getAsk() > 0)), 20);
        Quote right = waitFor(() -> onFx(() -> Optional.ofNullable(controller.getRightQuote()).filter(quote -> quote.getAsk() > 0)), 20);
        double ratio = Math.round(left.getMidOrLast() / right.getMidOrLast() * 100) / 100.0;
        waitFor(() -> onFx(() -> Optional.of(controller.getRatioPriceThreshold()).filter(threshold -> threshold == ratio)), 10);

        onFx(() -> {
            button(view, "REVIEW & SEND").fire();
            return null;
        });
        send(view, "SEND");
        List<JsonObject> legs = waitFor(() -> Optional.of(orders().stream().filter(o -> o.has("complex-order-id")).collect(java.util.stream.Collectors.toList()))
                .filter(list -> list.size() == 2), 20);
        JsonObject bought = legs.stream().filter(o -> "Buy to Open".equals(leg(o).get("action").getAsString())).findFirst().orElseThrow();
        JsonObject sold = legs.stream().filter(o -> "Sell to Open".equals(leg(o).get("action").getAsString())).findFirst().orElseThrow();
        assertEquals(left.getSecurity().getSymbol(), leg(bought).get("symbol").getAsString());
        assertEquals(right.getSecurity().getSymbol(), leg(sold).get("symbol").getAsString());
        // The bought leg's limit is the threshold ratio times the other leg's price.
        assertEquals(ratio * sold.get("price").getAsDouble(), bought.get("price").getAsDouble(), 1e-6);
    }

    @Test
    void gridCellPlacesAStockOrder() throws Exception {
        CommonTradingConfig config = DesktopApp.TRADING_CONFIG;
        GridTradingCell cell = gridCell();
        GridTradingState state = cell.getManager().getEntryState();
        onFx(() -> {
            cell.setSecurity(Security.stock("MSFT"));
            return null;
        });
        waitFor(() -> onFx(() -> Optional.ofNullable(state.getQuote()).filter(quote -> quote.getAsk() > 0)), 20);
        // The cell shows the account's MSFT position (short 10 in the stand-in's data).
        double held = waitFor(() -> onFx(() -> Optional.ofNullable(cell.getManager().getPositionOrderHelper().getPositionEntry())
                .map(entry -> entry.getQuantity())), 10);
        assertEquals(10, held, 1e-9);
        // Another account (the IRA holds no MSFT) shows no position; switching back shows it again.
        Account margin = onFx(() -> config.getDesktopTwSession().getCurrentAccount());
        for (Account account : List.of(config.getDesktopTwSession().getAccounts().get(1), margin)) {
            onFx(() -> {
                config.getDesktopTwSession().setCurrentAccount(account);
                return null;
            });
            waitFor(() -> onFx(() -> Optional.of(cell).filter(shown -> (account == margin)
                    == (null != shown.getManager().getPositionOrderHelper().getPositionEntry()))), 10);
        }
        onFx(() -> {
            state.getOrderLeg().setQuantity(3);
            button(cell, "REVIEW").fire();
            return null;
        });
        waitFor(() -> onFx(() -> Optional.of(state.getVisualState()).filter(visual -> visual.isConfirmation())), 10);
        send(cell, "SEND");
        JsonObject order = waitFor(() -> orders().stream().filter(o -> "MSFT".equals(leg(o).get("symbol").getAsString())
                && "Live".equals(o.get("status").getAsString())).findFirst(), 20);
        assertEquals("Buy to Open", leg(order).get("action").getAsString());
        assertEquals(3, leg(order).get("quantity").getAsDouble(), 1e-9);
        assertEquals("Day", order.get("time-in-force").getAsString());
    }

    @Test
    void compactGridCellKeepsTheLimitPriceInItsOwnRowAboveTheActionButtons() throws Exception {
        GridTradingCell cell = gridCell();
        // A narrow, tall cell of a limit order (no stop trigger) takes the compact layout.
        double[] rows = onFx(() -> {
            cell.resize(360, 700);
            cell.layout();
            Node limit = findAll(cell, GridTradingPriceContainer.class).stream()
                    .filter(price -> findAll(price, Label.class).stream().anyMatch(title -> "Limit Price".equals(title.getText())))
                    .findFirst().orElseThrow();
            Node actions = findAll(cell, GridTradingActionButtons.class).get(0);
            double[] bounds = {limit.getLayoutBounds().getHeight(), limit.getBoundsInParent().getMaxY(), actions.getBoundsInParent().getMinY()};
            cell.getParent().requestLayout();
            return bounds;
        });
        // The limit price keeps its own 45 high row.
        assertEquals(45, rows[0], 1e-9);
        assertTrue(rows[1] <= rows[2], rows[1] + " over the action buttons at " + rows[2]);
    }

    /** Shows the GRID trade mode and returns its first cell. */
    private static GridTradingCell gridCell() throws InterruptedException {
        onFx(() -> {
            DesktopApp.TRADING_CONFIG.getOrderEntryController().setOrderEntryVisualMode(VisualMode.GRID);
            return null;
        });
        return waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, GridTradingCell.class).stream())
                .filter(Node::isVisible).findFirst()), 30);
    }

    /** Fires the cell's send button once the confirmation pause has enabled it. */
    private static void send(Node cell, String text) throws InterruptedException {
        Button send = waitFor(() -> onFx(() -> findAll(cell, Button.class).stream()
                .filter(button -> text.equals(button.getText()) && button.isVisible() && !button.isDisabled()).findFirst()), 10);
        onFx(() -> {
            send.fire();
            return null;
        });
    }

    private static Button button(Node cell, String text) {
        return findAll(cell, Button.class).stream().filter(button -> text.equals(button.getText()) && button.isVisible())
                .findFirst().orElseThrow(() -> new AssertionError("No button " + text));
    }

    private static JsonObject leg(JsonObject order) {
        return order.getAsJsonArray("legs").get(0).getAsJsonObject();
    }

    /** The first account's orders placed in this run, as the stand-in server holds them. */
    private static List<JsonObject> orders() {
        return program.orders().stream().filter(order -> Long.parseLong(order.get("id").getAsString()) > 99999)
                .collect(Collectors.toList());
    }

    private static void post(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(program.getServer().getApiBaseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    /**
     * Shows the crypto ticket and waits for its quote.
     */
    private CryptoTradingManager cryptoTicketWithAQuote() throws Exception {
        onFx(() -> {
            DesktopApp.TRADING_CONFIG.getOrderEntryController().setOrderEntryVisualMode(VisualMode.CRYPTO);
            return null;
        });
        CryptoTradingCell cell = waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, CryptoTradingCell.class).stream())
                .filter(c -> null != c.getCryptoTradingManager().getEntryState().getQuote()
                        && c.getCryptoTradingManager().getEntryState().getQuote().getAsk() > 0)
                .reduce((first, second) -> second)), 30);
        return cell.getCryptoTradingManager();
    }
}
