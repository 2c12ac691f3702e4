// Custom position groups, account history totals, quote alerts, position detail and the follow feed
// through the running program, as the Dagger component wires them for the signed-in session.
package com.cylania.desktop.control.position;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.accounthistory.AccountHistoryView;
import com.cylania.desktop.accounthistory.YearToDateSummaryTable;
import com.cylania.desktop.config.CommonTradingConfig;
import com.cylania.desktop.control.position.control.PositionPillCell;
import com.cylania.desktop.control.position.positiongroups.CreateCustomPositionGroupContainer;
import com.cylania.desktop.control.positiondetail.PositionDetailView;
import com.cylania.desktop.control.positiondetail.control.PositionDetailTableView;
import com.cylania.desktop.control.quotealert.QuoteAlertCellView;
import com.cylania.desktop.control.quotealert.QuoteAlertSortType;
import com.cylania.desktop.control.quotealert.QuoteAlertsView;
import com.cylania.desktop.eventbus.BrokerageSignInEvent;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.follow.FollowTradersView;
import com.cylania.desktop.follow.control.FollowTraderCell;
import com.cylania.desktop.mainbody.CenterPanel;
import com.cylania.desktop.mainbody.SymbolSearch;
import com.cylania.desktop.mainbody.sidebar.RightSidebarPage;
import com.cylania.desktop.tw.TwTrading;
import com.cylania.model.QuoteAlert;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.trade.position.BouleablePositionStatistics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Menu;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.ui.position.PositionGroupMode;
import tasty.ui.position.PositionTableState;
import tasty.ui.position.model.PositionTableGroupHeaderRowEntry;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * GROUP POSITIONS groups the right-clicked row, not the one clicked before, and the group's header
 * reads its name, renamed or not; the year to date totals are the current account's after a
 * switch; removing a quote alert removes its own row whatever the sort; the position detail of a
 * symbol without a position shows no other symbol's figures; the FOLLOW tab lists the feed's
 * traders.
 */
class GroupsTotalsAlertsAndFollowTest {

