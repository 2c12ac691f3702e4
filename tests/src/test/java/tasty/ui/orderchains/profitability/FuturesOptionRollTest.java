// ROLL on the seeded short /ESH7 put through the running program: its legs are futures options, the roll menu
// prices them from their quotes, and the ticket buys the held put to close. Started with SPY on the page, a roll
// into the next contract's put moves the page to /ESH7.
package tasty.ui.orderchains.profitability;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;

import java.util.Optional;

import javafx.scene.control.Menu;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Runs in its own program session and borrows the priced-menu helper from OptionRollTest in the
 * same package.
 */
class FuturesOptionRollTest {

    /**
     * Symbol of the held put. It selects the position row and is the symbol the closing leg must
     * carry.
     */
    private static final String HELD = "/ESH7_031927P5500";

    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        program = new RunningProgram("futures-option-roll-test");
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
    void rollOfTheShortFuturesPutIsPricedAndClosesThePut() throws Exception {
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        // Started with SPY on the page; the roll's first expiration (4/16/27) opens a put of the next contract, /ESM7.
        onFx(() -> {
            // SPY is put on the page first, so that finding /ESH7 as the page's underlying
            // afterwards proves the roll moved it.
            controller.getOrderEntryManager().switchUnderlyingSecurity(Security.stock("SPY"));
            return null;
        });
        // Returns only once the first ROLL item has a cost, so the item fired next is already
        // priced.
        Menu priced = OptionRollTest.pricedRollMenu(program, HELD);
        onFx(() -> {
            // Item 0 is the roll to the first offered expiration.
            priced.getItems().get(0).fire();
            return null;
        });
        // The page and its ticket move to the held put's future, with both legs.
        OrderEntry entry = waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(orderEntry -> orderEntry.getLegs().size() == 2
                        && "/ESH7".equals(controller.getOrderEntryManager().getUnderlyingSecurity().getSymbol()))), 30);
        // Legs are checked by position: the held put is bought to close first, then the new put is
        // sold to open.
        assertEquals(Action.BUY_TO_CLOSE, onFx(() -> entry.getLegs().get(0).getAction()));
        assertEquals(HELD, onFx(() -> entry.getLegs().get(0).getSecurity().getSymbol()));
        assertEquals(Action.SELL_TO_OPEN, onFx(() -> entry.getLegs().get(1).getAction()));
        // The opening leg's underlying is the next contract, /ESM7, even though the page shows
        // /ESH7.
        assertEquals("/ESM7", onFx(() -> entry.getLegs().get(1).getSecurity().getUnderlyingSecurity().getSymbol()));
    }
}
