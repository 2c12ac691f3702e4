/*
 * Mirrors an UnderlyingPositionEntriesMap onto the manager's per-underlying row entries. The
 * BouleArrayObserver calls addedItems and removedItems as map items come and go. An added item
 * gets a row (created if needed), a stock-property observer and its current stock position. A
 * removed item loses the observer and has its row's position cleared. Later stock changes reach
 * handleStockEntryChange through the weak observer, and observation runs from the constructor
 * until tearDown.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;

import java.util.List;

public class ActiveTraderUnderlyingPositionEntryFilter implements BouleArrayObserver.Callback<UnderlyingPositionEntries>, TearDownable {
	private final BouleArrayObserver<UnderlyingPositionEntries> arrayObserver;
	private final UnderlyingPositionEntriesMap source;
	private final ActiveTraderUnderlyingEntryManager entryManager;
	/**
	 * The strong observer is kept in this field so it stays reachable for as long as the filter
	 * does; only its WeakObserver wrapper is registered on the items.
	 */
	private final Observer<ChangeEvent> stockEntryObserver;
	private final WeakObserver<ChangeEvent> weakStockEntryObserver;

	public ActiveTraderUnderlyingPositionEntryFilter(final UnderlyingPositionEntriesMap source, final ActiveTraderUnderlyingEntryManager entryManager) {
		this.source = source;
		this.entryManager = entryManager;
		arrayObserver = new BouleArrayObserver<>(this);
		stockEntryObserver = new Observer<ChangeEvent>() {
			@Override
			public void observe(final ChangeEvent event) {
				handleStockEntryChange((UnderlyingPositionEntries) event.getSource());
			}
		};
		weakStockEntryObserver = new WeakObserver<>(stockEntryObserver);
		arrayObserver.setSource(source, true);
	}

	@Override
	public void removedItems(final List<UnderlyingPositionEntries> items, int startIndex, int endIndex) {
		for (final UnderlyingPositionEntries underlyingPositionEntries : items) {
			// lookupAccountEntry does not create a row, so a removed item whose security has no
			// row only has its observer removed.
			final ActiveTraderUnderlyingEntry rowEntry = entryManager.lookupAccountEntry(underlyingPositionEntries.getUnderlyingSecurity());
			underlyingPositionEntries.removeObserver(UnderlyingPositionEntries.Property.stock, weakStockEntryObserver);
			if (null != rowEntry) {
				rowEntry.setUnderlyingPositionEntry(null);
			}
		}
	}

	@Override
	public void addedItems(final List<UnderlyingPositionEntries> items, int startIndex, int endIndex) {

		for (final UnderlyingPositionEntries underlyingPositionEntries : items) {
			final ActiveTraderUnderlyingEntry rowEntry = entryManager.lookupAccountEntryOrCreate(underlyingPositionEntries.getUnderlyingSecurity());
			underlyingPositionEntries.addObserver(UnderlyingPositionEntries.Property.stock, weakStockEntryObserver);
			rowEntry.setUnderlyingPositionEntry(underlyingPositionEntries.getStock());
		}

		// Scheduled once per batch, after every row in it has been set.
		entryManager.scheduleUpdateSelectedPositionEntry();
	}

	private void handleStockEntryChange(final UnderlyingPositionEntries entries) {
		final ActiveTraderUnderlyingEntry underlyingEntry = entryManager.lookupAccountEntryOrCreate(entries.getUnderlyingSecurity());
		underlyingEntry.setUnderlyingPositionEntry(entries.getStock());

		// Other underlyings only update their row; the selected position is rescheduled only when
		// the changed item's security equals the selected one.
		if (entries.getUnderlyingSecurity().equals(entryManager.getSelectedUnderlyingSecurity())) {
			entryManager.scheduleUpdateSelectedPositionEntry();
		}
	}

	@Override
	public void tearDown() {
		arrayObserver.setSource(null, true);
	}
}
