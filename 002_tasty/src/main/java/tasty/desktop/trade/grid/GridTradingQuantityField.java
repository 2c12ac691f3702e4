/*
 * A compact quantity stepper that sends every edit through GridTradingManager instead of writing
 * the leg itself. It then mirrors the entry leg's quantity and action back into the field through
 * weakly registered observers. Stepper clicks call the manager's adjust methods, typed text goes
 * to updateQuantity, and visibility follows the shared trading-controls flag.
 */
package tasty.desktop.trade.grid;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.CompactQuantityStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.trade.model.OrderEntryLeg;

import tasty.common.Quantity;
import tasty.ui.orderentry.GridTradingManager;
import tasty.ui.orderentry.GridTradingState;

public class GridTradingQuantityField extends CompactQuantityStepperInputField.InputFieldQuantity {
	/**
	 * These observers are registered weakly, so the fields hold the only strong references.
	 * Dropping them would let the observers be garbage-collected, and the field would stop
	 * following the leg.
	 */
	private final Observer<ChangeEvent> quantityChanged;
	private final Observer<ChangeEvent> actionChanged;

	private final GridTradingManager gridTradingManager;

	public GridTradingQuantityField(final GridTradingManager gridTradingManager,
									final SharedGridTradingState sharedState) {
		this.gridTradingManager = gridTradingManager;

		// Event filters run in the capture phase, ahead of any handler on this node for the same
		// event.
		addEventFilter(StepperInputEvent.INCREMENT, event -> gridTradingManager.adjustQuantityUp());
		addEventFilter(StepperInputEvent.DECREMENT, event -> gridTradingManager.adjustQuantityDown());

		final GridTradingState entryState = gridTradingManager.getEntryState();

		final OrderEntryLeg destinationLeg = entryState.getOrderLeg();
		setOrderEntryLeg(destinationLeg);

		quantityChanged = BouleUtil.addWeakObserverAndTrigger(destinationLeg, OrderEntryLeg.Property.quantity,
				(e) -> setQuantity(Quantity.of(destinationLeg.getQuantity())));

		actionChanged = BouleUtil.addWeakObserverAndTrigger(destinationLeg, OrderEntryLeg.Property.action,
				(e) -> setAction(destinationLeg.getAction()));

		getStyleClass().add("grid-trading-quantity-field");
		visibleProperty().bind(sharedState.showTradingControlsProperty());
	}

	@Override
	protected void setValueFromText() {
		// If updateQuantity throws, the exception still propagates, but the finally block first
		// restores the text from the adapter. The field therefore does not keep text that the
		// manager rejected by throwing.
		try {
			gridTradingManager.updateQuantity(getText());
		} finally {
			updateTextFromAdapter();
		}
	}

}
