/*
 * Keeps, for each selected option expiration, the range of strikes to show, plus a total row
 * count, and republishes them when inputs change. Three inputs trigger a rebuild: a change to the
 * selected expirations, a change of the loading state into ready, and setVisibleStrikesCount. Each
 * one schedules updateExpirationRanges through the one shared ScheduleOnce. That method snapshots
 * the inputs, takes the underlying's last price or else its mid price, and hands the cut-down to
 * the background task service. The result comes back through setExpirationRanges, which fires a
 * change on the expirationRanges property; a missing selection or an invalid price publishes null
 * instead.
 */
package com.cylania.ui.orderEntry.table;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionStrikes;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.ListUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.NumericFindingMode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Determine the range of strikes to be displayed for each expiration date.
 */
@Singleton
public class TableExpirationRangeState
    extends BouleObject
{
    /**
     * Use this to show all strikes of each expiration.
     */
    public static final int ALL_STRIKES = -1;

    private final OrderEntryLoadingState loadingState;
    private final OrderEntryOptionChainState optionChainState;
    private final AsyncTaskService asyncTaskService;
    /**
     * Shared by all three triggers, so every change path ends in the same updateExpirationRanges
     * run.
     */
    private final ScheduleOnce scheduleRangeUpdate;

    /**
     * The number of strikes to show around the stock price.
     * Values below 2 show all strikes.
     */
    private int visibleStrikesCount;

    /**
     * Null until the first successful update and again after clear(); otherwise holds the latest
     * background result.
     */
    private OptionExpirationRanges expirationRanges;

    /**
     * Only observers are wired here, so nothing is computed until one of them fires or
     * setVisibleStrikesCount is called; until then getExpirationRanges returns null.
     */
    @Inject
    public TableExpirationRangeState(final OrderEntryOptionChainState optionChainState,
                                     final OrderEntryLoadingState loadingState,
                                     final AsyncTaskService asyncTaskService)
    {
        this.loadingState = loadingState;
        this.optionChainState = optionChainState;
        this.asyncTaskService = asyncTaskService;
        this.scheduleRangeUpdate = asyncTaskService.createScheduleOnce(new Runnable()
        {
            @Override
            public void run()
            {
                updateExpirationRanges();
            }
        });
        optionChainState.addObserver(OrderEntryOptionChainState.Property.selectedExpirations,
            new Observer<ChangeEvent>()
            {
                @Override
                public void observe(ChangeEvent event)
                {
                    scheduleRangeUpdate.schedule();
                }
            });
        loadingState.addObserver(OrderEntryLoadingState.Property.ready,
            new Observer<ChangeEvent>()
            {
                @Override
                public void observe(ChangeEvent event)
                {
                    // Only a change into the ready state triggers a recompute; a change away from
                    // ready leaves the last published ranges in place.
                    if (TableExpirationRangeState.this.loadingState.isReady()) {
                        scheduleRangeUpdate.schedule();
                    }
                }
            });
    }

    protected void updateExpirationRanges()
    {
        // A selection that ListUtil.isPresent rejects publishes null rather than an empty result.
        if (!ListUtil.isPresent(optionChainState.getSelectedExpirations())) {
            clear();
            return;
        }
        // Copied here, before the background hop, so the task works on the selection as it stood
        // now even if the chain state's list changes meanwhile.
        final List<OptionExpiration> expirationsCopy = new ArrayList<>(
            optionChainState.getSelectedExpirations());
        final UnderlyingQuote underlyingQuote = loadingState.getUnderlyingQuote();
        // Prefers the last trade price and falls back to the mid price when the last fails
        // NumberUtil.isValid.
        final double midOrLast = NumberUtil.isValid(underlyingQuote.getLast())
            ? underlyingQuote.getLast()
            : underlyingQuote.getMidPrice();
        // With neither price valid there is no centre for the strike windows, so the ranges are
        // cleared.
        if (!NumberUtil.isValid(midOrLast)) {
            clear();
            return;
        }
        // The supplier reads the visibleStrikesCount field when it runs, not when it was
        // scheduled, so a count set in between is the one used; the consumer publishes whatever
        // comes back.
        asyncTaskService.backgroundCallable(new AsyncTaskService.Supplier<OptionExpirationRanges>()
            {
                @Override
                public OptionExpirationRanges get()
                {
                    return determineVisibleStrikes(midOrLast,
                        visibleStrikesCount, expirationsCopy);
                }
            }, new AsyncTaskService.Consumer<OptionExpirationRanges>()
            {
                @Override
                public void accept(OptionExpirationRanges value)
                {
                    setExpirationRanges(value);
                }
            });
    }

    /**
     * Limit the number of strikes displayed for each expiration date.
     *
     * @param last the last trade price of the underlying
     * @param visibleStrikesCount the number of strikes to display around the central strike; below 2 shows all
     * @param expirations the list of expiration dates visible based on user setting
     * @return the visible strike ranges for each expiration
     */
    public static OptionExpirationRanges determineVisibleStrikes(final double last,
                                                                 final int visibleStrikesCount,
                                                                 final List<OptionExpiration> expirations)
    {
        // A count below 2, including ALL_STRIKES and the field's initial value of 0, keeps every
        // strike; 2 and above cuts each expiration down to a window.
        return (visibleStrikesCount < 2)
            ? showAllStrikes(last, expirations)
            : limitStrikes(last, visibleStrikesCount, expirations);
    }

    /**
     * Show all strikes available for each expiration date.
     * Expirations without strikes are skipped.
     */
    public static OptionExpirationRanges showAllStrikes(final double last,
                                                        final List<OptionExpiration> expirations)
    {
        final List<OptionExpirationRange> ranges = new ArrayList<>(expirations.size());
        int rowCount = 0;
        for (OptionExpiration expiration : expirations) {
            final OptionStrikes strikes = expiration.getStrikes();
            if (strikes.isEmpty()) {
                continue;
            }
            // Nothing is cut here, yet each range still records the index of the strike nearest
            // the price, an index into the full list it shows.
            final int indexClosestToStockPrice = NumericFindingMode.CLOSEST.findIndex(
                strikes, last, OptionExpiration.STRIKE_FINDER);
            ranges.add(new OptionExpirationRange(
                expiration, strikes, indexClosestToStockPrice));
            // Each kept expiration adds one row of its own plus one per strike: expirations with
            // 10 and 0 strikes give one range and a row count of 11.
            rowCount += (1 + strikes.size());
        }
        return new OptionExpirationRanges(ranges, rowCount);
    }

    /**
     * Limit the number of strikes shown for each expiration to visibleCount.
     */
    public static OptionExpirationRanges limitStrikes(double last,
                                                      int visibleCount,
                                                      List<OptionExpiration> expirations)
    {
        final List<OptionExpirationRange> ranges = new ArrayList<>(expirations.size());
        int rowCount = 0;
        for (OptionExpiration expiration : expirations) {
            final OptionStrikes sourceStrikes = expiration.getStrikes();
            // Unlike showAllStrikes, an empty strike list is not skipped before this search; it is
            // dropped only by the isPresent check below.
            final int indexClosestToStockPrice = NumericFindingMode.CLOSEST.findIndex(
                sourceStrikes, last, OptionExpiration.STRIKE_FINDER);
            // Cutting happens only when there are more strikes than the window; with 8 strikes and
            // a count of 10, all 8 are kept.
            final List<OptionStrike> visibleStrikes = (visibleCount < sourceStrikes.size())
                ? filterStrikes(indexClosestToStockPrice, visibleCount, sourceStrikes)
                : sourceStrikes;
            if (ListUtil.isPresent(visibleStrikes)) {
                // The stored index refers to sourceStrikes, not to a position inside
                // visibleStrikes.
                ranges.add(new OptionExpirationRange(expiration,
                    visibleStrikes, indexClosestToStockPrice));
                rowCount += 1 + visibleStrikes.size();
            }
        }
        return new OptionExpirationRanges(ranges, rowCount);
    }

    /**
     * Returns a subList of visibleCount strikes around indexCloseToStockPrice; callers pass a
     * visibleCount below strikes.size(), which lets the padding below always reach the full count.
     */
    public static List<OptionStrike> filterStrikes(final int indexCloseToStockPrice,
                                                   final int visibleCount,
                                                   final OptionStrikes strikes)
    {
        // center the window on the closest strike, then pad on the open side if clipped at an edge
        final int halfCount = visibleCount >>> 1;
        // An odd count puts the extra strike below the centre: count 5 around index 10 gives start
        // 7 and exclusive end 12, the strikes at 7 through 11, while count 4 gives 8 through 11.
        int startIndex = Math.max(0, NumberUtil.isOdd(visibleCount)
            ? indexCloseToStockPrice - halfCount - 1 : indexCloseToStockPrice - halfCount);
        int endIndex = Math.min(strikes.size(), indexCloseToStockPrice + halfCount);
        final int initialCount = endIndex - startIndex;
        // Near an edge the shortfall moves to the other side: count 5 around index 1 first gives 0
        // to 3, then end grows by 2 to 5; around index 29 of 30 it gives 26 to 30, then start
        // drops by 1 to 25.
        if (initialCount < visibleCount) {
            final int padding = (visibleCount - initialCount);
            if (0 == startIndex) {
                endIndex = Math.min(strikes.size(), endIndex + padding);
            } else {
                startIndex = Math.max(0, startIndex - padding);
            }
        }
        return strikes.subList(startIndex, endIndex);
    }

    /**
     * Publishes null, which is what observers see when there is no selection or no valid price.
     */
    protected void clear()
    {
        setExpirationRanges(null);
    }

    public int getVisibleStrikesCount()
    {
        return visibleStrikesCount;
    }

    /**
     * The new count is stored and announced first, then a rebuild is scheduled; the published
     * ranges reflect the old count until that run finishes.
     */
    public void setVisibleStrikesCount(int visibleStrikesCount)
    {
        final ChangeEvent event = willTrigger(Property.visibleStrikesCount,
            this.visibleStrikesCount, visibleStrikesCount);
        this.visibleStrikesCount = visibleStrikesCount;
        trigger(event);
        scheduleRangeUpdate.schedule();
    }

    public OptionExpirationRanges getExpirationRanges()
    {
        return expirationRanges;
    }

    /**
     * willTrigger is called before the assignment so the event is built from the old and new
     * values; trigger fires it once the field holds the new one.
     */
    public void setExpirationRanges(OptionExpirationRanges expirationRanges)
    {
        final ChangeEvent event = willTrigger(Property.expirationRanges,
            this.expirationRanges, expirationRanges);
        this.expirationRanges = expirationRanges;
        trigger(event);
    }

    /**
     * Keys that observers register against for the two published values.
     */
    public enum Property implements Key
    {
        visibleStrikesCount,
        expirationRanges
    }
}
