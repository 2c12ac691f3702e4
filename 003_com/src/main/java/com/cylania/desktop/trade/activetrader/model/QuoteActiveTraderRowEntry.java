/*
 * Shows the current position of an underlying as a ladder row whose quantity, cost basis and
 * position type follow a PositionEntry that can be replaced. When the entry property changes,
 * observers move from the old entry to the new one and the current values are copied across at
 * once, so the row is correct before any change event arrives. Quantity and position type change
 * as soon as the entry fires; basis changes go through a ScheduleOnce on the JavaFX run loop,
 * which reads the entry only when it runs. Each weak observer wraps a listener that is held in a
 * field of this row.
 */
package com.cylania.desktop.trade.activetrader.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntry;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleObjectProperty;

import tasty.common.Quantity;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;

public class QuoteActiveTraderRowEntry
	extends BaseActiveTraderRowEntry
{
	private final ObjectProperty<PositionEntry> positionEntry = new SimpleObjectProperty<>(this, "positionEntry");

	/**
	 * Written only by setQuantity; callers see it through the read-only view.
	 */
	private final ReadOnlyObjectWrapper<Quantity> quantity = new ReadOnlyObjectWrapper<>(this, "quantity");

	/**
	 * Turns any Number into a Quantity of its double value; a null new value becomes
	 * Quantity.ZERO, so the property is not set to null from this path.
	 */
	private final Observer<ChangeEvent> quantityChangeListener = event ->
	{
		Quantity quantity = null == event.getNewValue() ? null : Quantity.of(((Number) event.getNewValue()).doubleValue());
		setQuantity(null == quantity ? Quantity.ZERO : quantity);
	};
	private final WeakObserver<ChangeEvent> weakQuantityChangeListener = new WeakObserver<>(quantityChangeListener);

	/**
	 * Coalesces average price changes into one run on the JavaFX run loop, and reads the entry
	 * that is current when it runs, so an entry swapped in meanwhile is used, and a null entry
	 * gives NaN.
	 */
	private final ScheduleOnce scheduleCostBasis = JavaFxRunLoop.createScheduleOnce(() ->
	{
		PositionEntry currentEntry = getPositionEntry();
		setBasis(null == currentEntry ? Double.NaN : currentEntry.getAveragePrice());
	});

	/**
	 * Only schedules; the event's value is not used because the scheduled task reads the price
	 * again.
	 */
	private final Observer<ChangeEvent> costBasisListener = event -> scheduleCostBasis.schedule();
	private final WeakObserver<ChangeEvent> weakCostBasisChangeListener = new WeakObserver<>(costBasisListener);

	/**
	 * Starts at NO_POSITION so a row without an entry never reports null.
	 */
	private final ReadOnlyObjectWrapper<PositionType> positionType = new ReadOnlyObjectWrapper<>(this, "positionType", PositionType.NO_POSITION);

	private final Observer<ChangeEvent> positionTypeChangeListener = event -> setPositionType((PositionType) event.getNewValue());
	private final WeakObserver<ChangeEvent> weakPositionTypeChangeListener = new WeakObserver<>(positionTypeChangeListener);

	public QuoteActiveTraderRowEntry(ActiveTraderUnderlyingEntry underlyingEntry)
	{
		super(underlyingEntry);

		// The order matters: observers are removed from the old entry before any are added to the
		// new one, so an entry replaced by another no longer updates this row.
		positionEntry.addListener((observable, oldValue, newValue) ->
		{
			if (null != oldValue)
			{
				oldValue.removeObserver(PositionEntry.Property.quantity, weakQuantityChangeListener);
				oldValue.removeObserver(PositionEntry.Property.averagePrice, weakCostBasisChangeListener);
				oldValue.removeObserver(PositionEntry.Property.positionType, weakPositionTypeChangeListener);
			}
			if (null != newValue)
			{
				newValue.addObserver(PositionEntry.Property.quantity, weakQuantityChangeListener);
				// Each observer is added before the current value is copied, so a change that
				// lands between the two steps still reaches the row.
				setQuantity(Quantity.of(newValue.getQuantity()));
				newValue.addObserver(PositionEntry.Property.averagePrice, weakCostBasisChangeListener);
				setBasis(newValue.getAveragePrice());
				newValue.addObserver(PositionEntry.Property.positionType, weakPositionTypeChangeListener);
				setPositionType(newValue.getPositionType());
			}
			else
			{
				// With no entry, quantity falls to ZERO and basis to NaN.
				setQuantity(Quantity.ZERO);
				setBasis(Double.NaN);
			}
		});
	}

	public PositionEntry getPositionEntry()
	{
		return positionEntry.get();
	}

	public ObjectProperty<PositionEntry> positionEntryProperty()
	{
		return positionEntry;
	}

	public void setPositionEntry(PositionEntry positionEntry)
	{
		this.positionEntry.set(positionEntry);
	}

	@Override
	public ReadOnlyObjectProperty<Quantity> quantityProperty()
	{
		return quantity.getReadOnlyProperty();
	}

	@Override
	public Quantity getQuantity()
	{
		return quantity.get();
	}

	private void setQuantity(Quantity value)
	{
		quantity.set(value);
	}

	@Override
	public ReadOnlyObjectProperty<PositionType> positionTypeProperty()
	{
		return positionType.getReadOnlyProperty();
	}

	@Override
	public PositionType getPositionType()
	{
		return positionType.get();
	}

	private void setPositionType(PositionType newPositionType)
	{
		// Maps a null position type to NO_POSITION, both for the initial copy and for change
		// events.
		positionType.set(null == newPositionType ? PositionType.NO_POSITION : newPositionType);
	}

	@Override
	public ActiveTraderRowType getRowType()
	{
		// Every instance is a POSITION row whatever its quantity or side.
		return ActiveTraderRowType.POSITION;
	}

	@Override
	public double getPricePosition()
	{
		return getPositionEntry().getAveragePrice();
	}
}
