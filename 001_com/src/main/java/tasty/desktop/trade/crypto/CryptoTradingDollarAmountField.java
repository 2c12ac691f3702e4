/*
 * A stepper text field that shows and edits the dollar amount of a crypto order through the
 * trading manager. Increment and decrement events go straight to the manager, and committed text
 * is sent to `updateDollarAmount`. The displayed text always comes back from the entry state's
 * `dollarAmountText`, so the state, not the field, owns the value.
 */
package tasty.desktop.trade.crypto;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.CompactQuantityStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;

import tasty.ui.orderentry.CryptoTradingManager;
import tasty.ui.orderentry.CryptoTradingState;

public class CryptoTradingDollarAmountField extends CompactQuantityStepperInputField
{
	/**
	 * Holds the observer registered weakly on the entry state; keeping it in a field keeps it
	 * reachable for as long as this field lives.
	 */
	private final Observer<ChangeEvent> dollarAmountChanged;
	private final CryptoTradingManager cryptoTradingManager;

	public CryptoTradingDollarAmountField(CryptoTradingManager cryptoTradingManager) {
		this.cryptoTradingManager = cryptoTradingManager;

		// Event filters send steps to the manager before the control handles them itself; the new
		// value then reaches the text through the state observer below.
		addEventFilter(StepperInputEvent.INCREMENT, event -> cryptoTradingManager.incrementDollarAmount());
		addEventFilter(StepperInputEvent.DECREMENT, event -> cryptoTradingManager.decrementDollarAmount());

		CryptoTradingState entryState = cryptoTradingManager.getEntryState();
		// The trigger runs the handler once at registration, so the field starts with the state's
		// current text instead of empty.
		dollarAmountChanged = BouleUtil.addWeakObserverAndTrigger(
			entryState,
			CryptoTradingState.Property.dollarAmountText,
			event -> setText(entryState.getDollarAmountText())
		);
	}

	@Override
	protected void setValueFromText() {
		cryptoTradingManager.updateDollarAmount(getText());
		// The state's text again: a refused text changes no state, so no change would put it back.
		setText(cryptoTradingManager.getEntryState().getDollarAmountText());
	}
}
