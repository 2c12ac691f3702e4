/*
 * A quantity stepper tied to the destination leg of a futures roll. Steps go to
 * FuturesRollEntryManager. Observers mirror the leg's quantity and action into the control, and
 * the field is disabled while an existing order is being edited.
 */
package tasty.desktop.trade.futuresroll;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.CompactQuantityStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.trade.model.OrderEntryLeg;

import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState;

public class FuturesRollQuantityField extends CompactQuantityStepperInputField.InputFieldQuantity {
	private final Observer<ChangeEvent> quantityChanged;
	private final Observer<ChangeEvent> actionChanged;
	private final Observer<ChangeEvent> isEditObserver;

	public FuturesRollQuantityField(FuturesRollEntryManager futuresRollEntryManager) {
		// Filters run before handlers and do not consume, so the manager adjusts the quantity and
		// the base handling still runs.
		addEventFilter(StepperInputEvent.INCREMENT, event -> futuresRollEntryManager.adjustQuantityUp());
		addEventFilter(StepperInputEvent.DECREMENT, event -> futuresRollEntryManager.adjustQuantityDown());

		final FuturesRollEntryState entryState = futuresRollEntryManager.getEntryState();

		// The leg read here is the one this control observes for its whole life.
		OrderEntryLeg destinationLeg = entryState.getDestinationLeg();
		this.setOrderEntryLeg(destinationLeg);

		quantityChanged = BouleUtil.addWeakObserverAndTrigger(destinationLeg, OrderEntryLeg.Property.quantity, event -> setQuantity(destinationLeg.getQuantity()));
		actionChanged = BouleUtil.addWeakObserverAndTrigger(destinationLeg, OrderEntryLeg.Property.action, event -> setAction(destinationLeg.getAction()));
		// Disabled whenever the entry state is editing an existing order.
		isEditObserver = BouleUtil.addWeakObserverAndTrigger(entryState, CommonOrderEntryState.Property.isEdit, event -> setDisable(entryState.isEdit()));
		
		getStyleClass().add("futures-roll-quantity-field");
	}
}
