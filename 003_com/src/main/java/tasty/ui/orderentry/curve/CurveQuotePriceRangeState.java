/*
 * Keeps the quote price range for the curve's target expiration up to date. Every relevant change
 * calls schedule(), and the throttle later runs update(). The triggers are the range overlay
 * preference, order entry readiness, market or structure changes, the target expiration, the ruler
 * range and the visible expirations. update() starts an asynchronous range calculation from the
 * underlying stock quote and the target expiration. Only the most recently started request may
 * write its value into the quotePriceRange property.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.model.preference.OrderEntryPreference;
import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The quote price range (daily low/high or expected move, per the order entry preference) of the
 * expiration the curve's distribution targets; recomputed on market, structure, target, ruler and
 * visible expiration changes.
 */
@Singleton
public class CurveQuotePriceRangeState extends BouleObject {

    public enum Property implements Key {
        quotePriceRange,
    }

    private final QuotePriceRangeState quotePriceRangeState;
    private final MarketChangedTracker marketChangedTracker;
    private final CurveDistributionState curveDistributionState;
    /**
     * Built with RunLoop.FPS_30, so bursts of schedule() calls pass through one throttle before
     * update() runs.
     */
    private final Throttle scheduler;
    /**
     * Held in a field because the preference observer gets it only inside a WeakObserver. The
     * field keeps it reachable for as long as this object is.
     */
    private final Observer<ChangeEvent> updateObserver = event -> schedule();
    private final BouleProperty<QuotePriceRange> quotePriceRange = new BouleProperty<>(this, Property.quotePriceRange);
    /**
     * The newest request started by update(). It is null when there is no target expiration, which
     * makes every older request's result be ignored.
     */
    private WrappedRequestState<QuotePriceRange> pending;

    @Inject
    public CurveQuotePriceRangeState(RunLoop runLoop,
                                     AppSession appSession,
                                     QuotePriceRangeState quotePriceRangeState,
                                     OrderEntryLoadingState orderEntryLoadingState,
                                     MarketChangedTracker marketChangedTracker,
                                     StructureChangedTracker structureChangedTracker,
                                     CurveDistributionState curveDistributionState,
                                     CurveTicksState curveTicksState,
                                     CurveVisibleState curveVisibleState) {
        this.scheduler = new Throttle(runLoop, RunLoop.FPS_30, this::update);
        this.quotePriceRangeState = quotePriceRangeState;
        this.marketChangedTracker = marketChangedTracker;
        this.curveDistributionState = curveDistributionState;
        appSession.getUser().getPreference().getOrderEntry().addObserver(
                OrderEntryPreference.Property.rangeOverlayType, new WeakObserver<>(updateObserver));
        // A readiness change clears the old range at once, so no range from the earlier order
        // entry state shows while the new calculation runs.
        orderEntryLoadingState.addObserver(OrderEntryLoadingState.Property.ready, event -> {
            setQuotePriceRange(null);
            schedule();
        });
        marketChangedTracker.addObserver(event -> schedule());
        structureChangedTracker.addObserver(event -> schedule());
        curveDistributionState.addObserver(CurveDistributionState.Property.targetOptionExpiration, updateObserver);
        curveTicksState.addObserver(CurveTicksState.Property.rulerRange, updateObserver);
        curveVisibleState.addObserver(CurveVisibleState.Property.visibleExpirations, updateObserver);
        schedule();
    }

    /**
     * Public so other code can force a recompute. Repeated calls go through the throttle rather
     * than running update() each time.
     */
    public void schedule() {
        scheduler.schedule();
    }

    protected void update() {
        OptionExpiration optionExpiration = curveDistributionState.getTargetOptionExpiration();
        // With no target expiration there is nothing to calculate. Clearing pending also stops any
        // in-flight request from setting a range later.
        if (null == optionExpiration) {
            pending = null;
            setQuotePriceRange(null);
            return;
        }
        final WrappedRequestState<QuotePriceRange> requestState =
                quotePriceRangeState.calculateRange(marketChangedTracker.getUnderlyingStockQuote(), optionExpiration);
        // pending is set before the listener is attached, so the check below holds even if the
        // listener runs right away.
        pending = requestState;
        requestState.addCompleteListener(state -> {
            // Only the latest request may set the range.
            if (pending == requestState) {
                setQuotePriceRange(requestState.getValue());
            }
        });
    }

    /**
     * Null before any request completes, right after a readiness change, and when no expiration is
     * targeted.
     */
    public QuotePriceRange getQuotePriceRange() {
        return quotePriceRange.get();
    }

    public void setQuotePriceRange(QuotePriceRange quotePriceRange) {
        this.quotePriceRange.set(quotePriceRange);
    }
}
