// Positions and account through the running program: the position table's rows, the accounts
// table and the order history as the Dagger component wires them for the signed-in session.
package com.cylania.desktop.control.position;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.account.AccountsTableView;
import com.cylania.desktop.config.CommonTradingConfig;
import com.cylania.desktop.control.CommonDateFilterControl;
import com.cylania.desktop.control.position.model.PositionTableComparatorFactory;
import com.cylania.desktop.eventbus.BrokerageSignInEvent;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.mainbody.CenterPanel;
import com.cylania.desktop.orderstatus.OrderStatusesView;
import com.cylania.desktop.orderstatus.control.OrderStatusPillCell;
import com.cylania.desktop.tw.TwTrading;
import com.cylania.model.SortDirection;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.DaysBack;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.SelectedAccountsManager;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.event.Event;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Labeled;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.ContextMenuEvent;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.ui.boule.table.PositionRowColumnType;
import tasty.ui.position.PositionGroupMode;
import tasty.ui.position.PositionManager;
import tasty.ui.position.PositionTableState;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.WorkingOrderRowEntry;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the program's own DesktopApp (without Application.launch, so other tests of this JVM may
 * launch theirs) against an in-process stand-in server and signs in. A quote change on the server
 * moves a position's day P/L, its account's statistics and the totals row; focusing one account
 * shows only its positions; a position's CLOSE action starts the closing order; the position rows
 * follow the chosen grouping, sort and filters; a working order row's actions menu outlives the
 * table's resorts; the order history lists the server's past orders
 * of the chosen dates and states.
 */
class PositionsAndAccountTest {

    /**
     * Shared by every test of the class and set once in startServerAndApp.
     */
    private static RunningProgram program;
    /**
     * The trading config carried by the sign-in event, so every test uses the session that event
     * announced.
     */
    private static CommonTradingConfig config;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        program = new RunningProgram("positions-test");
        RunningProgram.startJavaFx();

