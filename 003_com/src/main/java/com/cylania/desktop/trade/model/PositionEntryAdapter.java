/*
 * Extends the security adapter for position entries. An average-price property follows the current
 * entry, and on each entry change the quantity and position-type observers move from the old entry
 * to the new one. The price position is the strike price for option-like securities and tracks the
 * average price otherwise.
 */
package com.cylania.desktop.trade.model;

import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.PositionEntry;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;

public class PositionEntryAdapter
		extends SecurityEntryAdapter<PositionEntry> {
	/** Property adapter that reads/observes the entry's average price. */
	private final ReadOnlyPropertyAdapter<PositionEntry, Double> averagePrice = new ReadOnlyPropertyAdapter<>(
			this, "averagePrice", PositionEntry.Property.averagePrice, PositionEntry::getAveragePrice);

	/**
	 * Holds the strike price for option-like securities and is bound to averagePrice otherwise;
	 * when the security becomes null it keeps its last value or binding.
	 */
	private final DoubleProperty pricePosition;

	public PositionEntryAdapter(Object source) {
		super(source);
		pricePosition = new SimpleDoubleProperty(source, "pricePosition");

		entryProperty().addListener((observable, oldValue, newValue) -> {

			if (oldValue != null) {
				oldValue.removeObserver(PositionEntry.Property.positionType, handlePositionTypeChanged);
				oldValue.removeObserver(PositionEntry.Property.quantity, handleQuantityChanged);
			}

			averagePrice.setTargetBoule(newValue);

			if (newValue != null) {
				newValue.addObserver(PositionEntry.Property.positionType, handlePositionTypeChanged);
				newValue.addObserver(PositionEntry.Property.quantity, handleQuantityChanged);
			}
			// Refreshes all three derived values now, because the observers on the new entry fire
			// only on its later changes.
			handleSecurityChanged.observe(null);
			handlePositionTypeChanged.observe(null);
			handleQuantityChanged.observe(null);
		});

		securityProperty().addListener((observable, oldValue, newValue) -> {
			if (null == newValue) {
				return;
			}

			if (newValue.getAssetType().isOptionLike()) {
				// A bound JavaFX property rejects set, so the binding is removed first; for
				// example, a strike of 150 gives 150 whatever the average price.
				pricePosition.unbind();
				pricePosition.set(newValue.getStrikePrice());
			} else {
				pricePosition.bind(averagePrice);
			}
		});
	}

	public double getPricePosition() {
		return pricePosition.get();
	}

	@Override
	public ReadOnlyDoubleProperty pricePositionProperty() {
		return pricePosition;
	}
}
