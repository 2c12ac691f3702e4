/*
 * A compact stepper text field for the underlying last price of a price slice group. The text
 * shows the group's UNDERLYING_LAST_PRICE field through an adapter bound to the priceSliceGroup
 * property. Typed text and steps are sent back to the group, and steps also put the group's
 * returned string straight into the text.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.desktop.control.CompactStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;

import java.util.regex.Pattern;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.TextField;

import tasty.desktop.boule.FxBouleAdapter;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.portfolioanalysis.PriceSliceGroup;
import tasty.ui.portfolioanalysis.UiPriceSliceGroup;

public class UnderlyingPriceInputField extends CompactStepperInputField<Double> {

	/**
	 * A price with at most four decimals; every prefix matches too, for checking input while it is typed.
	 */
	private static final Pattern ALLOWED_PRICE = Pattern.compile("\\d*(\\.\\d{0,4})?");

	static final double INPUT_WIDTH = 108d;

	private final ObjectProperty<PriceSliceGroup> priceSliceGroup = new SimpleObjectProperty<>(this, "priceSliceGroup");

	private final FxBouleAdapter<PriceSliceGroup, TextField> priceSliceGroupAdapter = new FxBouleAdapter<>(
			this.inputField,
			this::setText
		);

	public UnderlyingPriceInputField() {
		// Example against the pattern: '101.25', '101.' and '.5' all match, while '101.12345' has
		// five decimals and does not.
		super(createTextFieldForAllowedRegex(ALLOWED_PRICE));
		this.priceSliceGroupAdapter.setField((UiBouleBaseField)UiPriceSliceGroup.UNDERLYING_LAST_PRICE);
		// Bound, so the adapter's source is always the current group, null included.
		this.priceSliceGroupAdapter.sourceProperty().bind(this.priceSliceGroupProperty());
		this.addEventFilter(StepperInputEvent.INCREMENT, (event)-> {
			PriceSliceGroup priceSliceGroup = this.getPriceSliceGroup();
			if (null != priceSliceGroup) {
				// The stepped price comes back as a string and is written to the field right away.
				String result = priceSliceGroup.incrementUnderlyingLastPrice();
				this.setText(result);
			}
		});
		this.addEventFilter(StepperInputEvent.DECREMENT, (event)-> {
			PriceSliceGroup priceSliceGroup = this.getPriceSliceGroup();
			if (null != priceSliceGroup) {
				String result = priceSliceGroup.decrementUnderlyingLastPrice();
				this.setText(result);
			}
		});
	}

	@Override
	protected void setValueFromText() {
		PriceSliceGroup priceSliceGroup = this.getPriceSliceGroup();
		// With no group there is nothing to update, so typed text is dropped.
		if (null == priceSliceGroup) {
			return;
		}
		priceSliceGroup.updateUnderlyingLastPrice(this.getText());
	}

	/*
	 * Property Getter / Setters
	 */

	public ObjectProperty<PriceSliceGroup> priceSliceGroupProperty() {
		return this.priceSliceGroup;
	}

	public PriceSliceGroup getPriceSliceGroup() {
		return this.priceSliceGroup.get();
	}

	public void setPriceSliceGroup(PriceSliceGroup priceSliceGroup) {
		this.priceSliceGroupProperty().set(priceSliceGroup);
	}
}
