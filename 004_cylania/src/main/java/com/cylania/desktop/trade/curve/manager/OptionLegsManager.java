/*
 * Keeps an observable list of OptionLeg wrappers for the option legs of the current order entry,
 * skipping legs that are not options. When the tracker reports a different order entry, the list
 * is rebuilt and a BouleArrayObserver is pointed at the new entry's legs. After that, leg
 * additions and removals arrive through the callback methods and are applied to the list one batch
 * at a time.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.desktop.trade.model.OptionLeg;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OptionLegsManager implements BouleArrayObserver.Callback<OrderEntryLeg> {
	private final StructureChangedTracker structureChangedTracker;
	private final BouleArrayObserver<OrderEntryLeg> arrayObserver;
	private final OrderEntryOptionChainState optionChainState;

	private OrderEntry orderEntry;
	/**
	 * On a rebuild the list follows the order of the entry's legs. Later additions are appended at
	 * the end whatever their startIndex.
	 */
	private final ObservableList<OptionLeg> optionLegs = FXCollections.observableArrayList(new ArrayList<>(4));

	@Inject
	public OptionLegsManager(final StructureChangedTracker structureChangedTracker, final OrderEntryOptionChainState optionChainState) {
		this.structureChangedTracker = structureChangedTracker;
		this.optionChainState = optionChainState;

		arrayObserver = new BouleArrayObserver<>(this);

		// The handler ignores the event and reads the current entry back from the tracker. The
		// constructor calls it once with null, so the list is filled for an entry that already
		// exists.
		structureChangedTracker.addObserver(event -> handleStructureChanged((StructureChangedEvent) (Object) event));
		handleStructureChanged(null);
	}

	/*
	 * BouleArrayObserver.Callback
	 */
	@Override
	public void removedItems(List<OrderEntryLeg> items, int startIndex, int endIndex) {
		// Matches on each wrapper's own order leg with contains, so the index range is not used.
		// Removing a non-option leg matches no wrapper and changes nothing.
		final List<OptionLeg> legsToRemove = optionLegs.stream()
				.filter((optionLeg) -> {
					final OrderEntryLeg orderLeg = optionLeg.getOrderLeg();
					return items.contains(orderLeg);
				})
				.collect(Collectors.toList());
		optionLegs.removeAll(legsToRemove);
	}

	/*
	 * BouleArrayObserver.Callback
	 */
	@Override
	public void addedItems(List<OrderEntryLeg> items, int startIndex, int endIndex) {
		// Only option entries are wrapped. For example, adding one stock leg and two option legs
		// appends two wrappers.
		final List<OptionLeg> newOptionLegs = convertLegEntries(items);
		optionLegs.addAll(newOptionLegs);
	}

	protected List<OptionLeg> convertLegEntries(final List<OrderEntryLeg> items) {
		final List<OrderEntryLeg> optionEntries = SecurityEntriesUtil.getOptionEntries(items);
		final List<OptionLeg> newOptionLegs = new ArrayList<>(optionEntries.size());
		for (OrderEntryLeg entryLeg : optionEntries) {
			OptionLeg optionLeg = new OptionLeg(entryLeg, optionChainState);
			newOptionLegs.add(optionLeg);
		}
		return newOptionLegs;
	}

	protected void handleStructureChanged(final StructureChangedEvent event) {
		final OrderEntry current = structureChangedTracker.getOrderEntry();
		// This is an identity check, so the same order entry reported again does nothing; leg
		// changes within it come through the callbacks instead.
		if (current != orderEntry) {
			orderEntry = current;
			if (null == orderEntry) {
				optionLegs.clear();
			} else {
				// Points the array observer at the new entry's legs, then replaces the whole list
				// with one setAll, so list listeners see a single change.
				arrayObserver.setSource(orderEntry.getLegs());
				optionLegs.setAll(convertLegEntries(orderEntry.getLegs()));
			}
		}
	}

	public ObservableList<OptionLeg> getOptionLegs() {
		return optionLegs;
	}
}