        // Another test's program may still run in this JVM: its windows are hidden and its session's
        // component (held statically, one per program) is dropped, so this program builds its own.
        onFx(() -> {
            new ArrayList<>(Window.getWindows()).forEach(Window::hide);
            TwTrading.clear();
            return null;
        });
        program.startApp();
        CompletableFuture<CommonTradingConfig> signedIn = new CompletableFuture<>();
        // The observer is registered before signIn so the event cannot come first; it completes
        // the future with the brokerage mode's trading config.
        onFx(() -> DesktopApp.CONFIG.getDesktopEventBus().addObserver(DesktopEventType.BrokerageSignIn,
                event -> signedIn.complete(((BrokerageSignInEvent) event).getBrokerageMode().getTradingConfig())));
        program.signIn();
        // A sign-in taking more than 60 seconds fails the whole class.
        config = signedIn.get(60, TimeUnit.SECONDS);
        program.waitForMainView();
        // The session's accounts are loaded before anything uses them.
        waitFor(() -> onFx(() -> Optional.ofNullable(config.getDesktopTwSession().getAccounts())
                .filter(accounts -> accounts.size() == 3)), 30);
    }

    @AfterAll
    static void stop() {
        // Windows this test opened are hidden, so a later test of this JVM sees only its own.
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void quoteChangeMovesProfitLossAndAccountSwitchAndCloseFollow() throws Exception {
        // The table is searched for in every root that program.showing() streams, for at most 30
        // seconds.
        PositionTableView table = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, PositionTableView.class).stream()).findFirst()), 30);
        // Rows are read from the table's PositionManager, not from its cells.
        PositionManager positions = table.getPositionController().getPositionManager();
        Account margin = account(config, "5WT00001");
        Account roth = account(config, "5WT00002");

        // 100 AAPL shares, yesterday's close 188.10, marked at 190.00 (mid of the quote table's bid/ask).
        BasePositionRowEntry shares = waitFor(() -> onFx(() -> stockRow(positions, "AAPL")
                .filter(row -> Math.abs(signed(row.getPositionStatistics().getDayGain()) - 190.0) < 1e-6)), 30);
        // The account's signed day gain and net liquidating value before the quote change, to
        // compare with after it.
        double dayGainBefore = onFx(() -> signed(margin.getPositionStatistics().getDayGain()));
        double netLiqBefore = onFx(() -> signed(margin.getCurrentValue()));

        // Example: the 100 shares from the 188.10 close show a day gain of 190.00 at 190; at 200
        // it becomes 100 × (200 − 188.10) = 1190, a rise of exactly 1000.
        postQuote("AAPL", 200);
        // The same row entry object is read again, so the entry must take the new figures itself;
        // a replaced entry would never pass.
        waitFor(() -> onFx(() -> Optional.of(shares)
                .filter(row -> Math.abs(signed(row.getPositionStatistics().getDayGain()) - 1190.0) < 1e-6)), 20);
        // The shares gain 1000; the account's long AAPL call gains with them.
        waitFor(() -> onFx(() -> Optional.of(margin)
                .filter(account -> signed(account.getPositionStatistics().getDayGain()) > dayGainBefore + 1000
                        && signed(account.getCurrentValue()) > netLiqBefore + 1000)), 20);
        // The totals row adds the accounts' net liquidating values.
        Account fx = account(config, "5WT00003");
        // The accounts table is on screen by now, so it is found once and orElseThrow fails at
        // once if it is not.
        AccountsTableView accountsTable = onFx(() -> program.showing()
                .flatMap(root -> findAll(root, AccountsTableView.class).stream()).findFirst().orElseThrow());
        // The three accounts' signed net liquidating values are summed and formatted with grouping
        // and two decimals in the default locale, for example 12345.6 as 12,345.60, and that text
        // must be among the table's label texts.
        waitFor(() -> onFx(() -> Optional.of(String.format("%,.2f", signed(margin.getCurrentValue())
                        + signed(roth.getCurrentValue()) + signed(fx.getCurrentValue())))
                .filter(total -> texts(accountsTable).contains(total))), 20);

        // Focusing the Roth account shows only its positions; both accounts again afterwards.
        SelectedAccountsManager selected = config.getSelectedAccountsManager();
        // The Roth account holds only QQQ, so that is the one underlying left.
        onFx(() -> selected.focusExclusively(roth));
        waitFor(() -> onFx(() -> Optional.of(underlyings(positions)).filter(symbols -> symbols.equals(List.of("QQQ")))), 20);
        onFx(() -> selected.focusExclusively(margin));
        // The margin account's underlyings, compared in exact row order.
        waitFor(() -> onFx(() -> Optional.of(underlyings(positions)).filter(symbols -> symbols.equals(List.of("/ESH7", "AAPL", "MSFT", "SPY")))), 20);

        // The shares row's CLOSE action puts a sell to close of the 100 shares in the ticket. The row
        // is asked for its menu once the table shows the focused account's rows (a row the table
        // gives another item meanwhile drops its menu's position, as it should).
        ContextMenu menu = waitFor(() -> onFx(() -> findAll(table, SelectablePositionRow.class).stream()
                .filter(row -> null != row.getItem() && !row.getItem().isHeader()
                        && Security.stock("AAPL").equals(row.getItem().getSecurity()))
                .findFirst()
                .map(row -> {
                    // The request event is fired and fetchMenuItems fills the menu; the read
                    // passes only once a CLOSE item is there, so a menu still empty is asked again
                    // on the next read.
                    Event.fireEvent(row, new ContextMenuEvent(ContextMenuEvent.CONTEXT_MENU_REQUESTED,
                            5, 5, 5, 5, false, null));
                    ((PositionActionsContextMenu) row.getContextMenu()).fetchMenuItems();
                    return row.getContextMenu();
                })
                .filter(rowMenu -> rowMenu.getItems().stream().anyMatch(item -> "CLOSE".equals(item.getText())))), 20);
        // The CLOSE item is looked up again in the menu kept, on the FX thread.
        MenuItem close = onFx(() -> menu.getItems().stream().filter(item -> "CLOSE".equals(item.getText())).findFirst().orElseThrow());
        onFx(() -> {
            close.fire();
            return null;
        });
        // The ticket is read until it holds an order entry that is not empty; its first leg is the
        // one checked.
        OrderEntryLeg leg = waitFor(() -> onFx(() -> Optional.ofNullable(config.getOrderEntryController().getOrderEntry())
                .filter(entry -> !entry.isEmpty())
                .map(OrderEntry::getFirstLeg)), 20);
        // Example: the 100 shares held long give one sell to close of 100 AAPL shares.
        assertEquals(Action.SELL_TO_CLOSE, leg.getAction());
        assertEquals(100.0, leg.getQuantity(), 1e-9);
        assertEquals(Security.stock("AAPL"), leg.getSecurity());
    }

    @Test
    void positionRowsFollowGroupingSortingAndFilters() throws Exception {
        PositionTableView table = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, PositionTableView.class).stream()).findFirst()), 30);
        PositionManager positions = table.getPositionController().getPositionManager();
        PositionTableState state = table.getPositionController().getPositionTableState();
        Account margin = account(config, "5WT00001");
        // Only the margin account is focused, so the headers are its four underlyings.
        onFx(() -> config.getSelectedAccountsManager().focusExclusively(margin));
        // Grouped by underlying, headers by symbol: /ESH7 (a futures put), AAPL (shares and a call), MSFT, SPY.
        waitUntil(() -> headers(positions), headers -> headers.equals(List.of("/ESH7", "AAPL", "MSFT", "SPY")), 20);
        try {
            // By day P/L: gains sort credit first, so ascending puts the largest gain on top: AAPL (the
            // shares and the call gain), SPY 62.00, MSFT 26.00; descending turns it round. The futures
            // put's day gain follows its time to expiry, so its place is not checked.
            onFx(() -> {
                state.setSelectedColumn(PositionRowColumnType.DAY_GAIN);
                state.setSortDirection(SortDirection.DESC);
                return null;
            });
            // Checked through stocks, so the futures header may sit anywhere.
            waitUntil(() -> stocks(headers(positions)), headers -> headers.equals(List.of("MSFT", "SPY", "AAPL")), 20);
            onFx(() -> {
                state.setSortDirection(SortDirection.ASC);
                return null;
            });
            waitUntil(() -> stocks(headers(positions)), headers -> headers.equals(List.of("AAPL", "SPY", "MSFT")), 20);

            // Ungrouped: one row per position, no headers, in the same order.
            onFx(() -> {
                // NONE removes the headers, so rowSymbols gives each position's own symbol, with
                // the AAPL call right after the shares.
                state.setGroupMode(PositionGroupMode.NONE);
                return null;
            });
            waitUntil(() -> stocks(rowSymbols(positions)), rows -> rows.equals(List.of("AAPL", "AAPL  280121C00220000", "SPY", "MSFT")), 20);

            // Without options the calls' and the put's rows go.
            onFx(() -> {
                state.setIncludesOptions(false);
                return null;
            });
            // No stocks filter this time: with options left out the futures put goes too, leaving
            // the three share rows in the same order.
            waitUntil(() -> rowSymbols(positions), rows -> rows.equals(List.of("AAPL", "SPY", "MSFT")), 20);
        } finally {
            // The finally restores what the other tests rely on: options shown, grouped by
            // underlying, no sort column and no direction.
            onFx(() -> {
                state.setIncludesOptions(true);
                state.setGroupMode(PositionGroupMode.UNDERLYING);
                state.setSelectedColumn(null);
                state.setSortDirection(null);
                return null;
            });
        }
    }

    @Test
    void rowsWithoutDaysSinceCreatedSortAsEqual() {
        // As working order rows: no position entry and no statistics, so no days since created.
        BasePositionRowEntry first = new BasePositionRowEntry(null, null, null, null);
        BasePositionRowEntry second = new BasePositionRowEntry(null, null, null, null);
        Comparator<BasePositionRowEntry> days = PositionTableComparatorFactory.daysSinceCreated();
        // Both orders of comparison must give 0, so rows without statistics neither throw nor rank
        // one before the other, which keeps the comparator consistent for a sort.
        assertEquals(List.of(0, 0), List.of(days.compare(first, second), days.compare(second, first)));
    }

    @Test
    void workingOrderRowKeepsItsActionsMenuWhileItShows() throws Exception {
        PositionTableView table = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, PositionTableView.class).stream()).findFirst()), 30);
        Account margin = account(config, "5WT00001");
        onFx(() -> config.getSelectedAccountsManager().focusExclusively(margin));
        // A limit buy of 10 AAPL at 150 placed in the margin account, which the program shows as a
        // working order row.
        String order = api("POST", "accounts/5WT00001/orders", "{\"order-type\":\"Limit\",\"time-in-force\":\"Day\",\"price\":150,"
                + "\"price-effect\":\"Debit\",\"legs\":[{\"symbol\":\"AAPL\",\"instrument-type\":\"Equity\",\"action\":\"Buy to Open\",\"quantity\":10}]}");
        // The order id is the first id field of digits in the reply, kept for the DELETE in the
        // finally.
        String id = order.replaceAll("(?s).*?\"id\":\"([0-9]+)\".*", "$1");
        try {
            SelectablePositionRow row = waitFor(() -> onFx(() -> findAll(table, SelectablePositionRow.class).stream()
                    .filter(candidate -> candidate.getItem() instanceof WorkingOrderRowEntry).findFirst()), 20);
            onFx(() -> {
                // Screen coordinates are taken from the row's bounds, so the menu opens beside the
                // row.
                Bounds bounds = row.localToScreen(row.getBoundsInLocal());
                Event.fireEvent(row, new ContextMenuEvent(ContextMenuEvent.CONTEXT_MENU_REQUESTED, 20, 10,
                        bounds.getMinX() + 200, bounds.getMinY() + 10, false, null));
                return null;
            });
            // The table resorts every second; the menu keeps its actions meanwhile.
            Thread.sleep(2 * PositionManager.SORT_INTERVAL);
            // Sleeping for two SORT_INTERVALs lets the table resort with the menu open; the menu
            // is then read from the row again.
            ContextMenu menu = onFx(row::getContextMenu);
            // A null menu gives an empty list, so the assertion names the missing actions instead
            // of throwing.
            assertEquals(List.of("CANCEL ORDER", "REPLACE ORDER", "SIMILAR ORDER", "OPPOSITE ORDER"), onFx(() -> null == menu ? List.of()
                    : menu.getItems().stream().map(MenuItem::getText).collect(Collectors.toList())));
            onFx(() -> {
                menu.hide();
                return null;
            });
        } finally {
            // The order is deleted whatever the assertions gave, so no working order is left for
            // later tests.
            api("DELETE", "accounts/5WT00001/orders/" + id, null);
        }
        // The working order row must leave the table once the order is deleted.
        waitFor(() -> onFx(() -> Optional.of(table).filter(view -> findAll(view, SelectablePositionRow.class).stream()
                .noneMatch(candidate -> candidate.getItem() instanceof WorkingOrderRowEntry))), 20);
    }

    @Test
    void legsOfAWorkingOrderWithoutPositionsAreNoHeaders() throws Exception {
        PositionTableView table = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, PositionTableView.class).stream()).findFirst()), 30);
        PositionManager positions = table.getPositionController().getPositionManager();
        PositionTableState state = table.getPositionController().getPositionTableState();
        Account roth = account(config, "5WT00002");
        // The Roth account is focused first, so the new order's rows are in the table shown.
        onFx(() -> config.getSelectedAccountsManager().focusExclusively(roth));
        // An NVDA call vertical, no NVDA position: the order's row stands as a header, its legs under it.
        // (Placed in the Roth account, so the margin account's order history stays as it is.)
        String order = api("POST", "accounts/5WT00002/orders", "{\"order-type\":\"Limit\",\"time-in-force\":\"Day\",\"price\":0.05,"
                + "\"price-effect\":\"Debit\",\"legs\":[{\"symbol\":\"NVDA  270115C00125000\",\"instrument-type\":\"Equity Option\","
                + "\"action\":\"Buy to Open\",\"quantity\":1},{\"symbol\":\"NVDA  270115C00130000\",\"instrument-type\":\"Equity Option\","
                + "\"action\":\"Sell to Open\",\"quantity\":1}]}");
        String id = order.replaceAll("(?s).*?\"id\":\"([0-9]+)\".*", "$1");
        // "header" stands for the order's header row, followed by its two legs by symbol.
        List<String> expected = List.of("header", "NVDA  270115C00125000", "NVDA  270115C00130000");
        // Only working order rows, in sorted order, with a header read as "header".
        Supplier<List<String>> orderRows = () -> positions.getSortedEntries().stream().filter(row -> row instanceof WorkingOrderRowEntry)
                .map(row -> row.isHeader() ? "header" : row.getSecurity().getSymbol()).collect(Collectors.toList());
        try {
            waitUntil(orderRows, rows -> rows.equals(expected), 20);
            // Ungrouped, the list must end with the order's three rows, and indexOf finds the
            // first header, which must be the order's at size − 3; for example, with eight rows it
            // must sit at index 5.
            onFx(() -> {
                state.setGroupMode(PositionGroupMode.NONE);
                return null;
            });
            // Ungrouped, the order's rows follow the positions' and no other row is a header.
            waitUntil(() -> rowSymbols(positions), rows -> rows.indexOf("header") == rows.size() - 3
                    && rows.subList(rows.size() - 3, rows.size()).equals(expected), 20);
        } finally {
            // The group mode is restored before the order is deleted, whatever failed.
            onFx(() -> {
                state.setGroupMode(PositionGroupMode.UNDERLYING);
                return null;
            });
            api("DELETE", "accounts/5WT00002/orders/" + id, null);
        }
        // No working order row may remain once the order is gone.
        waitFor(() -> onFx(() -> Optional.of(positions).filter(manager -> manager.getSortedEntries().stream()
                .noneMatch(row -> row instanceof WorkingOrderRowEntry))), 20);
    }

    @Test
    void orderHistoryListsPastOrdersOfTheChosenDatesAndStates() throws Exception {
        // One account's orders: the margin account's.
        Account margin = account(config, "5WT00001");
        // Only the margin account is focused, so only its orders are listed.
        onFx(() -> config.getSelectedAccountsManager().focusExclusively(margin));
        CenterPanel centerPanel = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, CenterPanel.class).stream()).findFirst()), 30);
        onFx(() -> {
            // The tab is chosen by its index, not by name, so a change in tab order changes which
            // view opens.
            centerPanel.getSelectionModel().select(2); // ACTIVITY
            return null;
        });
        OrderStatusesView view = waitFor(() -> onFx(() -> findAll(centerPanel, OrderStatusesView.class).stream().findFirst()), 20);
        // The stand-in server's past orders run from April to November 2026.
        onFx(() -> {
            // The first date filter is switched to a custom range whose early start reaches back
            // over every past order the server holds.
            CommonDateFilterControl dates = findAll(view, CommonDateFilterControl.class).get(0);
            dates.daysBackOptionProperty().set(DaysBack.CUSTOM);
            dates.startDateProperty().set(LocalDate.of(2026, 1, 1));
            return null;
        });
        // Working and filled orders show by default: the account's four fills, newest first.
        waitUntil(() -> orderNumbers(view), numbers -> numbers.equals(
                List.of("90005 FILLED", "90003 FILLED", "90002 FILLED", "90001 FILLED")), 20);

        // CANCELED adds the cancelled order; without FILLED only it stays.
        onFx(() -> {
            toggle(view, "CANCELED").fire();
            return null;
        });
        // contains and a size of 5 together: the cancelled order joins the four fills wherever the
        // newest first order places it.
        waitUntil(() -> orderNumbers(view), numbers -> numbers.contains("90004 CANCELED") && numbers.size() == 5, 20);
        onFx(() -> {
            toggle(view, "FILLED").fire();
            return null;
        });
        waitUntil(() -> orderNumbers(view), numbers -> numbers.equals(List.of("90004 CANCELED")), 20);
        // The empty rows below it show no leg of the orders they showed before.
        assertTrue(onFx(() -> findAll(view.getTable(), OrderStatusPillCell.class).stream()
                .filter(cell -> cell.isEmpty())
                .noneMatch(cell -> cell.getGraphic().isVisible())));
        // FILLED goes back on, leaving the filters at working and filled as the view showed them
        // at first.
        onFx(() -> {
            toggle(view, "FILLED").fire();
            return null;
        });
    }

    private static Account account(CommonTradingConfig config, String number) throws InterruptedException {
        // Waits up to 20 seconds for the session to list the account with this number.
        return waitFor(() -> onFx(() -> config.getDesktopTwSession().getAccounts().stream()
                .filter(account -> number.equals(account.getAccountId())).findFirst()), 20);
    }

    private static Optional<BasePositionRowEntry> stockRow(PositionManager positions, String symbol) {
        // The first non-header row with a position entry whose security is this stock, so an
        // option on the same underlying is passed over; it reads a copy of the flattened entries.
        return positions.getFlattenedEntriesCopy().stream()
                .filter(row -> !row.isHeader() && null != row.getPositionEntry()
                        && Security.stock(symbol).equals(row.getSecurity()))
                .findFirst();
    }

    /** The underlyings of the shown positions, in row order. */
    private static List<String> underlyings(PositionManager positions) {
        // distinct keeps each underlying's first appearance, so one with several rows is listed
        // once, where its first row stands.
        return positions.getFlattenedEntriesCopy().stream()
                .filter(row -> null != row.getPositionEntry())
                .map(row -> row.getUnderlyingSecurity().getSymbol())
                .distinct()
                .collect(Collectors.toList());
    }

    private static List<String> headers(PositionManager positions) {
        // The header rows of the sorted entries, named by their underlying.
        return positions.getSortedEntries().stream()
                .filter(BasePositionRowEntry::isHeader)
                .map(row -> row.getUnderlyingSecurity().getSymbol())
                .collect(Collectors.toList());
    }

    /** The rows' own symbols, when no row is a header. */
    private static List<String> rowSymbols(PositionManager positions) {
        // A header row reads "header", which the ungrouped checks use to tell headers apart.
        return positions.getSortedEntries().stream()
                .map(row -> row.isHeader() ? "header" : row.getSecurity().getSymbol())
                .collect(Collectors.toList());
    }

    /** The symbols less the futures ones ("/ESH7", its put). */
    private static List<String> stocks(List<String> symbols) {
        // Futures symbols are told apart only by their leading slash.
        return symbols.stream().filter(symbol -> !symbol.startsWith("/")).collect(Collectors.toList());
    }

    private static List<String> orderNumbers(OrderStatusesView view) {
        // One header row per order, named by order number and state, for example 90004 CANCELED.
        return view.getTable().getItems().stream()
                .filter(row -> row.isHeader())
                .map(row -> row.getOrderStatus().getOrderNumber() + " " + state(row.getOrderStatus().getState()))
                .collect(Collectors.toList());
    }

    private static String state(OrderStatusState state) {
        // A null state reads "null" instead of throwing, so a wait can go on and report it.
        return null == state ? "null" : state.name();
    }

    private static ToggleButton toggle(Node view, String text) {
        // orElseThrow fails at once when no toggle has this text.
        return findAll(view, ToggleButton.class).stream().filter(button -> text.equals(button.getText())).findFirst().orElseThrow();
    }

    private static double signed(Cost cost) {
        // Debits and losses count negative, credits and gains positive, and a null Cost counts 0.
        return null == cost ? 0 : cost.isDebit() || cost.isLoss() ? -cost.getValue() : cost.getValue();
    }

    private static void postQuote(String symbol, double price) throws Exception {
        // The admin quote call sets the symbol's price on the server; the body is built by
        // concatenation, so 200 is written as 200.0, and only a 200 status passes.
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(program.getServer().getApiBaseUrl() + "admin/quote"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"symbol\":\"" + symbol + "\",\"price\":" + price + "}")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode(), response.body());
    }

    /** A brokerage call as the signed-in user, answering the body. */
    private static String api(String method, String path, String body) throws Exception {
        HttpClient client = HttpClient.newHttpClient();
        // Each call signs in anew with its own session, independent of the program's.
        String login = client.send(HttpRequest.newBuilder(URI.create(program.getServer().getApiBaseUrl() + "sessions"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"login\":\"demo\",\"password\":\"secret\"}")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        // The token is taken with a regex capture from the session-token field of the login body.
        String token = login.replaceAll("(?s).*\"session-token\":\"([^\"]+)\".*", "$1");
        HttpResponse<String> response = client.send(HttpRequest.newBuilder(URI.create(program.getServer().getApiBaseUrl() + path))
                .header("Content-Type", "application/json").header("Authorization", token)
                .method(method, null == body ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
        // A status of 300 or more fails the test, with the body as the message.
        assertTrue(response.statusCode() < 300, response.body());
        return response.body();
    }

    private static List<String> texts(Node node) {
        // String.valueOf turns a null text into "null", so the contains check never meets a null.
        return findAll(node, Labeled.class).stream().map(labeled -> String.valueOf(labeled.getText())).collect(Collectors.toList());
    }

    /** Waits for a value read on the JavaFX thread to pass; a failure tells the last value read. */
    private static <T> T waitUntil(Supplier<T> value, Predicate<T> condition, int seconds) throws InterruptedException {
        // Reads the value on the FX thread every 200 ms and tests it on the calling thread until
        // it passes or the seconds run out.
        long end = System.currentTimeMillis() + seconds * 1000L;
        T last = null;
        while (System.currentTimeMillis() < end) {
            last = onFx(value);
            if (condition.test(last)) {
                return last;
            }
            Thread.sleep(200);
        }
        // With 20 seconds that is about 100 reads; with zero seconds nothing is read, and the
        // message reports null.
        throw new AssertionError("Not seen within " + seconds + " s, last: " + last);
    }
}
