/*
 * Position row that mirrors a PositionEntry. When the position entry property changes, observers
 * move from the old position to the new one and its quantity and average price are copied into
 * this row; later quantity or average-price changes on the position keep them current. Quantity
 * updates apply at once, while average-price changes are coalesced through a run-loop schedule
 * before the basis is set. Without a position the row shows zero quantity, NaN basis and
 * NO_POSITION.
 */
package com.cylania.desktop.trade.activetrader.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntry;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyDoubleWrapper;
import javafx.beans.property.SimpleObjectProperty;

/**
 * Quote row in an active trader window
 */
public class QuoteActiveTraderRowEntry extends BaseActiveTraderRowEntry {
	private final ObjectProperty<PositionEntry> positionEntry = new SimpleObjectProperty<>(this, "positionEntry");
	private final ReadOnlyDoubleWrapper quantity = new ReadOnlyDoubleWrapper(this, "quantity");
	private final Observer<ChangeEvent> quantityChangeListener = event -> {
		final Double quantity = (Double) event.getNewValue();
		// A null new quantity is treated as 0.
		setQuantity(null == quantity ? 0 : quantity);
	};
	/**
	 * The observer lambda is kept in a field next to its WeakObserver wrapper, and only the
	 * wrapper is added to or removed from positions.
	 */
	private final WeakObserver<ChangeEvent> weakQuantityChangeListener = new WeakObserver<>(quantityChangeListener);

	// coalesces basis recalculations into a single run on the JavaFX run loop
	private final ScheduleOnce scheduleCostBasis = JavaFxRunLoop.createScheduleOnce(() -> {
		final PositionEntry currentEntry = getPositionEntry();
		// Reads the position when the task runs, not when it was scheduled, so a switch to no
		// position before the run yields NaN.
		setBasis(null == currentEntry ? Double.NaN : currentEntry.getAveragePrice());
	});

	private final Observer<ChangeEvent> costBasisListener = event -> {
		// don't update basis here - only schedule it here, since any change to
		// positions will trigger this
		scheduleCostBasis.schedule();
	};
	private final WeakObserver<ChangeEvent> weakCostBasisChangeListener = new WeakObserver<>(costBasisListener);

	/**
	 * Constructor
	 * 
	 * @param activeTraderUnderlyingEntry
	 */
	public QuoteActiveTraderRowEntry(final ActiveTraderUnderlyingEntry activeTraderUnderlyingEntry) {
		super(activeTraderUnderlyingEntry);
		
		// update the average price and quantity with the new position quantity and average price
		this.positionEntry.addListener((observable, oldValue, newValue) -> {
			if (null != oldValue) {
				// Detach from the previous position first so its later changes no longer reach
				// this row.
				oldValue.removeObserver(PositionEntry.Property.quantity, weakQuantityChangeListener);
				oldValue.removeObserver(PositionEntry.Property.averagePrice, weakCostBasisChangeListener);
			}
			if (null != newValue) {
				newValue.addObserver(PositionEntry.Property.quantity, weakQuantityChangeListener);
				// The current values are copied right away, since the observers only report
				// changes made after they are added.
				setQuantity(newValue.getQuantity());
				newValue.addObserver(PositionEntry.Property.averagePrice, weakCostBasisChangeListener);
				// Set directly here, unlike later average-price changes, which go through
				// scheduleCostBasis.
				setBasis(newValue.getAveragePrice());
			} else {
				// With no position the basis is cleared and the quantity is reset to zero.
				setQuantity(0);
				setBasis(Double.NaN);
			}
		});
	}

	public PositionEntry getPositionEntry() {
		return this.positionEntry.get();
	}

	public ObjectProperty<PositionEntry> positionEntryProperty() {
		return this.positionEntry;
	}

	public void setPositionEntry(final PositionEntry positionEntry) {
		this.positionEntry.set(positionEntry);
	}

	@Override
	public ReadOnlyDoubleProperty quantityProperty() {
		return this.quantity.getReadOnlyProperty();
	}

	@Override
	public double getQuantity() {
		return this.quantity.get();
	}

	private void setQuantity(final double quantity) {
		this.quantity.set(quantity);
	}
	
	@Override
	public PositionType getPositionType() {
		final PositionEntry positionEntry = getPositionEntry();
		if(null == positionEntry) {
			// No position reads as NO_POSITION rather than null.
			return PositionType.NO_POSITION;
		}
		return positionEntry.getPositionType();
	}

	@Override
	public ActiveTraderRowType getRowType() {
		// Always POSITION, whatever side the position is on.
		return ActiveTraderRowType.POSITION;
	}

	@Override
	public double getPricePosition() {
		return getPositionEntry().getAveragePrice();
	}
}
