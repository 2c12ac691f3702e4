/*
 * Numeric stepper for the grid order's stop trigger price. It shows the entry's stop trigger as
 * formatted by the manager and sends stepper clicks and typed text to the manager for updating. It
 * is visible only when the entry state allows a stop trigger input and the shared state shows
 * trading controls.
 */
package tasty.desktop.trade.grid;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.CompactNumericStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.OrderEntry;

import com.cylania.util.NumberUtil;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.GridTradingManager;
import tasty.ui.orderentry.GridTradingState;

public class GridTradingStopTriggerField extends CompactNumericStepperInputField {

    private final GridTradingManager gridTradingManager;
    private final GridTradingState entryState;
    private final Observer<ChangeEvent> stopTriggerChanged;
    /**
     * Schedule-once updater that recomputes visibility after either of its sources changes.
     */
    private final JavaFxLoopUpdater visibilityUpdater = JavaFxLoopUpdater.createScheduleOnce();

    public GridTradingStopTriggerField(GridTradingManager gridTradingManager, SharedGridTradingState sharedGridTradingState) {
        this.gridTradingManager = gridTradingManager;
        this.entryState = gridTradingManager.getEntryState();

        valueProperty().addListener((observable, oldValue, newValue) -> handlePriceChanged(newValue.doubleValue()));

        addEventHandler(StepperInputEvent.INCREMENT, event -> {
            // The event is consumed so it goes no further, and stepping is left to the manager.
            event.consume();
            gridTradingManager.incrementStopTrigger();
        });
        addEventHandler(StepperInputEvent.DECREMENT, event -> {
            event.consume();
            gridTradingManager.decrementStopTrigger();
        });
        // Gaining focus locks the price in the entry state.
        addEventHandler(StepperInputEvent.FOCUS_GAINED, event -> entryState.setPriceLocked(true));

        stopTriggerChanged = BouleUtil.addWeakObserverAndTrigger(entryState.getOrderEntry(), OrderEntry.Property.stopTriggerPrice,
                event -> {
                    double price = entryState.getOrderEntry().getStopTriggerPrice();
                    setValue(price);
                });
        visibilityUpdater.on(entryState, CommonOrderEntryState.Property.stopTriggerInputVisible)
                .on(sharedGridTradingState.showTradingControlsProperty())
                .thenRun(() -> {
                    setVisible(entryState.isStopTriggerInputVisible()
                            && sharedGridTradingState.isShowTradingControls());
                })
                .schedule();
    }

    @Override
    protected void setValueFromText() {
        // Typed text goes to the manager, and the text it returns replaces the field contents.
        String value = gridTradingManager.updateStopTriggerText(getText());
        setText(value);
    }

    private void handlePriceChanged(double newValue) {
        // While the field is focused or disabled, display updates are skipped so text being typed
        // is not overwritten.
        if (isFocused() || isDisabled()) {
            return;
        }
        // Values that NumberUtil does not treat as real show as "--"; otherwise the formatted
        // price replaces the text and the caret is repositioned.
        if (!NumberUtil.isReal(newValue)) {
            setText("--");
        } else {
            setText(gridTradingManager.formatPrice(newValue));
            repositionCaret();
        }
    }
}
