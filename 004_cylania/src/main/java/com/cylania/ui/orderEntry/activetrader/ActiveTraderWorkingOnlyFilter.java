/*
 * Collects the source's row entries that have working orders, for a working-only view. Each source
 * entry's working-order list is observed. Any change to one of those lists, or to the source's
 * membership, schedules a debounced update that appends qualifying entries to result. setSource
 * attaches a source and updates at once; stop detaches it, cancels pending work and empties
 * result.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.runloop.LoopRunnable;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.ListUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActiveTraderWorkingOnlyFilter {

	private final BouleArray<ActiveTraderUnderlyingEntry> result = new ArrayProxy<>();
	private final BouleArrayObserver<ActiveTraderUnderlyingEntry> sourceObserver;
	private final LoopRunnable updater;
	private final Observer<ArrayEvent> workingOrdersObserver;
	private final WeakObserver<ArrayEvent> weakWorkingOrdersObserver;

	public ActiveTraderWorkingOnlyFilter(AsyncTaskService asyncTaskService) {
		// Bursts of order events arriving inside the 33L debounce window collapse into a single
		// update call.
		updater = asyncTaskService.createDebounce(33L, new Runnable() {
			@Override
			public void run() {
				update();
			}
		});

		workingOrdersObserver = new Observer<ArrayEvent>() {
			@Override
			public void observe(ArrayEvent event) {
				updater.schedule();
			}
		};

		weakWorkingOrdersObserver = new WeakObserver<>(workingOrdersObserver);

		sourceObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<ActiveTraderUnderlyingEntry> () {
			@Override
			public void removedItems(List<ActiveTraderUnderlyingEntry> items, int startIndex, int endIndex) {
				for (ActiveTraderUnderlyingEntry entry : items) {
					entry.getWorkingOrders().removeArrayObserver(weakWorkingOrdersObserver);
				}
				updater.schedule();
			}

			@Override
			public void addedItems(List<ActiveTraderUnderlyingEntry> items, int startIndex, int endIndex) {
				for (ActiveTraderUnderlyingEntry entry : items) {
					entry.getWorkingOrders().addArrayObserver(weakWorkingOrdersObserver);
				}
				updater.schedule();
			}
		});
	}

	public void setSource(BouleArray<ActiveTraderUnderlyingEntry> source) {
		sourceObserver.setSource(source, true);
		// The pending debounced run is cancelled because the synchronous update just below already
		// covers it.
		updater.cancel();
		update();
	}

	public void clear() {
		result.clear();
	}

	/**
	 * Only ever adds: an entry already in result stays there, even after its working orders empty,
	 * until clear or stop. Securities already in result, or seen earlier in the source, are
	 * skipped. For example, a source of [A with 2 orders, B with none, A again with 1] on an empty
	 * result gives [A].
	 */
	private void update() {
		final BouleArray<ActiveTraderUnderlyingEntry> source = sourceObserver.getSource();
		if (!ListUtil.isPresent(source)) return;
		Set<Security> unique = new HashSet<>(source.size());

		for (ActiveTraderUnderlyingEntry entry : result) {
			unique.add(entry.getUnderlyingSecurity());
		}

		for (ActiveTraderUnderlyingEntry entry : source) {
			if (unique.contains(entry.getUnderlyingSecurity())) continue;
			if (entry.getWorkingOrders().isEmpty()) continue;

			result.add(entry);
			unique.add(entry.getUnderlyingSecurity());
		}
	}

	public BouleArray<ActiveTraderUnderlyingEntry> getResult() {
		return result;
	}

	public void stop() {
		sourceObserver.setSource(null, true);
		updater.cancel();
		clear();
	}
}
