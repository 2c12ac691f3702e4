// ROLL on the seeded short /ESH7 put through the running program: its legs are futures options, the roll menu
// prices them from their quotes, and the ticket buys the held put to close.
package tasty.ui.orderchains.profitability;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;

import java.util.Optional;

import javafx.scene.control.Menu;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

class FuturesOptionRollTest {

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
        Menu priced = OptionRollTest.pricedRollMenu(program, HELD);
        onFx(() -> {
            priced.getItems().get(0).fire();
            return null;
        });
        OrderEntry entry = waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(orderEntry -> orderEntry.getLegs().size() == 2)), 30);
        assertEquals(Action.BUY_TO_CLOSE, onFx(() -> entry.getLegs().get(0).getAction()));
    }
}
