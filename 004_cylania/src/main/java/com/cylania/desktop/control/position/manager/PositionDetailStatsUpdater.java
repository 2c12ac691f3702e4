/*
 * Keeps one SummaryPositionStatistics up to date for an observable list of position entries. A
 * weakly registered list listener schedules an Interval on the JavaFX run loop. When the interval
 * runs, calculateStats asks the AccountStatisticsUpdateManager for new figures and copies them
 * into the summary. The summary object is created once and never replaced, so anything bound to it
 * stays valid when the list is swapped. setPositionEntries and tearDown move or remove the
 * listener and cancel pending runs.
 */
package com.cylania.desktop.control.position.manager;

import com.cylania.boule.TearDownable;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Interval;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.position.SimplePositionStatistics;
import com.cylania.trade.position.SummaryPositionStatistics;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;

/**
 * Recomputes summary statistics for an observable list of position entries, at most once per
 * interval after the list changes.
 */
public class PositionDetailStatsUpdater implements TearDownable {

    /**
     * The value handed to the Interval; repeated changes within it lead to runs spaced by this
     * interval.
     */
    public static final long UPDATE_INTERVAL = 1_000L;

    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
    private ObservableList<PositionEntry> positionEntries;
    /**
     * Built without an underlying security, unlike the row updater.
     */
    private final SummaryPositionStatistics summaryPositionStatistics = new SummaryPositionStatistics(null);

    /**
     * Every run of calculateStats happens on the JavaFX run loop, the same loop that owns the
     * summary.
     */
    private final Interval interval = new Interval(JavaFxRunLoop.INSTANCE, UPDATE_INTERVAL, ()->calculateStats());
    /**
     * The strong reference is held in a field so the weak wrapper stays alive as long as this
     * updater does; a local lambda could be collected and silently stop updates.
     */
    private final ListChangeListener<PositionEntry> entriesListener = c -> interval.schedule();
    private final WeakListChangeListener weakEntriesListener = new WeakListChangeListener(entriesListener);

    public PositionDetailStatsUpdater(AccountStatisticsUpdateManager accountStatisticsUpdateManager) {
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
    }

    /**
     * Moves the listener from the old list to the new one; passing null detaches and leaves the
     * last computed statistics in place.
     */
    public void setPositionEntries(ObservableList<PositionEntry> positionEntries) {
        if(null != this.positionEntries) {
            // A pending run is cancelled before detaching; if the new list is null, nothing
            // reschedules it, and the old figures remain.
            interval.cancel();
            this.positionEntries.removeListener(weakEntriesListener);
        }

        this.positionEntries = positionEntries;

        if(null != this.positionEntries) {
            this.positionEntries.addListener(weakEntriesListener);
            // Scheduling right away computes figures for the new list without waiting for its
            // first change.
            interval.schedule();
        }
    }

    public SummaryPositionStatistics getSummaryPositionStatistics() {
        return summaryPositionStatistics;
    }

    @Override
    public void tearDown() {
        if(null != this.positionEntries) {
            // Only the listener is removed; the list reference stays in the field.
            this.positionEntries.removeListener(weakEntriesListener);
        }
        interval.cancel();
    }

    /**
     * The callback may deliver the pop value separately from the returned statistics; a null
     * return leaves everything but pop untouched.
     */
    private void calculateStats() {
        // The current list is read when the interval runs, so it reflects the latest
        // setPositionEntries.
        SimplePositionStatistics statistics = accountStatisticsUpdateManager.calcStats(positionEntries,
                stats->{
                    summaryPositionStatistics.setPop(stats);
                }
        );

        if(null == statistics) {
            return;
        }

        // apply copies the statistics into the summary, and beta is then set on the summary here
        // as well.
        statistics.apply(summaryPositionStatistics);
        summaryPositionStatistics.setBeta(statistics.getBeta());
    }
}
