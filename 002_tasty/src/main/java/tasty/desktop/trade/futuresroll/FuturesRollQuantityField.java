/*
 * A quantity stepper bound to the roll's destination leg. Step events are passed to
 * FuturesRollEntryManager. Observers on the leg and on the entry state keep the shown quantity and
 * action in sync and disable the field while an existing order is being edited.
 */
package tasty.desktop.trade.futuresroll;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.CompactQuantityStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.trade.model.OrderEntryLeg;

import tasty.common.Quantity;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState;

public class FuturesRollQuantityField extends CompactQuantityStepperInputField.InputFieldQuantity {
    private final Observer<ChangeEvent> quantityChanged;
    private final Observer<ChangeEvent> actionChanged;
    private final Observer<ChangeEvent> isEditObserver;

    public FuturesRollQuantityField(final FuturesRollEntryManager futuresRollEntryManager) {
        // Event filters run before any handler on this field. Because the events are not consumed
        // here, handling further along the dispatch chain still takes place.
        addEventFilter(StepperInputEvent.INCREMENT, event -> futuresRollEntryManager.adjustQuantityUp());
        addEventFilter(StepperInputEvent.DECREMENT, event -> futuresRollEntryManager.adjustQuantityDown());
        
        final FuturesRollEntryState entryState = futuresRollEntryManager.getEntryState();
        final OrderEntryLeg destinationLeg = entryState.getDestinationLeg();
        
        // The leg is fixed when the field is built. If the state later holds a different
        // destination leg, the observers below will not follow it.
        setOrderEntryLeg( destinationLeg );
        
        // On the first trigger and on each change of the leg's quantity, the quantity is copied
        // into the manager and into the displayed value.
        quantityChanged = BouleUtil.addWeakObserverAndTrigger(destinationLeg, OrderEntryLeg.Property.quantity, event -> {
            setQuantity( futuresRollEntryManager, destinationLeg );
        });
        
        actionChanged = BouleUtil.addWeakObserverAndTrigger(destinationLeg, OrderEntryLeg.Property.action, event -> {
            setAction( destinationLeg.getAction() );
        });

        // The field is disabled whenever the state is editing an existing order.
        isEditObserver = BouleUtil.addWeakObserverAndTrigger(entryState, CommonOrderEntryState.Property.isEdit, e -> {
            setDisable(entryState.isEdit());
        });

        getStyleClass().add( "futures-roll-quantity-field" );
    }

    /**
     * This two-argument form first passes the leg's quantity to the manager, then shows it through
     * the one-argument setQuantity that takes a Quantity.
     */
    private void setQuantity( FuturesRollEntryManager futuresRollEntryManager, OrderEntryLeg destinationLeg ) {
        futuresRollEntryManager.setQuantity(destinationLeg.getQuantity());
        setQuantity( Quantity.of(destinationLeg.getQuantity()));
    }
}
