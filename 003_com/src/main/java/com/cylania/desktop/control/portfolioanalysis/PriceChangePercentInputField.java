/*
 * A compact stepper text field for one end of a price slice group's percent range, with Max and
 * Min as its only two variants. The field shows the adjusted price-change percent of the group's
 * maximum or minimum slice through an adapter whose source follows the priceSliceGroup property.
 * Typed text and stepper clicks go the other way, as calls on the group that the variant picks.
 * With no group set, input and steps are ignored.
 */
package com.cylania.desktop.control.portfolioanalysis;

import com.cylania.desktop.control.CompactStepperInputField;
import com.cylania.desktop.control.StepperInputEvent;
import com.cylania.util.PercentUtil;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.TextField;

import com.cylania.util.Percent;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.portfolioanalysis.PriceSlice;
import tasty.ui.portfolioanalysis.PriceSliceGroup;
import tasty.ui.portfolioanalysis.UiPriceSlice;

public abstract class PriceChangePercentInputField extends CompactStepperInputField<Percent> {

	/**
	 * The width the underlying header uses to place both percent fields.
	 */
	static final double INPUT_WIDTH = 78d;
	private final ObjectProperty<PriceSliceGroup> priceSliceGroup = new SimpleObjectProperty<>(this, "priceSliceGroup");
	/**
	 * Built by a field initializer, which runs after the superclass constructor, so it sees the
	 * inputField that constructor left and exists before the body below calls setField.
	 */
	private final FxBouleAdapter<PriceSlice, TextField> bouleAdapter = new FxBouleAdapter<>(this.inputField,
			this::setText);

	static PriceChangePercentInputField createMinField() {
		return new Min();
	}

	static PriceChangePercentInputField createMaxField() {
		return new Max();
	}

	/**
	 * Private, so Max and Min, nested here, are the only subclasses; callers get them through
	 * createMinField and createMaxField.
	 */
	private PriceChangePercentInputField() {
		super(createTextFieldForAllowedRegex(PercentUtil.ALLOWED_WITH_TWO_DECIMALS));
		this.bouleAdapter.setField((UiBouleBaseField)UiPriceSlice.ADJUSTED_PRICE_CHANGE_PERCENT);
		// Event filters see the step before handlers do. Here the step only changes the group and
		// no text is written, unlike UnderlyingPriceInputField.
		this.addEventFilter(StepperInputEvent.INCREMENT, (event)-> {
			final PriceSliceGroup priceSliceGroup = this.getPriceSliceGroup();
			if (null != priceSliceGroup) {
				this.increment(priceSliceGroup);
			}
		});
		this.addEventFilter(StepperInputEvent.DECREMENT, (event)-> {
			final PriceSliceGroup priceSliceGroup = this.getPriceSliceGroup();
			if (null != priceSliceGroup) {
				this.decrement(priceSliceGroup);
			}
		});
		// Rebinds the display each time the group changes; null detaches the adapter so the field
		// no longer follows the old slice.
		this.priceSliceGroupProperty().addListener((observable, oldValue, newValue)-> {
			if (null != newValue) {
				this.bouleAdapter.setSource(this.getPriceSlice(newValue));
			} else {
				this.bouleAdapter.setSource(null);
			}
		});
	}

	@Override
	protected void setValueFromText() {
		final PriceSliceGroup priceSliceGroup = this.getPriceSliceGroup();
		if (null != priceSliceGroup) {
			// The raw text goes to the group unparsed, and the variant decides whether the max or
			// min percent is updated.
			this.updatePriceSlicePercent(priceSliceGroup, this.getText());
		}
	}

	protected abstract void updatePriceSlicePercent(PriceSliceGroup priceSliceGroup, String price);

	protected abstract PriceSlice getPriceSlice(PriceSliceGroup priceSliceGroup);

	protected abstract void decrement(PriceSliceGroup priceSliceGroup);

	protected abstract void increment(PriceSliceGroup priceSliceGroup);

	/*
	 * Property Getters / Setters
	 */

	public ObjectProperty<PriceSliceGroup> priceSliceGroupProperty() {
		return this.priceSliceGroup;
	}

	public PriceSliceGroup getPriceSliceGroup() {
		return this.priceSliceGroupProperty().get();
	}

	public void setPriceSliceGroup(PriceSliceGroup priceSliceGroup) {
		this.priceSliceGroupProperty().set(priceSliceGroup);
	}

	/**
	 * Max edits the group's maximum price slice; Min below mirrors it for the minimum.
	 */
	static class Max extends PriceChangePercentInputField {

		public Max() {}

		@Override
		protected void updatePriceSlicePercent(
				PriceSliceGroup priceSliceGroup,
				String price
		) {
			priceSliceGroup.updateMaxPriceSlicePercent(price);
		}

		@Override
		protected PriceSlice getPriceSlice(PriceSliceGroup priceSliceGroup) {
			return priceSliceGroup.getMaximumPriceSlice();
		}

		@Override
		protected void decrement(PriceSliceGroup priceSliceGroup) {
			priceSliceGroup.decrementMaxPriceSlicePercent();

		}

		@Override
		protected void increment(PriceSliceGroup priceSliceGroup) {
			priceSliceGroup.incrementMaxPriceSlicePercent();
		}
	}

	static class Min extends PriceChangePercentInputField {

		public Min() {}

		@Override
		protected void updatePriceSlicePercent(
				PriceSliceGroup priceSliceGroup,
				String price
		) {
			priceSliceGroup.updateMinPriceSlicePercent(price);
		}

		@Override
		protected PriceSlice getPriceSlice(PriceSliceGroup priceSliceGroup) {
			return priceSliceGroup.getMinimumPriceSlice();
		}

		@Override
		protected void decrement(PriceSliceGroup priceSliceGroup) {
			priceSliceGroup.decrementMinPriceSlicePercent();
		}

		@Override
		protected void increment(PriceSliceGroup priceSliceGroup) {
			priceSliceGroup.incrementMinPriceSlicePercent();
		}
	}

}
