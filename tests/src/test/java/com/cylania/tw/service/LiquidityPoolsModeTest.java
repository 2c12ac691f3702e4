// Liquidity pools mode through the running program: a futures contract the symbol search marks as
// having a liquidity pool is read as such (the "Liq Pools" filter keeps it, and only it); picked, with
// the trade page in the liquidity pools mode, the trade panel shows the allocation entry of its pool.
package com.cylania.tw.service;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.model.SymbolSearchResult;
import com.cylania.model.SymbolSearchResults;
import com.cylania.runtime.json.JsonObjectHelper;
import com.cylania.service.SymbolSearchFilter;
import com.google.gson.JsonParser;

import javafx.scene.Node;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.desktop.trade.liquidity.LiquidityAllocationEntryPanel;
import tasty.desktop.trade.liquidity.LiquidityPoolsContainer;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LiquidityPoolsModeTest {

    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        System.setProperty("LIQUIDITY_POOLS", "true");
        program = new RunningProgram("liquidity-pools-test");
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
    void liquidityPoolSearchResultIsTradedInTheLiquidityPoolsMode() throws Exception {
        // The server marks a futures contract whose product has a liquidity pool.
        SymbolSearchResults results = new SymbolSearchResults("ES");
        TwSymbolSearchService.parseResults(results, new JsonObjectHelper(JsonParser.parseString("{\"items\":[{\"symbol\":\"/ESZ6\","
                + "\"description\":\"E-mini S&P 500 Dec 2026\",\"instrument-type\":\"Future\",\"is-liquidity-pool\":true},"
                + "{\"symbol\":\"AAPL\",\"description\":\"Apple Inc.\",\"instrument-type\":\"Equity\"}]}").getAsJsonObject()));
        SymbolSearchResult pool = results.get(0);
        assertTrue(pool.isLiquidity() && SymbolSearchFilter.LIQUIDITY.accepts(pool));
        assertFalse(SymbolSearchFilter.LIQUIDITY.accepts(results.get(1)));

        // Picked, then the trade page in the liquidity pools mode, as the mode's event opens it.
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        onFx(() -> {
            controller.getSelectedSecurityManager().setSelectedSecurity(pool.getSecurity());
            controller.switchToLiquidity();
            return null;
        });
        assertEquals(VisualMode.LIQUIDITY_POOLS, onFx(controller::getOrderEntryVisualMode));
        LiquidityPoolsContainer container = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, LiquidityPoolsContainer.class).stream()).filter(Node::isVisible).findFirst()), 20);
        assertEquals(pool.getSecurity(), onFx(() -> controller.getSelectedSecurityManager().getSelectedSecurity()));

        // The pool's allocation entry, not the pane that says the symbol has none.
        waitFor(() -> onFx(() -> findAll(container, LiquidityAllocationEntryPanel.class).stream().filter(Node::isVisible).findFirst()), 20);
    }
}
