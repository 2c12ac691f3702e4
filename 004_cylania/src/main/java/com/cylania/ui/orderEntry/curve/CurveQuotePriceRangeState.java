/*
 * Keeps the quote price range for the expiration the curve currently targets. Changes to the
 * overlay preference, loading readiness, the market, the structure and CurveDistributionState's
 * target expiration all call schedule, which runs update through a run-loop throttle. update asks
 * QuotePriceRangeState for a range built from the underlying stock quote and that expiration, and
 * stores the value when the request completes. Observers of Property.quotePriceRange hear each
 * stored value, including null.
 */
package com.cylania.ui.orderEntry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.model.preference.OrderEntryPreference;
import com.cylania.net.AppSession;
import com.cylania.runloop.LoopRunnable;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.ui.orderEntry.MarketChangedEvent;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CurveQuotePriceRangeState extends BouleObject {

    public enum Property implements Key {
        quotePriceRange,

    }

    private final AppSession appSession;

    private final QuotePriceRangeState quotePriceRangeState;

    private final MarketChangedTracker marketChangedTracker;

    private final StructureChangedTracker structureChangedTracker;

    private final CurveDistributionState curveDistributionState;

    private final LoopRunnable scheduler;

    /**
     * Kept in a field because the preference only receives it wrapped in a WeakObserver; the field
     * keeps it reachable for as long as this object is.
     */
    private final Observer<ChangeEvent> updateObserver = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent event) {
            schedule();
        }
    };

    private QuotePriceRange quotePriceRange;

    @Inject
    public CurveQuotePriceRangeState(RunLoop runLoop,
                                     AppSession appSession,
                                     QuotePriceRangeState quotePriceRangeState,
                                     OrderEntryLoadingState orderEntryLoadingState,
                                     MarketChangedTracker marketChangedTracker,
                                     StructureChangedTracker structureChangedTracker,
                                     CurveDistributionState curveDistributionState) {
        // FPS_30 is 1000 / 30 = 33 ms in integer math, capping updates near 30 per second.
        scheduler = new Throttle(runLoop, RunLoop.FPS_30, new Runnable() {
            @Override
            public void run() {
                update();
            }
        });
        this.appSession = appSession;
        this.quotePriceRangeState = quotePriceRangeState;
        this.marketChangedTracker = marketChangedTracker;
        this.structureChangedTracker = structureChangedTracker;
        this.curveDistributionState = curveDistributionState;

        // A change of the range overlay type in the user's order entry preference schedules a
        // recalculation.
        appSession.getUser().getPreference().getOrderEntry().addObserver(
            OrderEntryPreference.Property.rangeOverlayType,
            new WeakObserver<ChangeEvent>(updateObserver));
        // Readiness changes drop the old range at once, before the throttled update computes a new
        // one.
        orderEntryLoadingState.addObserver(OrderEntryLoadingState.Property.ready, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                setQuotePriceRange(null);
                schedule();
            }
        });
        marketChangedTracker.addObserver(new Observer<MarketChangedEvent>() {
            @Override
            public void observe(MarketChangedEvent event) {
                schedule();
            }
        });
        structureChangedTracker.addObserver(new Observer<StructureChangedEvent>() {
            @Override
            public void observe(StructureChangedEvent event) {
                schedule();
            }
        });
        // Only the target expiration is followed, not the distribution helper, so hover changes
        // reach this range through that property.
        curveDistributionState.addObserver(CurveDistributionState.Property.targetOptionExpiration, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                schedule();
            }
        });
    }

    public void schedule() {
        scheduler.schedule();
    }

    protected void update() {
        OptionExpiration optionExpiration = curveDistributionState.getTargetOptionExpiration();
        // With no target, as before the distribution state's first update or when the chain search
        // found nothing, the range is cleared.
        if (null == optionExpiration) {
            setQuotePriceRange(null);
            return;
        }

        // The quote comes from marketChangedTracker, while CurveDistributionState reads its quote
        // from the loading state. The range arrives later through the complete listener.
        WrappedRequestState<QuotePriceRange> requestState = quotePriceRangeState.calculateRange(marketChangedTracker.getUnderlyingStockQuote(), optionExpiration);
        requestState.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                // The request's value on completion is stored as is, null included.
                QuotePriceRange newRange = requestState.getValue();
                setQuotePriceRange(newRange);
            }
        });
    }

    public QuotePriceRange getQuotePriceRange() {
        return quotePriceRange;
    }

    /**
     * No equality check: each call fires a change event, even for the same range.
     */
    public void setQuotePriceRange(QuotePriceRange quotePriceRange) {
        ChangeEvent e = willTrigger(Property.quotePriceRange, this.quotePriceRange, quotePriceRange);
        this.quotePriceRange = quotePriceRange;
        trigger(e);
    }

}
