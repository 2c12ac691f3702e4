// Liquidity pools mode through the running program: "/ES" typed in the header's symbol search lists
// the futures contract the server marks as having a liquidity pool (the "Liq Pools" filter keeps it);
// picked from the results, it opens the liquidity pools mode, whose trade panel shows its pool's
// allocation entry.
package com.cylania.tw.service;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.symbolsearch.SymbolSearchResultsPopupContainer;
import com.cylania.desktop.mainbody.CenterHeader;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.model.SymbolSearchResult;
import com.cylania.service.SymbolSearchFilter;

import java.util.Optional;

import javafx.scene.Node;
import javafx.scene.control.ListView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.desktop.trade.liquidity.LiquidityAllocationEntryPanel;
import tasty.desktop.trade.liquidity.LiquidityPoolsContainer;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LiquidityPoolsModeTest {

    /**
     * The program is shared by every test in the class; it is started once in startServerAndApp
     * and stopped once in stop.
     */
    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        // This is set before the program starts, so that anything the program reads from it while
        // starting already sees "true".
        System.setProperty("LIQUIDITY_POOLS", "true");
        // Each step below waits on the one before it: the program is started, signed in, shows its
        // main view and then has a current account, which the search and the trade panel rely on.
        program = new RunningProgram("liquidity-pools-test");
        program.start();
        program.signIn();
        program.waitForMainView();
        program.waitForCurrentAccount();
    }

    @AfterAll
    static void stop() {
        // If the constructor threw, program is still null; @AfterAll runs even then.
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void liquidityPoolSearchResultPickedOpensTheLiquidityPoolsMode() throws Exception {
        // The field is looked up on the FX thread, taking the first SymbolSearchField inside a
        // CenterHeader of a showing root; orElseThrow fails the test if there is none.
        SymbolSearchField field = onFx(() -> program.showing().flatMap(root -> findAll(root, CenterHeader.class).stream())
                .flatMap(header -> findAll(header, SymbolSearchField.class).stream()).findFirst().orElseThrow());
        onFx(() -> {
            field.requestFocus();
            field.setText("/ES");
            // Setting the text is followed by the key release a user's last keystroke would send,
            // and the field is expected to react to that event.
            field.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.S, false, false, false, false));
            // onFx needs a value to return, so blocks that only have side effects return null.
            return null;
        });
        // The results' pop-up lists the pool's contract.
        @SuppressWarnings("unchecked")
        ListView<SymbolSearchResult> list = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, SymbolSearchResultsPopupContainer.class).stream())
                .flatMap(container -> findAll(container, ListView.class).stream()).map(view -> (ListView<SymbolSearchResult>) view)
                .filter(view -> view.getItems().stream().anyMatch(SymbolSearchResult::isLiquidity)).findFirst()), 20);
        // The list found above is known to hold at least one liquidity result, so orElseThrow only
        // guards against it changing in the meantime.
        SymbolSearchResult pool = onFx(() -> list.getItems().stream().filter(SymbolSearchResult::isLiquidity).findFirst().orElseThrow());
        // Of everything "/ES" matches, the contract the server marks as a liquidity pool is
        // "/ESZ6".
        assertEquals("/ESZ6", pool.getSymbol());
        // The "Liq Pools" filter accepts this result.
        assertTrue(SymbolSearchFilter.LIQUIDITY.accepts(pool));

        // Picked as a user does: the pointer on its row, then a click.
        onFx(() -> {
            // The row is selected before the click is fired, so the single primary-button click
            // lands on the chosen result, with no modifier keys held.
            list.getSelectionModel().select(pool);
            list.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                    false, false, false, false, true, false, false, false, false, false, null));
            return null;
        });
        // The order entry controller is read from the application's TRADING_CONFIG, the same one
        // the picked result acts on.
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        // waitFor polls until the Optional is non-empty, here until the visual mode is
        // LIQUIDITY_POOLS, with a limit of 20.
        waitFor(() -> onFx(() -> Optional.of(controller).filter(c -> VisualMode.LIQUIDITY_POOLS == c.getOrderEntryVisualMode())), 20);
        // Only a visible container counts, so one that is present but hidden does not pass.
        LiquidityPoolsContainer container = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, LiquidityPoolsContainer.class).stream()).filter(Node::isVisible).findFirst()), 20);
        // Picking the result also makes its security the selected security of the order entry
        // controller.
        assertEquals(pool.getSecurity(), onFx(() -> controller.getSelectedSecurityManager().getSelectedSecurity()));

        // The pool's allocation entry, not the pane that says the symbol has none.
        waitFor(() -> onFx(() -> findAll(container, LiquidityAllocationEntryPanel.class).stream().filter(Node::isVisible).findFirst()), 20);
    }
}
