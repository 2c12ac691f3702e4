/*
 * Emits one changed event when the current account's underlying position entries change, merging
 * bursts through a debounce created with a delay of 33. An observer on the trade session's current
 * account swaps the monitored map, setting null when there is no account. An array observer on
 * that map schedules the debounce whenever items are added or removed. Each swap also schedules
 * the debounce, so listeners hear about account switches as well.
 */
package com.cylania.ui.manager.mobile;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.runloop.Debounce;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;
import com.cylania.ui.manager.BaseChangedEventer;
import com.cylania.util.AsyncTaskService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccountPositionsMonitor extends BaseChangedEventer<Event> {

	public static enum Property implements Key {
		changed
	}

	private final TradeSession tradeSession;
	private final AsyncTaskService asyncTaskService;
	private UnderlyingPositionEntriesMap underlyingPositionEntriesMap;
	private final Debounce debounce;

	/**
	 * Kept in a field so it lives as long as the monitor; the session is given
	 * weakAccountObserver, which wraps it.
	 */
	private final Observer<ChangeEvent> accountObserver = new Observer<ChangeEvent>() {
		@Override
		public void observe(ChangeEvent event) {
			Account account = tradeSession.getCurrentAccount();

			if (null != account) {
				setUnderlyingPositionEntriesMap(account.getUnderlyingPositionsMap());
			} else {
				setUnderlyingPositionEntriesMap(null);
			}
		}
	};

	private final WeakObserver<ChangeEvent> weakAccountObserver;

	@Inject
	public AccountPositionsMonitor(TradeSession tradeSession, AsyncTaskService asyncTaskService) {
		// Passes changed as the key that this eventer's events carry.
		super(Property.changed);
		this.weakAccountObserver = new WeakObserver<>(accountObserver);
		this.tradeSession = tradeSession;
		this.asyncTaskService = asyncTaskService;

		// Debounced, so several add or remove callbacks and map swaps arriving close together lead
		// to a single trigger call.
		this.debounce = this.asyncTaskService.createDebounce(33L, new Runnable() {
			@Override
			public void run() {
				trigger();
			}
		});

		tradeSession.addObserver(TradeSession.Property.currentAccount, weakAccountObserver);

		// Picks up an account that is already current at construction; with none, the map stays
		// null and nothing is scheduled until the observer fires.
		if (null != tradeSession.getCurrentAccount()) {
			setUnderlyingPositionEntriesMap(tradeSession.getCurrentAccount()
				.getUnderlyingPositionsMap());
		}
	}

	@Override
	protected Event createEvent() {
		return new Event(this, Property.changed);
	}

	/**
	 * The callbacks ignore the items and indices they receive, so any addition or removal counts
	 * as the same change.
	 */
	private final BouleArrayObserver<UnderlyingPositionEntries> underlyingPositionEntriesMapObserver = new BouleArrayObserver<>(
		new BouleArrayObserver.Callback<UnderlyingPositionEntries>() {
			@Override
			public void removedItems(List<UnderlyingPositionEntries> items, int startIndex, int endIndex) {
				debounce.schedule();
			}

			@Override
			public void addedItems(List<UnderlyingPositionEntries> items, int startIndex, int endIndex) {
				debounce.schedule();
			}
		});

	public UnderlyingPositionEntriesMap getUnderlyingPositionEntriesMap() {
		return underlyingPositionEntriesMap;
	}

	/**
	 * Rebinds the array observer to the new map, which may be null, and schedules a notification
	 * even when the same map is set again.
	 */
	public void setUnderlyingPositionEntriesMap(UnderlyingPositionEntriesMap underlyingPositionEntriesMap) {
		this.underlyingPositionEntriesMap = underlyingPositionEntriesMap;
		this.underlyingPositionEntriesMapObserver.setSource(underlyingPositionEntriesMap);
		debounce.schedule();
	}
}
