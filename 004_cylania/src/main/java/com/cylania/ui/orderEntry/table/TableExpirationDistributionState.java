/*
 * Keeps a DistributionHelper for one option expiration current as the market moves, and publishes
 * it as an observable property. Each market change from the tracker schedules a throttled update,
 * which builds a new helper off the calling thread and hands it back to be stored, firing a change
 * event. The instance listens from construction until tearDown, which has to run to stop the
 * throttle and unregister from the tracker.
 */
package com.cylania.ui.orderEntry.table;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.math.util.DistributionHelper;
import com.cylania.runloop.LoopRunnable;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.MarketChangedEvent;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.util.AsyncTaskService;

public class TableExpirationDistributionState extends BouleObject {
	
	private final LoopRunnable scheduler;
	private final AsyncTaskService asyncTaskService;
	private final MarketChangedTracker marketChangedTracker;
	private final OptionExpiration optionExpiration;
	
	/**
	 * Only schedules, leaving the timing of the real work to the throttle built in the
	 * constructor.
	 */
	private final Observer<MarketChangedEvent> handleMarketChanged = 
			new Observer<MarketChangedEvent>() {
				@Override
				public void observe(final MarketChangedEvent event) {
					TableExpirationDistributionState.this.schedule();
				}
			};
	
	public static enum Property implements Key{
		distributionHelper
	}
	private DistributionHelper distributionHelper;

	public TableExpirationDistributionState(final AsyncTaskService asyncTaskService, final MarketChangedTracker marketChangedTracker, final OptionExpiration optionExpiration) {
		super();
		this.asyncTaskService = asyncTaskService;
		this.marketChangedTracker = marketChangedTracker;
		this.optionExpiration = optionExpiration;
		this.scheduler = asyncTaskService.createThrottle(33L, new Runnable() {
			@Override
			public void run() {
				update();
			}
		});
		this.marketChangedTracker.addObserver(handleMarketChanged);
	}
	
	public void schedule() {
		this.scheduler.schedule();
	}

	/**
	 * Returns quietly when the quote or its expirations are missing; no retry is queued, so the
	 * next market change is what tries again.
	 */
	protected void update() {
		final UnderlyingQuote stockQuote = marketChangedTracker.getUnderlyingStockQuote();
		if ( (null == stockQuote) || !stockQuote.getExpirations().isLoaded()) {
						
			// no stock quote and/or expirations yet; keep waiting
			return;
		}
		final UnderlyingQuote finalStockQuote = stockQuote;
		asyncTaskService.backgroundCallable(new AsyncTaskService.Supplier<DistributionHelper>() {
			@Override
			public DistributionHelper get() {
				// Returning null means isSimilar judged the new helper close enough to the current
				// one, so the consumer skips the set and observers get no event. The first run,
				// with no previous helper, always publishes.
				final DistributionHelper previousHelper = getDistributionHelper();
				final DistributionHelper nextHelper = DistributionHelper.withStockQuoteAndOptionExpiration(finalStockQuote, optionExpiration);
				if ((null != previousHelper) && DistributionHelper.isSimilar(previousHelper, nextHelper)) {
					// no major change; keep what we have
					return null;
				} else {
					return nextHelper;
				}
			}
			
		}, new AsyncTaskService.Consumer<DistributionHelper>() {
			@Override
			public void accept(final DistributionHelper value) {
				if (null != value) {
					setDistributionHelper(value);
				}
			}
		});
	}

	@Override
	public void tearDown() {
		super.tearDown();
		this.scheduler.tearDown();
		this.marketChangedTracker.removeObserver(handleMarketChanged);
	}
	
	public DistributionHelper getDistributionHelper() {
		return distributionHelper;
	}

	/**
	 * willTrigger captures the old and new values before the field changes and trigger fires
	 * after, so observers reading the getter see the new helper.
	 */
	public void setDistributionHelper(final DistributionHelper distributionHelper) {
		ChangeEvent changeEvent = this.willTrigger(Property.distributionHelper, this.distributionHelper, distributionHelper);
		this.distributionHelper = distributionHelper;
		this.trigger(changeEvent);
	}
}
