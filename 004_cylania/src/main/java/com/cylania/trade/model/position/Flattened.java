/*
 * Keeps one sorted list of a position's stock entry and option entries, kept in step with the
 * source through observers. Stock changes swap the old entry for the new one; option removals are
 * handled before the array changes and additions after. tearDown removes the same three observers.
 */
package com.cylania.trade.model.position;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.trade.model.PositionEntries;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.util.ArrayProxyMap;

import java.util.Collections;

public class Flattened implements TearDownable {

	private final UnderlyingPositionEntries source;
	/**
	 * Kept sorted by PositionEntry's natural ordering so insertInOrder can binary-search it.
	 */
	private final ArrayProxyMap<Security, PositionEntry> flattenedEntries = new ArrayProxyMap<Security, PositionEntry>(PositionEntry.class,
			PositionEntry.KEY_ACCESSOR);

	private final Observer<ChangeEvent> stockChangedObserver = new Observer<ChangeEvent>() {
		@Override public void observe(final ChangeEvent event) {
			final Object oldValue = event.getOldValue();
			if (null != oldValue) {
				Flattened.this.flattenedEntries.remove(oldValue);
			}
			final PositionEntry newValue = (PositionEntry) event.getNewValue();
			if (null != newValue) {
				insertInOrder(newValue);
			}
		}
	};

	/**
	 * Runs before the change, while the source array still holds the removed entries that
	 * toRemovedIterable reads.
	 */
	private final Observer<ArrayEvent> arrayWillChangeObserver = new Observer<ArrayEvent>() {
		@Override public void observe(final ArrayEvent event) {
			for (final PositionEntry entry : event.toRemovedIterable(Flattened.this.source.getOptions())) {
				Flattened.this.flattenedEntries.remove(entry);
			}
		}
	};

	/**
	 * Runs after the change, when the added entries are in the source array.
	 */
	private final Observer<ArrayEvent> arrayDidChangeObserver = new Observer<ArrayEvent>() {
		@Override public void observe(final ArrayEvent event) {
			for (final PositionEntry entry : event.toAddedIterable(Flattened.this.source.getOptions())) {
				insertInOrder(entry);
			}
		}
	};

	/**
	 * A miss returns -(insertion point) - 1, so -3 inserts at index 2; on an equal match the new
	 * entry goes just before the existing one.
	 */
	public void insertInOrder(final PositionEntry entry) {
		final int searchPos = Collections.binarySearch(this.flattenedEntries, entry);
		final int insertPos = (searchPos >= 0) ? searchPos : (-searchPos - 1);
		this.flattenedEntries.add(insertPos, entry);
	}

	public Flattened(final UnderlyingPositionEntries source) {
		this.source = source;

		// Registering for teardown lets the source call tearDown and detach these observers.
		source.registerForTearDown(this);
		source.addObserver(UnderlyingPositionEntries.Property.stock, this.stockChangedObserver);

		final PositionEntries options = source.getOptions();
		options.addArrayBeforeObserver(this.arrayWillChangeObserver);
		options.addArrayObserver(this.arrayDidChangeObserver);
	}

	@Override
	public void tearDown() {
		this.source.removeObserver(UnderlyingPositionEntries.Property.stock, this.stockChangedObserver);

		final PositionEntries options = this.source.getOptions();
		options.removeArrayBeforeObserver(this.arrayWillChangeObserver);
		options.removeArrayObserver(this.arrayDidChangeObserver);
	}

	public ArrayProxyMap<Security, PositionEntry> getFlattenedEntries() {
		return this.flattenedEntries;
	}
}