    /**
     * One program and one sign-in for every test of the class, set in startServerAndApp.
     */
    private static RunningProgram program;
    /**
     * The trading config carried by the sign-in event, so every test uses the session that event
     * announced.
     */
    private static CommonTradingConfig config;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        program = new RunningProgram("groups-test");
        RunningProgram.startJavaFx();
        onFx(() -> {
            // The window list is copied first, since hiding a window changes Window.getWindows()
            // while it is walked; TwTrading.clear runs on the FX thread before this program
            // starts.
            new ArrayList<>(Window.getWindows()).forEach(Window::hide);
            TwTrading.clear();
            return null;
        });
        // Two alerts the program loads when it signs in: MSFT first, AAPL second.
        api("POST", "quote-alerts", "{\"symbol\":\"MSFT\",\"field\":\"Last\",\"operator\":\"<\",\"threshold\":\"100\"}");
        // Both alerts are posted before startApp so that the program finds them when it signs in;
        // each api call signs in on its own session.
        api("POST", "quote-alerts", "{\"symbol\":\"AAPL\",\"field\":\"Last\",\"operator\":\"<\",\"threshold\":\"100\"}");
        program.startApp();
        CompletableFuture<CommonTradingConfig> signedIn = new CompletableFuture<>();
        // The observer is added before signIn so the BrokerageSignIn event cannot come first; it
        // completes the future with the brokerage mode's trading config.
        onFx(() -> DesktopApp.CONFIG.getDesktopEventBus().addObserver(DesktopEventType.BrokerageSignIn,
                event -> signedIn.complete(((BrokerageSignInEvent) event).getBrokerageMode().getTradingConfig())));
        program.signIn();
        // A sign-in taking more than 60 seconds fails the whole class.
        config = signedIn.get(60, TimeUnit.SECONDS);
        program.waitForMainView();
        // Accounts can arrive after the main view shows, so the tests wait for all three before
        // any of them reads accounts.
        waitFor(() -> onFx(() -> Optional.ofNullable(config.getDesktopTwSession().getAccounts())
                .filter(accounts -> accounts.size() == 3)), 30);
    }

    @AfterAll
    static void stop() {
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void groupPositionsGroupsTheRightClickedRow() throws Exception {
        // The position table is searched for in every root that program.showing() streams, for at
        // most 30 seconds.
        PositionTableView table = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, PositionTableView.class).stream()).findFirst()), 30);
        PositionTableState state = table.getPositionController().getPositionTableState();
        Account margin = account("5WT00001");
        // Only the margin account is focused, so its MSFT and SPY rows are the ones shown.
        onFx(() -> config.getSelectedAccountsManager().focusExclusively(margin));
        try {
            // The MSFT row is clicked, then the SPY row right-clicked.
            SelectablePositionRow msft = waitFor(() -> onFx(() -> stockRow(table, "MSFT")), 20);
            onFx(() -> {
                // A single primary click on the MSFT row, with the primary button down and no
                // modifier, selects it; the right-click on SPY that follows must win over this
                // selection.
                Event.fireEvent(msft, new MouseEvent(MouseEvent.MOUSE_CLICKED, 5, 5, 5, 5, MouseButton.PRIMARY, 1,
                        false, false, false, false, true, false, false, true, false, false, null));
                return null;
            });
            groupSpy(table, "GROUP POSITIONS", "Core");
            // The server's admin state is read until the margin account has a group named Core;
            // its symbols must be SPY alone, showing that the right-clicked row, not the clicked
            // MSFT row, was grouped.
            JsonObject stored = waitFor(() -> positionGroups("5WT00001").stream()
                    .filter(candidate -> "Core".equals(candidate.get("name").getAsString())).findFirst(), 20);
            assertEquals("[\"SPY\"]", stored.get("symbols").toString());
            // Grouping also switches the table's group mode to custom groups.
            assertEquals(PositionGroupMode.CUSTOM_GROUPS, onFx(state::getGroupMode));
            // The group's header row reads its name, and the new one once renamed.
            waitFor(() -> onFx(() -> headerCell(table, "Core")), 20);
            // RENAME GROUP goes through the same panel as GROUP POSITIONS, on the SPY row, with
            // the new name.
            groupSpy(table, "RENAME GROUP", "Feb Hedge");
            waitFor(() -> onFx(() -> headerCell(table, "Feb Hedge")), 20);
        } finally {
            // The group mode goes back to by underlying whatever fails, since the other tests
            // share this table.
            onFx(() -> {
                state.setGroupMode(PositionGroupMode.UNDERLYING);
                return null;
            });
        }
    }

    @Test
    void yearToDateTotalsAreTheCurrentAccounts() throws Exception {
        CenterPanel centerPanel = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, CenterPanel.class).stream()).findFirst()), 30);
        onFx(() -> {
            // The HISTORY tab is chosen by name, and findTabIndexByTabName gives its index.
            centerPanel.getSelectionModel().select(centerPanel.findTabIndexByTabName("HISTORY"));
            return null;
        });
        AccountHistoryView history = waitFor(() -> onFx(() -> findAll(centerPanel, AccountHistoryView.class).stream().findFirst()), 20);
        onFx(() -> {
            // The year to date toggle is fired by its text; orElseThrow fails at once when it is
            // missing.
            findAll(history, ToggleButton.class).stream().filter(button -> "year to date".equals(button.getText())).findFirst().orElseThrow().fire();
            return null;
        });
        YearToDateSummaryTable table = waitFor(() -> onFx(() -> findAll(history, YearToDateSummaryTable.class).stream().findFirst()), 20);
        // The totals add up the rows, for each account made current in turn.
        for (String number : List.of("5WT00001", "5WT00002", "5WT00001")) {
            // The margin account comes back last, so the totals must also follow a second switch
            // and not just the first.
            Account account = account(number);
            onFx(() -> {
                config.getDesktopTwSession().setCurrentAccount(account);
                return null;
            });
            // Two checks within 0.005: the footer's signed year gain equals the sum of the rows'
            // signed year gains, and it equals the account's own year gain statistic. The list
            // must not be empty, so a table still empty with zero totals does not pass. Example:
            // rows of +100 and a loss of 40 sum to 60, so the footer must read a gain of 60.
            waitFor(() -> onFx(() -> Optional.ofNullable(table.getFooterItem())
                    .filter(totals -> !table.getItems().isEmpty() && Math.abs(signed(totals.getYearGain())
                            - table.getItems().stream().mapToDouble(row -> signed(row.getYearGain())).sum()) < 0.005)
                    .filter(totals -> Math.abs(signed(totals.getYearGain()) - signed(account.getPositionStatistics().getYearGain())) < 0.005)), 20);
        }
    }

    @Test
    void removingAnAlertRemovesItsOwnRow() throws Exception {
        onFx(() -> {
            // The alerts page is opened through the right sidebar controller, not by a click.
            config.getRightSidebarController().setPage(RightSidebarPage.ALERTS);
            return null;
        });
        QuoteAlertsView view = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, QuoteAlertsView.class).stream()).findFirst()), 30);
        // Waits until both alerts posted before sign-in are listed.
        waitFor(() -> onFx(() -> Optional.of(symbols(view.getItems())).filter(symbols -> symbols.size() == 2)), 20);
        // A - Z puts AAPL, loaded second, on top.
        onFx(() -> {
            // The first ComboBox in the view is the one set to the A to Z sort.
            findAll(view, ComboBox.class).get(0).setValue(QuoteAlertSortType.ALPHA_ASCENDING);
            return null;
        });
        waitFor(() -> onFx(() -> Optional.of(symbols(view.getItems())).filter(symbols -> symbols.equals(List.of("AAPL", "MSFT")))), 20);
        // The AAPL row's REMOVE, once the list shows the AAPL alert in the row holding it.
        waitFor(() -> onFx(() -> findAll(view, QuoteAlertCellView.class).stream()
                .filter(cell -> null != cell.getItem() && "AAPL".equals(cell.getItem().getSecurity().getSymbol())
                        && cell.getIndex() == view.getItems().indexOf(cell.getItem()))
                .findFirst().map(cell -> {
                    // The cell must hold the AAPL alert at the index the list gives that alert, so
                    // a cell still showing an old item is passed over; its context menu's first
                    // item is fired inside the read, on the first pass that finds such a cell, and
                    // answering the cell ends the wait.
                    cell.getContextMenu().getItems().get(0).fire();
                    return cell;
                })), 20);
        // Both the list and the server must keep MSFT alone, so the removal hit AAPL's own alert
        // and not whatever sat in the row's place before the sort.
        waitFor(() -> onFx(() -> Optional.of(symbols(view.getItems())).filter(symbols -> symbols.equals(List.of("MSFT")))), 20);
        assertEquals(List.of("MSFT"), serverAlertSymbols());
    }

    @Test
    void positionDetailOfASymbolWithoutPositionShowsNoOtherFigures() throws Exception {
        Account margin = account("5WT00001");
        onFx(() -> {
            // Focusing the margin account and opening the overview page put the symbol search and
            // the position detail on screen.
            config.getSelectedAccountsManager().focusExclusively(margin);
            config.getRightSidebarController().setPage(RightSidebarPage.OVERVIEW);
            return null;
        });
        SymbolSearch search = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, SymbolSearch.class).stream()).findFirst()), 30);
        PositionDetailTableView detail = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, PositionDetailView.class).stream())
                .flatMap(view -> findAll(view, PositionDetailTableView.class).stream()).findFirst()), 30);
        // 20 SPY shares bought at 548.20 a share; TSLA is not held.
        select(search, "SPY");
        // SPY's figures must show first, so the zeros checked next cannot come from a detail that
        // was never filled; the cost per share is compared as a magnitude within 0.005.
        waitFor(() -> onFx(() -> Optional.of(totals(detail)).filter(totals -> Math.abs(Math.abs(totals.getCostPerQuantity().getValue()) - 548.20) < 0.005)), 20);
        select(search, "TSLA");
        // For TSLA both the cost and the current value per share must read zero, so nothing of
        // SPY's stays.
        waitFor(() -> onFx(() -> Optional.of(totals(detail)).filter(totals -> 0 == totals.getCostPerQuantity().getValue()
                && 0 == totals.getCurrentValuePerQuantity().getValue())), 20);
    }

    @Test
    void followTabListsTheFeedsTraders() throws Exception {
        // The expected count comes from the server's own trader feed, read before the tab opens.
        int traders = JsonParser.parseString(api("GET", "follow/api/traders", null)).getAsJsonObject().getAsJsonArray("traders").size();
        CenterPanel centerPanel = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, CenterPanel.class).stream()).findFirst()), 30);
        onFx(() -> {
            centerPanel.getSelectionModel().select(centerPanel.findTabIndexByTabName("FOLLOW"));
            return null;
        });
        Button agree = waitFor(() -> onFx(() -> findAll(centerPanel, Button.class).stream()
                .filter(button -> "I agree".equals(button.getText())).findFirst()), 20);
        onFx(() -> {
            agree.fire();
            return null;
        });
        FollowTradersView view = waitFor(() -> onFx(() -> findAll(centerPanel, FollowTradersView.class).stream().findFirst()), 20);
        // The number of FollowTraderCell nodes must equal the feed's trader count.
        waitFor(() -> onFx(() -> Optional.of(findAll(view, FollowTraderCell.class).size()).filter(cells -> cells == traders)), 20);
    }

    private static void select(SymbolSearch search, String symbol) {
        onFx(() -> {
            // The security is set on the search field directly, as a stock of that symbol, with no
            // typing.
            search.getTextField().setSelectedSecurity(Security.stock(symbol));
            return null;
        });
    }

    private static BouleablePositionStatistics totals(PositionDetailTableView detail) {
        // The detail's totals are read from its footer row's statistics.
        return detail.getFooterItem().getPositionStatistics();
    }

    /** Right-clicks the SPY row and groups its positions under the name through the menu's panel. */
    private static void groupSpy(Node table, String menuText, String name) throws Exception {
        // The menu request is fired, then fetchMenuItems fills the row's
        // PositionActionsContextMenu, so the items exist before they are searched by text; the
        // matching item is cast to Menu, since its panel sits in a submenu.
        Menu group = waitFor(() -> onFx(() -> stockRow(table, "SPY").map(row -> {
            Event.fireEvent(row, new ContextMenuEvent(ContextMenuEvent.CONTEXT_MENU_REQUESTED, 5, 5, 5, 5, false, null));
            ((PositionActionsContextMenu) row.getContextMenu()).fetchMenuItems();
            return row.getContextMenu();
        }).flatMap(menu -> menu.getItems().stream().filter(item -> menuText.equals(item.getText())).findFirst())
                .map(Menu.class::cast)), 20);
        onFx(() -> {
            // The submenu is shown so that its panel exists; the content of its first item, a
            // CustomMenuItem, is the group panel, whose first text field gets the name before its
            // Group button fires.
            group.show();
            CreateCustomPositionGroupContainer panel = (CreateCustomPositionGroupContainer) ((CustomMenuItem) group.getItems().get(0)).getContent();
            findAll(panel, TextField.class).get(0).setText(name);
            findAll(panel, Button.class).stream().filter(button -> "Group".equals(button.getText())).findFirst().orElseThrow().fire();
            return null;
        });
    }

    private static Optional<PositionPillCell> headerCell(Node table, String text) {
        // Only group header entries count, so a position row showing the same text does not pass.
        return findAll(table, PositionPillCell.class).stream()
                .filter(cell -> cell.getItem() instanceof PositionTableGroupHeaderRowEntry && text.equals(cell.getText()))
                .findFirst();
    }

    private static Optional<SelectablePositionRow> stockRow(Node table, String symbol) {
        // Header rows and empty rows are skipped, and the symbol is matched as a stock Security,
        // so an option on the same underlying does not match.
        return findAll(table, SelectablePositionRow.class).stream()
                .filter(row -> null != row.getItem() && !row.getItem().isHeader()
                        && Security.stock(symbol).equals(row.getItem().getSecurity()))
                .findFirst();
    }

    private static List<String> symbols(List<QuoteAlert> alerts) {
        return alerts.stream().map(alert -> alert.getSecurity().getSymbol()).collect(Collectors.toList());
    }

    private static Account account(String number) throws InterruptedException {
        // Waits up to 20 seconds for the session to list an account with this number.
        return waitFor(() -> onFx(() -> config.getDesktopTwSession().getAccounts().stream()
                .filter(account -> number.equals(account.getAccountId())).findFirst()), 20);
    }

    private static double signed(Cost cost) {
        // Debits and losses count negative, credits and gains positive, and a null Cost counts 0;
        // for example a loss of 40 gives −40 and a credit of 40 gives 40.
        return null == cost ? 0 : cost.isDebit() || cost.isLoss() ? -cost.getValue() : cost.getValue();
    }

    /** The account's position groups as the stand-in server holds them (its admin state). */
    private static List<JsonObject> positionGroups(String number) {
        try {
            // The admin state lists every account with its position groups; the one whose account
            // number matches gives its groups, and no match gives an empty list, so the wait goes
            // on.
            for (JsonElement account : JsonParser.parseString(get("admin/state")).getAsJsonObject().getAsJsonArray("accounts")) {
                if (number.equals(account.getAsJsonObject().getAsJsonObject("account").get("account-number").getAsString())) {
                    List<JsonObject> groups = new ArrayList<>();
                    account.getAsJsonObject().getAsJsonArray("position-groups").forEach(group -> groups.add(group.getAsJsonObject()));
                    return groups;
                }
            }
            return List.of();
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so the method can run inside the waitFor read,
            // which cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    private static List<String> serverAlertSymbols() throws Exception {
        List<String> symbols = new ArrayList<>();
        // The symbols are read from data.items of the server's quote alerts; api fails the test
        // first on a status of 300 or more.
        JsonParser.parseString(api("GET", "quote-alerts", null)).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("items")
                .forEach(alert -> symbols.add(alert.getAsJsonObject().get("symbol").getAsString()));
        return symbols;
    }

    private static String get(String path) throws Exception {
        // A plain GET with no sign-in, used for the admin state.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(program.getServer().getApiBaseUrl() + path)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    /** A brokerage call as the signed-in user, answering the body. */
    private static String api(String method, String path, String body) throws Exception {
        HttpClient client = HttpClient.newHttpClient();
        // Each call signs in anew, so it needs nothing from the program's own session.
        String login = client.send(HttpRequest.newBuilder(URI.create(program.getServer().getApiBaseUrl() + "sessions"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"login\":\"demo\",\"password\":\"secret\"}")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        // The token is taken with a regex capture from the session-token field of the login body.
        String token = login.replaceAll("(?s).*\"session-token\":\"([^\"]+)\".*", "$1");
        // Every method goes through method(), and a null body is sent as no body, as for the GET
        // and DELETE calls here.
        HttpResponse<String> response = client.send(HttpRequest.newBuilder(URI.create(program.getServer().getApiBaseUrl() + path))
                .header("Content-Type", "application/json").header("Authorization", token)
                .method(method, null == body ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
        // A status of 300 or more fails the test, with the body as the message.
        assertTrue(response.statusCode() < 300, response.body());
        return response.body();
    }
}
