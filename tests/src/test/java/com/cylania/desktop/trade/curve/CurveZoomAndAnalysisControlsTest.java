// The curve mode on SPY through the running program: a sideways scroll followed by a scroll down zooms
// out; the analysis controls take the user's next date and theo spot price after TODAY or RESET left
// their values as they were; the stock leg's slider moves to a limit price typed in the ticket; the
// analysis of shares alone keeps the curve's distribution through its updates.
package com.cylania.desktop.trade.curve;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.control.SimpleNumericStepperInputField;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlDatePicker;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlTheoSpotPriceMutator;
import com.cylania.desktop.trade.curve.control.StockSlider;
import com.cylania.math.util.DistributionHelper;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.curve.ZoomLevel;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javafx.event.Event;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.input.ScrollEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class CurveZoomAndAnalysisControlsTest {

    /**
     * Shared by every test: the program is started once in startServerAndApp, and all tests work
     * on the same SPY curve, so each test that adds legs clears the order again when it ends.
     */
    private static RunningProgram program;
    /**
     * The curve controller behind the first populated TickMatrixView; the tests reach the zoom
     * level, analysis manager, order entry controller and stock leg creation through it.
     */
    private static CurveController curve;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        // The string names this run; start, signIn, waitForMainView and waitForCurrentAccount are
        // called in this order, so the order entry controller read below belongs to a signed-in
        // program with a current account.
        program = new RunningProgram("curve-zoom-controls-test");
        program.start();
        program.signIn();
        program.waitForMainView();
        program.waitForCurrentAccount();
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        // The order is cleared first, so no legs are left over when SPY becomes the selected
        // security.
        onFx(() -> {
            controller.clearOrder();
            controller.getSelectedSecurityManager().setSelectedSecurity(Security.stock("SPY"));
            return null;
        });
        // waitFor polls until the supplier returns a non-empty Optional, here with a limit of 30;
        // Optional.of(true).filter turns the boolean getReady into that Optional, which stays
        // empty while the controller is not ready.
        waitFor(() -> onFx(() -> Optional.of(true).filter(ready -> controller.getReady())), 30);
        // Analysis mode is switched on only after the controller is ready for SPY.
        onFx(() -> {
            controller.switchToAnalysisMode();
            return null;
        });
        // A matrix is taken only once it has a skin and items, because the curve controller is
        // reached through the skin and an empty matrix has no curve to test.
        TickMatrixView matrix = waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, TickMatrixView.class).stream())
                .filter(view -> null != view.getSkin() && !view.getItems().isEmpty()).findFirst()), 30);
        // getCurveController belongs to TickMatrixViewSkin, so the skin is cast to that type.
        curve = onFx(() -> ((TickMatrixViewSkin) matrix.getSkin()).getCurveController());
    }

    @AfterAll
    static void stop() {
        // program stays null when the constructor fails, and stop is skipped in that case.
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void scrollDownAfterASidewaysScrollZoomsOut() throws Exception {
        // The scroll events are fired at the first CurveVirtualFlow in the showing windows.
        CurveVirtualFlow flow = onFx(() -> program.showing().flatMap(root -> findAll(root, CurveVirtualFlow.class).stream())
                .findFirst().orElseThrow());
        // The zoom level before the scrolls; the wait below accepts any other value.
        ZoomLevel before = onFx(curve::getZoomLevel);
        onFx(() -> {
            // deltaX -40 with deltaY 0 is the sideways scroll and the next event, with deltaY -40,
            // is the scroll down; both are fired in one JavaFX call, so nothing else runs between
            // them.
            Event.fireEvent(flow, scroll(-40, 0));
            Event.fireEvent(flow, scroll(0, -40));
            return null;
        });
        // Waits up to 10 for the zoom level to leave its starting value, so the assertion sees the
        // level the scrolls produced rather than the old one.
        ZoomLevel after = waitFor(() -> onFx(() -> Optional.of(curve.getZoomLevel()).filter(zoom -> zoom != before)), 10);
        // Zooming out is exactly one decrease step from the starting level.
        assertEquals(before.decrease(), after);
    }

    @Test
    void analysisControlsTakeTheNextEditAfterTodayAndReset() throws Exception {
        CurveAnalysisManager analysis = onFx(curve::getAnalysisManager);

        // TODAY while the picker already shows today, then the user picks a week ahead.
        LocalDate weekAhead = LocalDate.now().plusDays(7);
        LocalDate picked = onFx(() -> {
            // Setting the evaluate-at date to the start of today makes the TODAY press below one
            // that changes nothing, which is the case where the next pick must still be taken.
            analysis.getAnalysisState().setEvaluateAtDate(Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant()));
            // A new picker over the same analysis state; the supplier builds the date cells, which
            // highlight dates from the entries state.
            AnalysisControlDatePicker datePicker = new AnalysisControlDatePicker(analysis.getAnalysisState(),
                    () -> new AnalysisControlDatePicker.HighlightDateCell(analysis.getEntriesState()));
            button(datePicker, "TODAY").fire();
            // Setting the first DatePicker's value is the user picking a date a week ahead.
            findAll(datePicker, DatePicker.class).get(0).setValue(weekAhead);
            // The Date is turned back into a LocalDate in the system zone, the zone it was built
            // in, so the comparison is by calendar day.
            return analysis.getAnalysisState().getEvaluateAtDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        });
        assertEquals(weekAhead, picked);

        // RESET while the theo spot price already is the last price, then the user enters 10 more.
        AnalysisControlTheoSpotPriceMutator mutator = onFx(() -> new AnalysisControlTheoSpotPriceMutator(analysis,
                analysis.getAnalysisState(), analysis.getStatistics(), curve.getOrderEntryController().getLoadingState()));
        // The underlying quote's last price is the value the theo spot price must reach once the
        // box is checked.
        double last = onFx(() -> curve.getOrderEntryController().getLoadingState().getUnderlyingQuote().getLast());
        onFx(() -> {
            // Selecting the first CheckBox in the mutator makes the theo spot price take the last
            // price, which the wait that follows confirms.
            findAll(mutator, CheckBox.class).get(0).setSelected(true);
            return null;
        });
        // Exact double equality: the wait passes only when the theo spot price is the same value
        // as last.
        waitFor(() -> onFx(() -> Optional.of(true).filter(set -> analysis.getTheoSpotPrice() == last)), 10);
        onFx(() -> {
            // RESET is pressed while the price already equals last, so it changes nothing, the
            // same no-change case as TODAY above.
            button(mutator, "RESET").fire();
            return null;
        });
        // The one-second pause lets whatever follows RESET finish before the edit, so the edit
        // comes after it rather than in the middle of it.
        Thread.sleep(1000);
        onFx(() -> {
            // Setting the first numeric stepper's value is the user entering 10 more than the last
            // price.
            findAll(mutator, SimpleNumericStepperInputField.class).get(0).setValue(last + 10);
            return null;
        });
        // Passes only when the edited value reaches the analysis manager, showing the edit was not
        // held at last by the earlier RESET.
        waitFor(() -> onFx(() -> Optional.of(true).filter(set -> analysis.getTheoSpotPrice() == last + 10)), 10);
    }

    @Test
    void stockSliderMovesToTheLimitPriceTypedInTheTicket() throws Exception {
        OrderEntryController controller = onFx(curve::getOrderEntryController);
        onFx(() -> {
            // The order is cleared first so it holds only the new leg; addStockLeg is returned
            // because onFx needs a value from the lambda.
            controller.clearOrder();
            return curve.addStockLeg();
        });
        // Waits for the ticket to settle into one LIMIT leg with a positive limit price, the price
        // the slider lookup below compares against.
        OrderEntry entry = waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(orderEntry -> 1 == orderEntry.getLegs().size() && OrderType.LIMIT == orderEntry.getOrderType()
                        && orderEntry.getLimitPrice() > 0)), 20);
        // Finds the StockSlider whose price position already equals the starting limit price, so
        // the later move is measured from a known place.
        StockSlider slider = waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, StockSlider.class).stream())
                .filter(view -> view.pricePositionProperty().get() == entry.getLimitPrice()).findFirst()), 20);
        // 1 above the starting limit price, a position the slider is not at yet.
        double typed = onFx(entry::getLimitPrice) + 1;
        onFx(() -> {
            // The limit price is locked before the new price is set, as when the user types a
            // price in the ticket.
            controller.getOrderEntryPricingState().setLimitPriceLocked(true);
            entry.setLimitPrice(typed);
            return null;
        });
        // The slider found above must move to the typed price within the limit of 10.
        waitFor(() -> onFx(() -> Optional.of(slider).filter(view -> view.pricePositionProperty().get() == typed)), 10);
        onFx(() -> {
            // The order is cleared so later tests start without this leg.
            controller.clearOrder();
            return null;
        });
    }

    @Test
    void analysisOfSharesKeepsTheCurvesDistribution() throws Exception {
        CurveAnalysisManager analysis = onFx(curve::getAnalysisManager);
        OrderEntryController controller = onFx(curve::getOrderEntryController);
        onFx(() -> {
            controller.clearOrder();
            return curve.addStockLeg();
        });
        // Waits until the analysis state holds the very same DistributionHelper instance as the
        // curve; the check compares references, not contents.
        waitFor(() -> onFx(() -> Optional.ofNullable(analysis.getAnalysisState().getDistributionHelper())
                .filter(helper -> helper == curve.getDistributionHelper())), 20);
        // The user picks two dates in turn; each reruns the analysis distribution.
        List<DistributionHelper> seen = new ArrayList<>();
        // Records every value the analysis distribution property takes while the dates change; the
        // returned observer is kept so it can be removed afterwards.
        Observer<ChangeEvent> observer = onFx(() -> analysis.getAnalysisState().distributionHelperProperty().addSimpleListener(seen::add));
        for (int days = 1; days <= 2; days++) {
            // One and then two days ahead, each at the start of the day in the system zone.
            Date date = Date.from(LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant());
            onFx(() -> {
                analysis.getAnalysisState().setEvaluateAtDate(date);
                return null;
            });
            // A one-second pause after each date lets the rerun finish and reach the listener
            // before the next date is set.
            Thread.sleep(1000);
        }
        onFx(() -> {
            // The observer is removed before the order is cleared, so whatever clearing does to
            // the distribution is not recorded.
            analysis.getAnalysisState().distributionHelperProperty().removeObserver(observer);
            controller.clearOrder();
            return null;
        });
        // A null in the recorded values means a rerun left the analysis without a distribution.
        assertFalse(seen.contains(null), "analysis distribution dropped: " + seen);
    }

    /**
     * Builds a SCROLL event at 10,10 in both scene and screen coordinates, with no modifier keys,
     * not direct and not inertia; deltaX and deltaY are passed both as the deltas and as the total
     * deltas, with no text units, no touches and no pick result.
     */
    private static ScrollEvent scroll(double deltaX, double deltaY) {
        return new ScrollEvent(ScrollEvent.SCROLL, 10, 10, 10, 10, false, false, false, false, false, false,
                deltaX, deltaY, deltaX, deltaY, ScrollEvent.HorizontalTextScrollUnits.NONE, 0,
                ScrollEvent.VerticalTextScrollUnits.NONE, 0, 0, null);
    }

    /**
     * Returns the first Button under parent whose text equals text exactly; when there is none,
     * orElseThrow throws NoSuchElementException, and the test fails.
     */
    private static Button button(Parent parent, String text) {
        return findAll(parent, Button.class).stream().filter(button -> text.equals(button.getText())).findFirst().orElseThrow();
    }
}
