/*
 * A compact stepper field that edits the limit price of the controller's current order entry. A
 * PropertyAdapter bound to the controller's order entry property reads and writes the limit price,
 * and each adapter change rewrites the text unless the field is focused or disabled. Stepper
 * clicks change the price through the controller's mutator and then request a preflight. Typed
 * text is committed on Enter or on focus loss by parsing it, normalizing it and writing it to the
 * adapter.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.control.CompactNumericStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderOrderEntryMutator;
import com.cylania.util.NumberUtil;
import com.cylania.util.QuotePriceFormatter;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class ActiveTraderLimitPriceField extends CompactNumericStepperInputField {
	private final ActiveTraderController activeTraderController;
	private final PropertyAdapter<OrderEntry, Double> priceAdapter;

	public ActiveTraderLimitPriceField(final ActiveTraderController activeTraderController) {
		this.activeTraderController = activeTraderController;
		// The adapter targets whichever order entry the controller currently holds, because its
		// target property is bound below.
		this.priceAdapter = new PropertyAdapter<>(this, "limitPrice", OrderEntry.Property.limitPrice, OrderEntry::getLimitPrice, OrderEntry::setLimitPrice);

		this.priceAdapter.targetBouleProperty().bind(activeTraderController.orderEntryProperty());
		this.priceAdapter.addListener((obs, ov, nv) -> updateTextFromAdapter());

		// The event is consumed so it does not reach outer handlers. The preflight request follows
		// each step so the controller re-evaluates the changed order.
		addEventHandler(StepperInputEvent.INCREMENT, (event) -> {
			event.consume();

			final ActiveTraderOrderEntryMutator mutator = activeTraderController.getMutator();
			// Shift-click steps by one tick size; a plain click steps by the multiplier.
			if(event.getMouseEvent().isShiftDown()) {
				mutator.incrementLimitPriceByTickSize();
			} else {
				mutator.incrementLimitPriceByMultiplier();
			}

			activeTraderController.requestPreflight();
		});
		addEventHandler(StepperInputEvent.DECREMENT, (event) -> {
			event.consume();

			final ActiveTraderOrderEntryMutator mutator = activeTraderController.getMutator();
			if(event.getMouseEvent().isShiftDown()) {
				mutator.decrementLimitPriceByTickSize();
			} else {
				mutator.decrementLimitPriceByMultiplier();
			}

			activeTraderController.requestPreflight();
		});
		addEventHandler(StepperInputEvent.FOCUS_LOST, (event) -> {
			event.consume();
			setPriceFromText();
		});
		// A filter runs in the capture phase, so Enter is handled and consumed before the field's
		// own key handling sees it.
		addEventFilter(KeyEvent.KEY_PRESSED, (event) -> {
			if(KeyCode.ENTER == event.getCode()) {
				event.consume();
				setPriceFromText();
			}
		});

		getStyleClass().add("active-trader-order-entry-stepper-price");
	}

	/**
	 * Parsing uses the selected underlying security's price format. Only a value that passes
	 * NumberUtil.isReal is normalized and stored; anything else leaves the price unchanged.
	 */
	private void setPriceFromText() {
		final Security selectedUnderlyingSecurity = activeTraderController.getSelectedUnderlyingSecurity();
		final double rawPrice = QuotePriceFormatter.formatToDouble(getText(), selectedUnderlyingSecurity);
		if(NumberUtil.isReal(rawPrice)) {
			// Short actions pass roundUp = true to the mutator's normalization, and all other
			// actions pass false.
			final boolean roundUp = activeTraderController.getOrderEntryLeg().getAction().isShort();
			final double normalizedPrice = activeTraderController.getMutator().normalizePrice(rawPrice, roundUp);
			priceAdapter.setValue(normalizedPrice);
		}

		// Always refresh the text from the current price, so input that
		// was not accepted is replaced.
		Double value = priceAdapter.getValue();
		if(null != value) {
			final String formatted = QuotePriceFormatter.format(value, selectedUnderlyingSecurity);
			setText(formatted);
		} else {
			setText("--");
		}
	}

	/**
	 * A null price becomes NaN, which handlePriceChanged shows as "--".
	 */
	public void updateTextFromAdapter() {
		final Double value = priceAdapter.getValue();
		if(null == value) {
			handlePriceChanged(Double.NaN);
		} else {
			handlePriceChanged(value);
		}
	}

	private void handlePriceChanged(double newValue) {
		// While focused, the text the user is typing is not overwritten by adapter updates. While
		// disabled, the text is left as it is.
		if(isFocused() || isDisabled()) return;
		if(!NumberUtil.isReal(newValue)) {
			setText("--");
		} else {
			setText(QuotePriceFormatter.format(newValue, activeTraderController.getSelectedUnderlyingSecurity()));
			repositionCaret();
		}
	}
}
