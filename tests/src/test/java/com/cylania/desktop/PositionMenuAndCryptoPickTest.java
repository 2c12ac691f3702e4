// Through the running program: the positions menu of a pick that can't roll (the AAPL group header:
// its shares and its call) offers close and group, without rolls, while the call alone still rolls;
// a coin picked from the header's symbol search results gets its crypto ticket, a coin's text entered
// there selects nothing and keeps the results up for its row to be picked, and an option symbol
// entered there after the search found nothing for it gets its ticket (an unknown stock symbol does not).
package com.cylania.desktop;

import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.control.position.PositionTableView;
import com.cylania.desktop.control.position.SelectablePositionRow;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.symbolsearch.SymbolSearchResultsPopupContainer;
import com.cylania.desktop.mainbody.CenterHeader;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.model.SymbolSearchResult;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.event.Event;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Tests share one program and the header's search field. Each search test sets the field's text
 * anew, so no test depends on what an earlier one left in it.
 */
class PositionMenuAndCryptoPickTest {

    /**
     * One program for all tests, started and signed in once, with the first account current.
     */
    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        program = new RunningProgram("position-menu-crypto-test");
        program.start();
        program.signIn();
        program.waitForMainView();
        program.waitForCurrentAccount();
    }

    @AfterAll
    static void stop() {
        // The field is still null when the constructor failed; then there is nothing to stop.
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void pickThatCannotRollGetsCloseAndGroupButNoRoll() throws Exception {
        // The table is looked for only in this program's own windows, so another program in the
        // same JVM is never matched.
        PositionTableView table = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, PositionTableView.class).stream()).findFirst()), 30);
        Security aapl = Security.stock("AAPL");
        // As a contrast, the call's own row (a non-header option row under AAPL) must offer ROLL,
        // so the missing ROLL on the header comes from the pick and not from the option.
        assertTrue(menu(table, row -> !row.getItem().isHeader() && AssetType.OPTION == row.getItem().getSecurity().getAssetType()
                && aapl.equals(row.getItem().getUnderlyingSecurity())).contains("ROLL"));
        // The header's menu acts on the group: the shares and the call.
        List<String> group = menu(table, row -> row.getItem().isHeader() && aapl.equals(row.getItem().getUnderlyingSecurity()));
        // The menu items are compared as upper-case texts, as the menu shows them.
        assertTrue(group.containsAll(List.of("CLOSE", "GROUP POSITIONS")), group.toString());
        assertFalse(group.contains("ROLL"), group.toString());
    }

    @Test
    void coinPickedFromTheSearchResultsGetsItsCryptoTicket() throws Exception {
        // orElseThrow fails at once here with no wait: the setup already waited for the main view,
        // and the header is part of it.
        SymbolSearchField field = onFx(() -> program.showing().flatMap(root -> findAll(root, CenterHeader.class).stream())
                .flatMap(header -> findAll(header, SymbolSearchField.class).stream()).findFirst().orElseThrow());
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        // Both coins go through the same field in turn, so each pass must produce its own results
        // list and its own ticket.
        for (String coin : new String[] {"BTC/USD", "ETH/USD"}) {
            onFx(() -> {
                field.requestFocus();
                // Only the first three characters are typed ("BTC", then "ETH"), so the coin has
                // to be found among the results rather than typed in full.
                field.setText(coin.substring(0, 3));
                // setText fires no key event. The key release stands in for typing and starts the
                // field's search.
                field.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.C, false, false, false, false));
                return null;
            });
            // findAll returns raw ListViews, hence the unchecked cast. The list qualifies only
            // once it holds a result whose symbol equals the full coin, which also waits out the
            // results of the previous pass.
            @SuppressWarnings("unchecked")
            ListView<SymbolSearchResult> list = waitFor(() -> onFx(() -> program.showing()
                    .flatMap(root -> findAll(root, SymbolSearchResultsPopupContainer.class).stream())
                    .flatMap(container -> findAll(container, ListView.class).stream()).map(view -> (ListView<SymbolSearchResult>) view)
                    .filter(view -> view.getItems().stream().anyMatch(result -> coin.equals(result.getSymbol()))).findFirst()), 20);
            // Picked as a user does: the pointer on its row, then a click; the field then loses focus.
            onFx(() -> {
                // The row is selected first and then clicked, with the primary button and a click
                // count of 1, in the order the comment above gives.
                list.getSelectionModel().select(list.getItems().stream().filter(result -> coin.equals(result.getSymbol())).findFirst().orElseThrow());
                list.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                        false, false, false, false, true, false, false, false, false, false, null));
                return null;
            });
            // Ready alone is not enough: the loaded underlying must be a crypto with exactly this
            // coin's symbol, so the previous pass's ticket cannot satisfy the wait.
            waitFor(() -> onFx(() -> Optional.of(controller).filter(c -> c.getReady()
                    && AssetType.CRYPTO == c.getLoadingState().getUnderlyingSecurity().getAssetType()
                    && coin.equals(c.getLoadingState().getUnderlyingSecurity().getSymbol()))), 30);
            // The selected security is checked as well, so the ticket and the selection agree.
            assertEquals(coin, onFx(() -> controller.getSelectedSecurityManager().getSelectedSecurity().getSymbol()));
        }
    }

    @Test
    void coinTextEnteredKeepsTheResultsUpForItsRowToBePicked() throws Exception {
        SymbolSearchField field = onFx(() -> program.showing().flatMap(root -> findAll(root, CenterHeader.class).stream())
                .flatMap(header -> findAll(header, SymbolSearchField.class).stream()).findFirst().orElseThrow());
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        onFx(() -> {
            field.requestFocus();
            // This time the full pair is typed, unlike the three-letter prefixes of the previous
            // test.
            field.setText("BTC/USD");
            field.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.D, false, false, false, false));
            return null;
        });
        @SuppressWarnings("unchecked")
        ListView<SymbolSearchResult> list = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, SymbolSearchResultsPopupContainer.class).stream())
                .flatMap(container -> findAll(container, ListView.class).stream()).map(view -> (ListView<SymbolSearchResult>) view)
                .filter(view -> view.getItems().stream().anyMatch(result -> "BTC/USD".equals(result.getSymbol()))).findFirst()), 20);
        // Enter with no row highlighted: the text is no symbol, so nothing is selected and the results stay up.
        onFx(() -> {
            // Enter is sent while no row is highlighted, so only the typed text is in play.
            field.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
        // The popup's window must still be showing right after the Enter, with no wait in between.
        assertTrue(onFx(() -> list.getScene().getWindow().isShowing()));
        // Then its row is highlighted and entered.
        onFx(() -> {
            // The selection and the Enter happen in one FX step, so the Enter meets the
            // highlighted row.
            list.getSelectionModel().select(list.getItems().stream().filter(result -> "BTC/USD".equals(result.getSymbol())).findFirst().orElseThrow());
            field.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
        waitFor(() -> onFx(() -> Optional.of(controller).filter(c -> c.getReady()
                && AssetType.CRYPTO == c.getLoadingState().getUnderlyingSecurity().getAssetType()
                && "BTC/USD".equals(c.getLoadingState().getUnderlyingSecurity().getSymbol()))), 30);
    }

    @Test
    void optionSymbolEnteredAfterTheSearchFoundNothingGetsItsTicket() throws Exception {
        SymbolSearchField field = onFx(() -> program.showing().flatMap(root -> findAll(root, CenterHeader.class).stream())
                .flatMap(header -> findAll(header, SymbolSearchField.class).stream()).findFirst().orElseThrow());
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        // First a stock symbol the search does not know, then an option symbol. Both are expected
        // to produce an empty result for exactly this query.
        for (String text : new String[] {"QWXZ", "AAPL  280121C00220000"}) {
            onFx(() -> {
                field.requestFocus();
                field.setText(text);
                // The key release starts a search for the whole text.
                field.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.DIGIT0, false, false, false, false));
                return null;
            });
            // Enter once the search has answered "No results for" the text.
            waitFor(() -> onFx(() -> Optional.ofNullable(field.getSearchResults()).filter(results -> results.isEmpty() && text.equals(results.getQuery()))), 20);
            // Enter is sent only after the empty result for this exact query is in, so it cannot
            // meet the results of an earlier text.
            onFx(() -> {
                field.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ENTER, false, false, false, false));
                return null;
            });
            // On each pass the field must not have turned the text into a stock. For QWXZ that is
            // the test's point.
            assertNotEquals(Security.stock("QWXZ"), onFx(field::getSelectedSecurity));
        }
        // After the loop, the field's selection comes from the option symbol, the second pass.
        assertEquals(AssetType.OPTION, onFx(() -> field.getSelectedSecurity().getAssetType()));
        // The ticket's underlying is the option's underlying, AAPL.
        waitFor(() -> onFx(() -> Optional.of(controller).filter(c -> c.getReady() && "AAPL".equals(c.getLoadingState().getUnderlyingSecurity().getSymbol()))), 30);
    }

    /** The right-clicked row's menu items, once loaded. */
    private static List<String> menu(PositionTableView table, Predicate<SelectablePositionRow> which) throws InterruptedException {
        // Only rows with an item and a security count. Rows that hold nothing are skipped, and the
        // first matching row is used.
        SelectablePositionRow row = waitFor(() -> onFx(() -> findAll(table, SelectablePositionRow.class).stream()
                .filter(candidate -> null != candidate.getItem() && null != candidate.getItem().getSecurity() && which.test(candidate)).findFirst()), 30);
        onFx(() -> {
            // Firing the request opens the row's menu, and fetchMenuItems loads its entries. The
            // items are read back once the load has replaced the "Loading" entry.
            Event.fireEvent(row, new ContextMenuEvent(ContextMenuEvent.CONTEXT_MENU_REQUESTED, 5, 5, 5, 5, false, null));
            ((PositionActionsContextMenu) row.getContextMenu()).fetchMenuItems();
            return null;
        });
        // Polled for up to 20 s, because the items arrive asynchronously and "Loading" shows until
        // they do.
        return waitFor(() -> onFx(() -> Optional.of(row.getContextMenu().getItems().stream().map(MenuItem::getText).collect(Collectors.toList()))
                .filter(items -> !items.contains("Loading"))), 20);
    }
}
