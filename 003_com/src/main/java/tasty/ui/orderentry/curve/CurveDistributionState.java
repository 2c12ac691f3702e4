/*
 * A single throttled update is the only place the outputs change. The constructor subscribes to
 * readiness, the selected chain and the structure and market trackers, and each of these, like
 * setHoverOptionExpiration, just schedules that update. update picks the days to expiration from
 * the order or the positions, looks up the nearest expiration, and sets closest and target. It
 * then publishes a new DistributionHelper built from the underlying quote and the target, unless
 * the new one is similar to the current one.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.math.util.DistributionHelper;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.NumericFindingMode;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The price distribution the curve shows: for the hovered expiration, else the expiration nearest
 * the order's (or, with no opening leg, the underlying's positions') lowest days to expiration.
 * Recomputed, at most 30 times a second, on readiness, chain, structure and market changes.
 */
@Singleton
public class CurveDistributionState extends BouleObject {

    /**
     * All four are observable; distributionHelper is the one CurveDistributionCanvasHelper
     * observes.
     */
    public enum Property implements Key {
        closestOptionExpiration,
        distributionHelper,
        hoverOptionExpiration,
        targetOptionExpiration,
    }

    /**
     * Used when there is no opening leg and no option position to take days from.
     */
    private static final int DEFAULT_DAYS_TO_EXPIRATION = 30;

    private final OrderEntryLoadingState loadingState;
    private final OrderEntryOptionChainState optionChainState;
    private final StructureChangedTracker structureChangedTracker;
    private final UnderlyingPositionEntriesMapManager positionEntriesMapManager;
    private final Throttle scheduler;

    private final BouleProperty<OptionExpiration> closestOptionExpiration = new BouleProperty<>(this, Property.closestOptionExpiration);
    private final BouleProperty<OptionExpiration> hoverOptionExpiration = new BouleProperty<>(this, Property.hoverOptionExpiration);
    private final BouleProperty<OptionExpiration> targetOptionExpiration = new BouleProperty<>(this, Property.targetOptionExpiration);
    private final BouleProperty<DistributionHelper> distributionHelper = new BouleProperty<>(this, Property.distributionHelper);

    @Inject
    public CurveDistributionState(OrderEntryLoadingState loadingState,
                                  OrderEntryOptionChainState optionChainState,
                                  RunLoop runLoop,
                                  StructureChangedTracker structureChangedTracker,
                                  MarketChangedTracker marketChangedTracker,
                                  UnderlyingPositionEntriesMapManager positionEntriesMapManager) {
        this.loadingState = loadingState;
        this.optionChainState = optionChainState;
        this.structureChangedTracker = structureChangedTracker;
        this.positionEntriesMapManager = positionEntriesMapManager;
        this.scheduler = new Throttle(runLoop, RunLoop.FPS_30, this::update);
        // A readiness change clears at once, so the old distribution is gone before the throttled
        // update runs.
        loadingState.addObserver(OrderEntryLoadingState.Property.ready, event -> {
            clear();
            schedule();
        });
        optionChainState.addObserver(OrderEntryOptionChainState.Property.selectedOptionChain, event -> schedule());
        structureChangedTracker.addObserver(event -> schedule());
        marketChangedTracker.addObserver(event -> schedule());
        // First pass, so the state is computed even without any change event.
        schedule();
    }

    public void schedule() {
        scheduler.schedule();
    }

    protected void update() {
        OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        OptionChain optionChain = optionChainState.getSelectedOptionChain();
        // Any missing prerequisite clears closest and the distribution but leaves hover and target
        // as they were.
        if (!loadingState.isReady() || null == optionChain || null == orderEntry) {
            clear();
            return;
        }
        // Only opening legs count: opening legs at 45 and 17 days and a closing leg at 10 give 17.
        OrderEntryLeg leg = SecurityEntriesUtil.getEntryLowestDaysToExpiration(
                SecurityEntriesUtil.getOpeningEntries(orderEntry.getLegs()));
        int daysToExpiration;
        if (null != leg) {
            daysToExpiration = leg.getDaysToExpiration();
        } else {
            // With no opening leg, the days come from the underlying's positions, or from
            // DEFAULT_DAYS_TO_EXPIRATION.
            daysToExpiration = positionsLowestDaysToExpiration(loadingState.getUnderlyingSecurity());
        }
        // A null result is stored as it is.
        final OptionExpiration nearestExpiration = optionChain.findNearestExpiration(daysToExpiration, NumericFindingMode.FLOOR);
        closestOptionExpiration.set(nearestExpiration);
        // A hovered expiration overrides the nearest one; target is null only when there is no
        // hover and no nearest expiration.
        final OptionExpiration target = null == getHoverOptionExpiration() ? nearestExpiration : getHoverOptionExpiration();
        targetOptionExpiration.set(target);
        // With no target, the distribution keeps whatever value it last held.
        if (null == target) {
            return;
        }
        UnderlyingQuote underlyingQuote = loadingState.getUnderlyingQuote();
        DistributionHelper old = getDistributionHelper();
        DistributionHelper next = DistributionHelper.withStockQuoteAndOptionExpiration(underlyingQuote, target);
        // A distribution that isSimilar to the current one is dropped, so observers are not
        // notified for it; with no current one, the new one is always set.
        if (null != old && DistributionHelper.isSimilar(old, next)) {
            return;
        }
        distributionHelper.set(next);
    }

    private int positionsLowestDaysToExpiration(Security underlying) {
        // Each missing piece ends in the 30-day default: no underlying, no manager, no entry list,
        // or no option entry in that list.
        if (null == underlying || null == positionEntriesMapManager) {
            return DEFAULT_DAYS_TO_EXPIRATION;
        }
        List<PositionEntry> entries = positionEntriesMapManager.getValidEntries(underlying);
        if (null == entries) {
            return DEFAULT_DAYS_TO_EXPIRATION;
        }
        // Only option entries among the valid positions are considered.
        PositionEntry entry = SecurityEntriesUtil.getEntryLowestDaysToExpiration(SecurityEntriesUtil.getOptionEntries(entries));
        return null == entry ? DEFAULT_DAYS_TO_EXPIRATION : entry.getDaysToExpiration();
    }

    /** Resets the derived outputs; hover and target stay. */
    private void clear() {
        closestOptionExpiration.set(null);
        distributionHelper.set(null);
    }

    public OptionExpiration getClosestOptionExpiration() {
        return closestOptionExpiration.get();
    }

    public DistributionHelper getDistributionHelper() {
        return distributionHelper.get();
    }

    public OptionExpiration getHoverOptionExpiration() {
        return hoverOptionExpiration.get();
    }

    /**
     * The hover is stored at once, but target and distribution follow only on the next throttled
     * update.
     */
    public void setHoverOptionExpiration(OptionExpiration hoverOptionExpiration) {
        this.hoverOptionExpiration.set(hoverOptionExpiration);
        schedule();
    }

    public OptionExpiration getTargetOptionExpiration() {
        return targetOptionExpiration.get();
    }
}
