// Web pages' messages through the running program: the FX tab's page says "app-ready" and the tab
// shows it, sent the session message; the research page's Buy link asks "start-order" and the
// order entry gets a buy of the page's symbol.
package tasty.desktop.tastyfx;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.mainbody.CenterPanel;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;

import java.util.Optional;

import javafx.scene.Node;
import javafx.scene.web.WebView;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.desktop.ResearchView;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Drives the started program through two web-page messages. Setup starts the program, signs in and
 * waits for the main view and the current account once for all tests, and teardown stops it. The
 * FX tab's page must come to show a session-type message. Then the research tab is opened, AAPL is
 * selected, its links are awaited and the first one is clicked, and a non-empty AAPL order entry
 * with a long first leg must follow. All UI reads and writes go through onFx, and each wait is
 * given a condition returning an Optional and a limit.
 */
class WebPageMessagesTest {

    /**
     * Shared by every test in the class and set once in setup.
     */
    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        program = new RunningProgram("web-page-messages-test");
        program.start();
        program.signIn();
        program.waitForMainView();
        program.waitForCurrentAccount();
    }

    @AfterAll
    static void stop() {
        // Null only if constructing the program threw.
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void fxPageReadyShowsThePageAndResearchPagesBuyStartsTheOrder() throws Exception {
        // The server's accounts include a TastyFX one: the FX tab is there.
        WebView fxPage = page(TastyFxView.class, "TASTYFX");
        // Passes once the page's messages element contains a session-type message.
        waitFor(() -> onFx(() -> Optional.of(text(fxPage, "messages")).filter(text -> text.contains("{\"type\":\"session\""))), 20);

        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        WebView researchPage = page(ResearchView.class, "RESEARCH");
        // After this selection, the research page's links are awaited to read "AAPL: Buy Sell".
        onFx(() -> {
            controller.getSelectedSecurityManager().setSelectedSecurity(Security.stock("AAPL"));
            return null;
        });
        waitFor(() -> onFx(() -> Optional.of(text(researchPage, "links")).filter("AAPL: Buy Sell"::equals)), 20);
        // Clicks the first link under #links, which is Buy by the awaited text.
        onFx(() -> researchPage.getEngine().executeScript("document.querySelector('#links a').click()"));
        // Waits for an order entry that is non-empty and whose underlying is AAPL.
        OrderEntry entry = waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(order -> !order.isEmpty() && "AAPL".equals(order.getUnderlyingSecurity().getSymbol()))), 20);
        // A buy shows as a long first-leg action.
        assertTrue(onFx(() -> entry.getFirstLeg().getAction().isLong()));
    }

    /** Selects the center panel's tab, then waits for its view to show its web page. */
    private static WebView page(Class<? extends Node> view, String tab) throws InterruptedException {
        // Selects the tab by name, then searches the panel for the view.
        CenterPanel panel = program.waitForView(CenterPanel.class);
        onFx(() -> {
            panel.getSelectionModel().select(panel.findTabIndexByTabName(tab));
            return null;
        });
        // Takes the first WebView found inside any node of the given view class under the panel.
        return waitFor(() -> onFx(() -> findAll(panel, view).stream().flatMap(v -> findAll(v, WebView.class).stream()).findFirst()), 30);
    }

    /** The text of the page's element, empty before the page has it. */
    private static String text(WebView page, String id) {
        // The id is pasted into the script, so it must be plain text without quotes; a missing
        // element gives an empty string.
        return String.valueOf(page.getEngine().executeScript("var e = document.getElementById('" + id + "'); e ? e.textContent : ''"));
    }
}
