/*
 * Compact quantity stepper bound to the grid entry state's order leg. Stepper clicks are routed to
 * the manager's quantity adjustment, and the leg's quantity and action are mirrored into the field
 * at once and on each change.
 */
package tasty.desktop.trade.grid;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.CompactQuantityStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.trade.model.OrderEntryLeg;

import tasty.ui.orderentry.GridTradingManager;
import tasty.ui.orderentry.GridTradingState;

public class GridTradingQuantityField extends CompactQuantityStepperInputField.InputFieldQuantity {

    private final Observer<ChangeEvent> quantityChanged;
    private final Observer<ChangeEvent> actionChanged;

    public GridTradingQuantityField(GridTradingManager gridTradingManager, SharedGridTradingState sharedState) {
        // Event filters run before the node's handlers, so increments and decrements reach the
        // manager first; the events are not consumed here.
        addEventFilter(StepperInputEvent.INCREMENT, event -> gridTradingManager.adjustQuantityUp());
        addEventFilter(StepperInputEvent.DECREMENT, event -> gridTradingManager.adjustQuantityDown());

        GridTradingState entryState = gridTradingManager.getEntryState();
        OrderEntryLeg destinationLeg = entryState.getOrderLeg();

        setOrderEntryLeg(destinationLeg);
        // Observers attach to the leg fetched at construction, and the trigger variants push its
        // current quantity and action right away.
        quantityChanged = BouleUtil.addWeakObserverAndTrigger(destinationLeg, OrderEntryLeg.Property.quantity, event -> setQuantity(destinationLeg.getQuantity()));
        actionChanged = BouleUtil.addWeakObserverAndTrigger(destinationLeg, OrderEntryLeg.Property.action, event -> setAction(destinationLeg.getAction()));

        getStyleClass().add("grid-trading-quantity-field");
        visibleProperty().bind(sharedState.showTradingControlsProperty());
    }
}
