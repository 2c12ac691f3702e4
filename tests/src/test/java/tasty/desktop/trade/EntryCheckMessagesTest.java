// Orders that fail the order entry's own check, through the running program: a bracket whose stop is
// on the wrong side of the last price, and a pairs trade of one symbol against itself. REVIEW & SEND
// shows the check's message in the review, whose SEND stays off, and nothing reaches the server.
package tasty.desktop.trade;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.mainbody.CenterPanel;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.header.TradeModesGroup;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Security;

import java.util.List;
import java.util.Optional;

import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.desktop.trade.advanced.AdvancedOrderPriceInputField;
import tasty.desktop.trade.advanced.bracket.BracketFooter;
import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.advanced.bracket.BracketStopLossView;
import tasty.desktop.trade.pairs.PairsActionButtons;
import tasty.desktop.trade.pairs.PairsTradingView;
import tasty.ui.orderentry.complex.PairsTradingEntryState;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Drives the running program's order entry through two orders its own check refuses, and confirms
 * that none is sent. Setup starts the program once, signs in and waits for the main view and the
 * current account. Before pressing SEND, each test reads the size of the program's order list,
 * then waits a second and expects the same size. The bracket test builds a SPY buy, starts a
 * bracket from it and types a stop trigger. The pairs test opens PAIRS from the TRADE tab and
 * gives both legs SPY. Helpers find bracket footers, buttons by their text and the visible error
 * label, and all UI access goes through onFx.
 */
class EntryCheckMessagesTest {

    /**
     * Shared by both tests, so order entry state from one can carry over to the other.
     */
    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        program = new RunningProgram("entry-check-messages-test");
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
    void bracketStopOnTheWrongSideShowsItsMessageAndSendsNothing() throws Exception {
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        BracketOrderEntryController bracket = DesktopApp.TRADING_CONFIG.getBracketOrderEntryController();
        onFx(() -> {
            // Starts from an empty order before switching the underlying to SPY.
            controller.clearOrder();
            controller.getOrderEntryManager().switchUnderlyingSecurity(Security.stock("SPY"));
            return null;
        });
        // Waits up to the limit for the controller to report ready before a leg is added.
        waitFor(() -> onFx(() -> Optional.of(true).filter(ready -> controller.getReady())), 30);
        onFx(() -> {
            controller.addOrderLeg(Security.stock("SPY"), Action.BUY_TO_OPEN);
            return null;
        });
        // A positive limit price shows the leg has been priced before the bracket starts from it.
        waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry()).filter(entry -> entry.getLimitPrice() > 0)), 20);
        onFx(() -> {
            bracket.startFromOrderEntry();
            return null;
        });
        // Takes the first visible stop-loss view among the showing roots.
        BracketStopLossView stopLoss = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, BracketStopLossView.class).stream()).filter(view -> view.isVisible()).findFirst()), 20);
        // The order count before any send; the check at the end compares against it.
        int sent = program.orders().size();
        // A sell stop for the bought shares typed above SPY's last 560.00, then REVIEW & SEND.
        onFx(() -> {
            // The first price field in the stop-loss view is taken as the trigger.
            AdvancedOrderPriceInputField trigger = findAll(stopLoss, AdvancedOrderPriceInputField.class).get(0);
            trigger.setText("580.00");
            // Focus lost is fired after the text is set, as leaving the field would.
            trigger.fireEvent(new StepperInputEvent(StepperInputEvent.FOCUS_LOST));
            // Searches every showing bracket footer for the button.
            button(footers(), "REVIEW & SEND").fire();
            return null;
        });
        assertShown("Stop price must be at or below the last price of 560.00");
        onFx(() -> {
            // SEND is fired despite the error, and the count check below shows whether anything
            // went out.
            button(footers(), "SEND").fire();
            return null;
        });
        // A fixed second for any send to reach the server before counting.
        Thread.sleep(1000);
        assertEquals(sent, program.orders().size());
        onFx(() -> {
            // Cancels the review and clears the bracket so the pairs test starts without it.
            bracket.cancelConfirmation();
            bracket.clear();
            return null;
        });
    }

    @Test
    void pairsOfOneSymbolShowItsMessageAndSendNothing() throws Exception {
        // The TRADE tab, then PAIRS in its trade modes, opens the pairs trade.
        onFx(() -> {
            // Finds the center panel among the showing roots and throws if there is none.
            program.showing().flatMap(root -> findAll(root, CenterPanel.class).stream()).findFirst().orElseThrow()
                    .getSelectionModel().select(CenterPanel.TRADE_TAB_INDEX);
            return null;
        });
        TradeModesGroup modes = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, TradeModesGroup.class).stream()).findFirst()), 20);
        onFx(() -> {
            button(List.of(modes), "PAIRS").fire();
            return null;
        });
        PairsTradingView view = waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, PairsTradingView.class).stream()).findFirst()), 20);
        // The entry state is read once on the FX thread and written in a later onFx call.
        PairsTradingEntryState state = onFx(() -> view.getPairsTradingController().getEntryState());
        onFx(() -> {
            state.getLeftLeg().setSecurity(Security.stock("SPY"));
            state.getRightLeg().setSecurity(Security.stock("SPY"));
            return null;
        });
        // A pairs equation must exist before REVIEW & SEND is pressed.
        waitFor(() -> onFx(() -> Optional.ofNullable(state.getPairsEquation())), 20);
        int sent = program.orders().size();
        onFx(() -> {
            // The buttons are looked up only inside the pairs view's action buttons.
            button(findAll(view, PairsActionButtons.class), "REVIEW & SEND").fire();
            return null;
        });
        // The same error-label helper as the bracket test, so the pairs review uses the same style
        // class.
        assertShown("Enter two different symbols");
        onFx(() -> {
            button(findAll(view, PairsActionButtons.class), "SEND").fire();
            return null;
        });
        // A fixed second for any send to arrive before the count is compared.
        Thread.sleep(1000);
        assertEquals(sent, program.orders().size());
    }

    /**
     * Collects every bracket footer under each showing root.
     */
    private static List<BracketFooter> footers() {
        return program.showing().flatMap(root -> findAll(root, BracketFooter.class).stream()).toList();
    }

    /**
     * Returns the first button with exactly this text under any of the parents, and throws if
     * there is none.
     */
    private static Button button(List<? extends Parent> parents, String text) {
        return parents.stream().flatMap(parent -> findAll(parent, Button.class).stream())
                .filter(button -> text.equals(button.getText())).findFirst().orElseThrow();
    }

    /** The review's error label shows the message. */
    private static void assertShown(String message) throws InterruptedException {
        // Matches on style class, visibility and exact text, and waits up to the limit for such a
        // label.
        waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, Label.class).stream())
                .filter(label -> label.getStyleClass().contains("bracket-order-entry-error") && label.isVisible()
                        && message.equals(label.getText())).findFirst()), 20);
    }
}
