// A liquidity pool allocation through the running program (LIQUIDITY_POOLS on): entered in the liquidity pools mode
// of /ESZ6, reviewed and sent as an order on the product's options pool, and listed back as a working allocation.
// The time in force picked for an allocation is the one its review shows, and clearing the order picks DAY again.
// A collapsed footer shows its header alone while an allocation is reviewed and cleared; an expanded one is tall
// enough for its body below the header.
package tasty.ui.liquidity;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.control.CollapsibleToggleButton;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.LiquidityPool;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.confirmation.ConfirmationNote;
import com.cylania.trade.util.TwSymbolUtil;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.text.Text;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.desktop.trade.liquidity.LiquidityAllocationEntryPanel;
import tasty.desktop.trade.liquidity.LiquidityAllocationHeader;
import tasty.desktop.trade.liquidity.LiquidityPoolsContainer;
import tasty.desktop.trade.liquidity.LiquidityWorkingAllocation;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LiquidityAllocationSendTest {

    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        System.setProperty("LIQUIDITY_POOLS", "true");
        program = new RunningProgram("liquidity-allocation-test");
        program.start();
        program.signIn();
        program.waitForMainView();
        program.waitForCurrentAccount();
    }

    @AfterAll
    static void stop() {
        System.clearProperty("LIQUIDITY_POOLS");
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void allocationIsSentAndListedAsWorking() throws Exception {
        LiquidityPoolsContainer container = liquidityPools();
        // Exceptions on the JavaFX thread (the program shows them as "An exception occurred") are kept too.
        List<Throwable> errors = new ArrayList<>();
        Thread.UncaughtExceptionHandler shown = onFx(() -> Thread.currentThread().getUncaughtExceptionHandler());
        onFx(() -> {
            Thread.currentThread().setUncaughtExceptionHandler((t, e) -> {
                errors.add(e);
                shown.uncaughtException(t, e);
            });
            return null;
        });
        // The options pool, the allocation's default: REVIEW & SEND, whose notes come with the preflight, then SEND ORDER.
        ConfirmationNotesPane notes = onFx(() -> findAll(container, ConfirmationNotesPane.class).get(0));
        List<ConfirmationNote> before = onFx(notes::getItems);
        for (String step : new String[] {"REVIEW & SEND", "SEND ORDER"}) {
            Button button = waitFor(() -> onFx(() -> findAll(container, Button.class).stream()
                    .filter(b -> step.equals(b.getText()) && b.isVisible() && !b.isDisabled()).findFirst()), 20);
            onFx(() -> {
                button.fire();
                return null;
            });
            if (step.startsWith("REVIEW")) {
                List<ConfirmationNote> reviewed = waitFor(() -> onFx(() -> Optional.ofNullable(notes.getItems())
                        .filter(items -> items != before).map(ArrayList::new)), 20);
                assertTrue(reviewed.stream().noneMatch(note -> note.getMessage().startsWith("Unable to find quote")), reviewed.toString());
            }
        }
        JsonObject leg = waitFor(() -> program.orders().stream().filter(order -> Long.parseLong(order.get("id").getAsString()) > 99999)
                .findFirst().map(order -> order.getAsJsonArray("legs").get(0).getAsJsonObject()), 20);
        assertEquals("Liquidity Pool", leg.get("instrument-type").getAsString());
        assertEquals("./ES", leg.get("symbol").getAsString());

        // Read back from the order statuses: a working allocation of the options pool.
        LiquidityPool pool = waitFor(() -> onFx(() -> findAll(container, LiquidityWorkingAllocation.class).stream()
                .map(LiquidityWorkingAllocation::getLiquidityAllocationEntry).filter(entry -> null != entry).findFirst()), 20);
        assertEquals(AssetType.FUTURES_OPTION, pool.getAssetType());
        assertEquals(1000, onFx(pool::getAllocationAmount), 1e-9);
        assertEquals(List.of(), onFx(() -> {
            Thread.currentThread().setUncaughtExceptionHandler(shown);
            return new ArrayList<>(errors);
        }));
    }

    @Test
    void timeInForcePickedIsTheOneReviewedAndClearGoesBackToDay() throws Exception {
        LiquidityPoolsContainer container = liquidityPools();
        // The review's TIF line shows the allocation's time in force.
        Text reviewed = onFx(() -> findAll(container, Label.class).stream().filter(label -> "TIF".equals(label.getText()))
                .map(label -> (Text) label.getGraphic()).findFirst().orElseThrow());
        @SuppressWarnings("unchecked")
        ChoiceBox<TimeInForce> choice = onFx(() -> findAll(container, ChoiceBox.class).stream()
                .filter(box -> box.getItems().contains(TimeInForce.GTC)).findFirst().orElseThrow());
        onFx(() -> {
            choice.setValue(TimeInForce.GTC);
            return null;
        });
        assertEquals(TextBundle.ORDER_ENTRY.getNestedText(TimeInForce.GTC), onFx(reviewed::getText));
        onFx(() -> {
            findAll(container, Button.class).stream().filter(b -> "CLEAR ORDER".equals(b.getText())).findFirst().orElseThrow().fire();
            return null;
        });
        assertEquals(TimeInForce.DAY, onFx(choice::getValue));
    }

    @Test
    void collapsedFooterStaysCollapsedThroughAReviewAndItsClear() throws Exception {
        LiquidityPoolsContainer container = liquidityPools();
        LiquidityAllocationEntryPanel footer = onFx(() -> findAll(container, LiquidityAllocationEntryPanel.class).get(0));
        // The footer starts collapsed: its header alone shows, whose title follows the review.
        assertTrue(onFx(() -> findAll(footer, CollapsibleToggleButton.class).get(0).isSelected()));
        for (String step : new String[] {"REVIEW & SEND", "CLEAR ORDER"}) {
            String title = step.startsWith("REVIEW") ? LiquidityAllocationHeader.CONFIRM_ALLOCATION : LiquidityAllocationHeader.CREATE_ALLOCATION;
            assertEquals(List.of(), onFx(() -> {
                findAll(footer, Button.class).stream().filter(b -> step.equals(b.getText())).findFirst().orElseThrow().fire();
                assertTrue(findAll(footer, Label.class).stream().anyMatch(label -> title.equals(label.getText())));
                return footer.getChildrenUnmodifiable().stream().filter(body -> body.isVisible() && !(body instanceof LiquidityAllocationHeader))
                        .collect(Collectors.toList());
            }));
        }
    }

    @Test
    void expandedFooterIsTallEnoughForItsBodyBelowTheHeader() throws Exception {
        LiquidityPoolsContainer container = liquidityPools();
        LiquidityAllocationEntryPanel footer = onFx(() -> findAll(container, LiquidityAllocationEntryPanel.class).get(0));
        LiquidityAllocationHeader header = onFx(() -> findAll(footer, LiquidityAllocationHeader.class).get(0));
        // Expanded by a click on the header, laid out, then collapsed again.
        double[] bodyBottomAndHeight = onFx(() -> {
            header.getOnMouseClicked().handle(null);
            container.requestLayout();
            container.layout();
            Node body = footer.getChildrenUnmodifiable().stream().filter(n -> n.isVisible() && n != header).findFirst().orElseThrow();
            double[] result = {body.getBoundsInParent().getMaxY(), footer.getHeight()};
            header.getOnMouseClicked().handle(null);
            return result;
        });
        assertTrue(bodyBottomAndHeight[0] <= bodyBottomAndHeight[1], bodyBottomAndHeight[0] + " > " + bodyBottomAndHeight[1]);
    }

    /** The liquidity pools mode of /ESZ6, once it shows. */
    private static LiquidityPoolsContainer liquidityPools() throws InterruptedException {
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        onFx(() -> {
            controller.getSelectedSecurityManager().setSelectedSecurity(TwSymbolUtil.toSecurity("/ESZ6", "Future"));
            controller.switchToLiquidity();
            return null;
        });
        return waitFor(() -> onFx(() -> program.showing()
                .flatMap(root -> findAll(root, LiquidityPoolsContainer.class).stream()).filter(Node::isVisible).findFirst()), 20);
    }
}
