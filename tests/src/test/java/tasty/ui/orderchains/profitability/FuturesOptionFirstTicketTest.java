// The session's first futures option ticket through the running program (a JVM of its own, as surefire runs each
// class): an /ESH7 option sold to open right after sign-in is reviewed at the contract's multiplier of 50.
package tasty.ui.orderchains.profitability;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.mainbody.CenterPanel;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.FuturesContractSymbolUtil;

import java.util.Date;
import java.util.Optional;

import javafx.scene.control.Label;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FuturesOptionFirstTicketTest {

    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        // The program is started before signing in, and the main view and current account are
        // awaited, so the controller the test takes is already bound to a signed-in account.
        program = new RunningProgram("futures-option-first-ticket-test");
        program.start();
        program.signIn();
        program.waitForMainView();
        program.waitForCurrentAccount();
    }

    @AfterAll
    static void stop() {
        // If the constructor threw in @BeforeAll, nothing was assigned and there is nothing to
        // stop. If a later setup step threw, the started program is still stopped here.
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void firstFuturesOptionTicketIsReviewedAtTheContractsMultiplier() throws Exception {
        // The controller is taken from a static config, so the test drives the same instance the
        // shown program uses in this JVM.
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        // The session has loaded the futures contracts; /ESH7 is picked, as from the watchlist, and the TRADE tab opened.
        waitFor(() -> Optional.ofNullable(FuturesContract.lookupContract(Security.futures("/ESH7"))), 30);
        // onFx runs the block on the JavaFX thread and hands back its return value, so UI state is
        // only changed there; null is returned because nothing is needed.
        onFx(() -> {
            // Every CenterPanel under every shown root is switched, not just the first one found.
            program.showing().flatMap(root -> findAll(root, CenterPanel.class).stream())
                    .forEach(panel -> panel.getSelectionModel().select(CenterPanel.TRADE_TAB_INDEX));
            // The underlying is set through the controller's selected security manager rather than
            // through a click.
            controller.getSelectedSecurityManager().setSelectedSecurity(FuturesContractSymbolUtil.parseFuturesContract("/ESH7", new Date()));
            return null;
        });
        // The filter waits for the controller to be ready and loaded with /ESH7, so that chains
        // left from an earlier underlying are not searched. The first put whose underlying is
        // /ESH7 across all chains, expirations and strikes is taken.
        Security put = waitFor(() -> onFx(() -> Optional.of(controller).filter(c -> c.getReady()
                        && "/ESH7".equals(c.getLoadingState().getUnderlyingSecurity().getSymbol()))
                .flatMap(c -> c.getOptionChainState().getOptionChains().stream()
                        .flatMap(chain -> chain.getExpirations().stream()).flatMap(expiration -> expiration.getStrikes().stream())
                        .map(OptionStrike::getPutSecurity).filter(security -> "/ESH7".equals(security.getUnderlyingSecurity().getSymbol()))
                        .findFirst())), 30);
        // As a click on the put's bid in TABLE, then REVIEW & SEND once the ticket is priced.
        onFx(() -> {
            // The put is added as a single sell-to-open leg.
            controller.addOrderLeg(put, Action.SELL_TO_OPEN);
            return null;
        });
        // Both checks are needed: a leg with a NaN or zero limit price fails `> 0`, so the wait
        // lasts until the ticket is priced.
        waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(entry -> 1 == entry.getLegs().size() && entry.getLimitPrice() > 0)), 30);
        onFx(() -> {
            // The review is only opened once the price exists, so the cost label is built from a
            // priced ticket.
            controller.showReviewOrder();
            return null;
        });
        // The first label anywhere in the shown roots whose text starts with "Est. Trade Cost ("
        // is read; null texts are skipped.
        String cost = waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, Label.class).stream())
                .map(Label::getText).filter(text -> null != text && text.startsWith("Est. Trade Cost (")).findFirst()), 20);
        // The ending " x 1 x 50)" shows a quantity of 1 times the contract's multiplier of 50. The
        // cost string is passed as the failure message so a wrong multiplier is visible.
        assertTrue(cost.endsWith(" x 1 x 50)"), cost);
    }
}
