/*
 * Numeric stepper field that edits the trigger threshold kept in the shared trigger state. An
 * observer rewrites the text whenever the threshold changes, typed text is parsed for the trigger
 * security and written back, and the stepper events move the threshold by the manager's trigger
 * price step config. Holding Shift while stepping multiplies the step by LARGE_MULTIPLE.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.desktop.control.CompactNumericStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.util.QuotePriceFormatter;

import com.cylania.util.NumberUtil;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;
import tasty.ui.orderentry.complex.ConditionalTriggerState;

public class ConditionalTriggerThresholdInputField extends CompactNumericStepperInputField {
	private static final int LARGE_MULTIPLE = 10;

	private final ConditionalTriggerState triggerState;
	private final ConditionalOrderEntryManager manager;
	private final Observer<ChangeEvent> thresholdObserver;

	public ConditionalTriggerThresholdInputField(final ConditionalOrderEntryManager manager) {
		this.manager = manager;
		this.triggerState = manager.getTriggerState();

		// Also fires for changes this field makes itself, so typed or stepped values are shown
		// again in the security's price format.
		thresholdObserver = event -> {
			final Double threshold = (Double) event.getNewValue();

			setText(formatThreshold(threshold));
		};

		// listen to trigger threshold changes
		triggerState.triggerThresholdProperty().addObserver(thresholdObserver);

		// initial formatted display
		setText(formatThreshold(triggerState.getTriggerThreshold()));

		// when the user steps up/down, calculate a new price
		addEventHandler(StepperInputEvent.INCREMENT, event -> {
			// Consumed so no other handler acts on the step; the new value reaches the text only
			// through the threshold observer.
			event.consume();

			increment(event.isShiftDown());
		});
		addEventHandler(StepperInputEvent.DECREMENT, event -> {
			event.consume();

			decrement(event.isShiftDown());
		});
	}

	@Override
	protected void setValueFromText() {
		updateThresholdFromInput(getText());
	}

	private void updateThresholdFromInput(final String input) {
		final Security triggerSecurity = triggerState.getTriggerSecurity();

		// Without a trigger security there is no price format to parse against, so typed text is
		// ignored and the threshold stays as it was.
		if (triggerSecurity == null)
			return;

		final double rawPrice = QuotePriceFormatter.formatToDouble(input, triggerSecurity);

		// A non-real parse result is dropped, leaving the previous threshold in place.
		if (NumberUtil.isReal(rawPrice))
			triggerState.setTriggerThreshold(rawPrice);
	}

	private void increment(final boolean largeStep) {
		final int multiple = largeStep ? LARGE_MULTIPLE : 1;

		stepPrice(true, multiple);
	}

	private void decrement(final boolean largeStep) {
		final int multiple = largeStep ? LARGE_MULTIPLE : 1;

		stepPrice(false, multiple);
	}

	private void stepPrice(final boolean increment, final int multiple) {
		final Double currentThreshold = triggerState.getTriggerThreshold();

		// Stepping needs a starting value: with a null or non-real threshold the buttons do
		// nothing until a price has been typed.
		if (currentThreshold == null || !NumberUtil.isReal(currentThreshold)) {
			return;
		}

		final PriceStepConfig priceStepConfig = manager.getTriggerPriceStepConfig();
		// multiple is 1 for a normal step and 10 with Shift, and is passed to the step config
		// together with the current threshold.
		final double next = increment
			? priceStepConfig.increment(currentThreshold.doubleValue(), false, multiple)
			: priceStepConfig.decrement(currentThreshold.doubleValue(), false, multiple);

		triggerState.setTriggerThreshold(next);
	}

	private String formatThreshold(Double threshold) {
		// Null and non-real thresholds show as "--"; without a trigger security the raw double is
		// shown, e.g. 12.5 as "12.5"; otherwise the security's quote format is used.
		if (threshold == null || !NumberUtil.isReal(threshold))
			return "--";

		final Security triggerSecurity = triggerState.getTriggerSecurity();

		if (triggerSecurity == null)
			return String.valueOf(threshold);

		return QuotePriceFormatter.format(threshold, triggerSecurity);
	}
}
