/*
 * Keeps the option expiration the curve's distribution uses, plus a DistributionHelper built from
 * the underlying quote and that expiration. Changes to loading readiness, the selected option
 * chain, the order structure and the market each call schedule, which goes through a throttle so
 * bursts of events end in fewer update runs. Each update finds the chain expiration nearest the
 * shortest-dated opening leg, lets a hovered expiration override it, and builds the helper in a
 * background task. Setters fire change events keyed by Property, which CurveQuotePriceRangeState
 * observes.
 */
package com.cylania.ui.orderEntry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.math.util.DistributionHelper;
import com.cylania.runloop.LoopRunnable;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.MarketChangedEvent;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryStateUpdater;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.NumericFindingMode;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CurveDistributionState extends BouleObject implements OrderEntryStateUpdater {

	/**
	 * Keys passed to willTrigger; an observer subscribes to one key, such as
	 * targetOptionExpiration, and hears only changes to that value.
	 */
	public enum Property implements Key {
		closestOptionExpiration,
		distributionHelper,
		hoverOptionExpiration,
		targetOptionExpiration,
	}

	private final OrderEntryLoadingState loadingState;

	private final OrderEntryOptionChainState optionChainState;

	private final AsyncTaskService asyncTaskService;

	private final StructureChangedTracker structureChangedTracker;

	/**
	 * Throttle from AsyncTaskService wrapping update; the observers and setHoverOptionExpiration
	 * call schedule rather than update itself.
	 */
	private final LoopRunnable scheduler;

	private final MarketChangedTracker marketChangedTracker;

	private OptionExpiration closestOptionExpiration;

	private OptionExpiration hoverOptionExpiration;

	private OptionExpiration targetOptionExpiration;

	private DistributionHelper distributionHelper;

	@Inject
	public CurveDistributionState(OrderEntryLoadingState loadingState,
                                  OrderEntryOptionChainState optionChainState,
                                  AsyncTaskService asyncTaskService,
                                  StructureChangedTracker structureChangedTracker,
                                  MarketChangedTracker marketChangedTracker) {
		this.loadingState = loadingState;
		this.optionChainState = optionChainState;
		this.asyncTaskService = asyncTaskService;
		this.structureChangedTracker = structureChangedTracker;
		this.marketChangedTracker = marketChangedTracker;

		// 1000 / 30 is 33 in integer math, so updates are capped near 30 per second.
		int delayMs = 1000 / 30;
		scheduler = asyncTaskService.createThrottle(delayMs, new Runnable() {
			@Override
			public void run() {
				update();
			}
		});

		// On a readiness change the old expiration and helper are dropped before rescheduling, so
		// data from the previous load is not shown; with the helper null, the next update always
		// stores a fresh one.
		loadingState.addObserver(OrderEntryLoadingState.Property.ready, new Observer<ChangeEvent>() {
			@Override
			public void observe(ChangeEvent event) {
				clear();
				schedule();
			}
		});
		optionChainState.addObserver(OrderEntryOptionChainState.Property.selectedOptionChain, new Observer<ChangeEvent>() {
			@Override
			public void observe(ChangeEvent event) {
				schedule();
			}
		});
		structureChangedTracker.addObserver(new Observer<StructureChangedEvent>() {
			@Override
			public void observe(StructureChangedEvent event) {
				schedule();
			}
		});
		marketChangedTracker.addObserver(new Observer<MarketChangedEvent>() {
			@Override
			public void observe(MarketChangedEvent event) {
				schedule();
			}
		});
	}

	@Override
	public void schedule() {
		scheduler.schedule();
	}

	@Override
	public void update() {
		// Without readiness, a selected chain or an order entry there is nothing to compute; clear
		// resets the closest expiration and helper but leaves hover and target as they are.
		if (!loadingState.isReady() || null == optionChainState.getSelectedOptionChain() || null == structureChangedTracker.getOrderEntry()) {
			clear();
			return;
		}

		OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
		// Among the opening legs, take the one with the fewest days to expiration; opening legs at
		// 45 and 17 days give 17. With no such leg, 30 days is used.
		OrderEntryLeg leg = SecurityEntriesUtil.getEntryLowestDaysToExpiration(SecurityEntriesUtil.getOpeningEntries(orderEntry.getLegs()));
		int daysToExpiration = null == leg ? 30 : leg.getDaysToExpiration();
		OptionChain optionChain = optionChainState.getSelectedOptionChain();

		// FLOOR mode sets the rounding direction of the chain search; the result may be null,
		// which the target check below handles.
		final OptionExpiration nearestExpiration = optionChain.findNearestExpiration(daysToExpiration, NumericFindingMode.FLOOR);
		setClosestOptionExpiration(nearestExpiration);

		// The quote and target are read here on the calling thread and captured as final locals
		// for the background task.
		final UnderlyingQuote underlyingQuote = loadingState.getUnderlyingQuote();
		final OptionExpiration targetOptionExpiration;
		if (null == hoverOptionExpiration) {
			targetOptionExpiration = nearestExpiration;
		} else {
			targetOptionExpiration = hoverOptionExpiration;
		}
		setTargetOptionExpiration(targetOptionExpiration);

		if (null == targetOptionExpiration) {
			return;
		}

		// The supplier runs in the background and returns null when the new helper is similar to
		// the current one; the consumer skips null, so no change event fires for a near-identical
		// result.
		asyncTaskService.backgroundCallable(new AsyncTaskService.Supplier<DistributionHelper>() {
			@Override
			public DistributionHelper get() {
				DistributionHelper oldDistributionHelper = getDistributionHelper();
				DistributionHelper newDistributionHelper = DistributionHelper.withStockQuoteAndOptionExpiration(underlyingQuote, targetOptionExpiration);
				if (null != oldDistributionHelper && DistributionHelper.isSimilar(oldDistributionHelper, newDistributionHelper)) {
					return null;
				}
				return newDistributionHelper;
			}
		}, new AsyncTaskService.Consumer<DistributionHelper>() {
			@Override
			public void accept(DistributionHelper distributionHelper) {
				if (null != distributionHelper) {
					setDistributionHelper(distributionHelper);
				}
			}
		});
	}

	private void clear() {
		setClosestOptionExpiration(null);
		setDistributionHelper(null);
	}

	public OptionExpiration getClosestOptionExpiration() {
		return closestOptionExpiration;
	}

	/**
	 * Only this setter returns early on the same instance; the other setters always call
	 * willTrigger and trigger.
	 */
	public void setClosestOptionExpiration(OptionExpiration closestOptionExpiration) {
		if (closestOptionExpiration == this.closestOptionExpiration) {
			return;
		}
		ChangeEvent e = willTrigger(Property.closestOptionExpiration, this.closestOptionExpiration, closestOptionExpiration);
		this.closestOptionExpiration = closestOptionExpiration;
		trigger(e);
	}

	public DistributionHelper getDistributionHelper() {
		return distributionHelper;
	}

	public void setDistributionHelper(DistributionHelper distributionHelper) {
		ChangeEvent e = willTrigger(Property.distributionHelper, this.distributionHelper, distributionHelper);
		this.distributionHelper = distributionHelper;
		trigger(e);
	}

	public OptionExpiration getHoverOptionExpiration() {
		return hoverOptionExpiration;
	}

	/**
	 * Scheduling here makes the next update move the target to the hovered expiration, or back to
	 * the nearest one when null is passed.
	 */
	public void setHoverOptionExpiration(OptionExpiration hoverOptionExpiration) {
		ChangeEvent e = willTrigger(Property.hoverOptionExpiration, this.hoverOptionExpiration, hoverOptionExpiration);
		this.hoverOptionExpiration = hoverOptionExpiration;
		trigger(e);
		schedule();
	}

	public OptionExpiration getTargetOptionExpiration() {
		return targetOptionExpiration;
	}

	/**
	 * Written by every update that passes the guard, even when unchanged;
	 * CurveQuotePriceRangeState reschedules its range on this property.
	 */
	public void setTargetOptionExpiration(OptionExpiration targetOptionExpiration) {
		ChangeEvent e = willTrigger(Property.targetOptionExpiration, this.targetOptionExpiration, targetOptionExpiration);
		this.targetOptionExpiration = targetOptionExpiration;
		trigger(e);
	}

}
