/*
 * Keeps one SummaryPositionStatistics, tied to an underlying security, for a plain list that
 * callers assign. Nothing listens to the list, so figures change only on the interval's runs,
 * which setPositionEntries and the constructor schedule. Each run either clears the summary when
 * there is no list, or copies the manager's results into it. tearDown only cancels the interval,
 * because no listener is registered.
 */
package com.cylania.desktop.control.position.manager;

import com.cylania.boule.TearDownable;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Interval;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.position.SimplePositionStatistics;
import com.cylania.trade.position.SummaryPositionStatistics;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import java.util.List;

/**
 * Recomputes summary statistics for a plain list set from outside, on the JavaFX loop once per
 * interval, with no change listening of its own.
 */
public class PositionRowEntryStatsUpdater implements TearDownable {

    public static final long UPDATE_INTERVAL = 1_000L;

    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
    private List<PositionEntry> positionEntries;
    /**
     * Created once per updater, so it is safe for callers to bind to it and keep it across list
     * changes.
     */
    private final SummaryPositionStatistics summaryPositionStatistics;

    /**
     * calculateStats always runs on the JavaFX run loop, not on the caller's thread.
     */
    private final Interval interval = new Interval(JavaFxRunLoop.INSTANCE, UPDATE_INTERVAL, ()->calculateStats());

    public PositionRowEntryStatsUpdater(AccountStatisticsUpdateManager accountStatisticsUpdateManager,
                                         Security underlyingSecurity) {
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
        // The underlying security is fixed for the updater's lifetime; a different security needs
        // a new updater.
        summaryPositionStatistics = new SummaryPositionStatistics(underlyingSecurity);
        // Scheduled at once so the first run sees a null list and clears the summary.
        interval.schedule();
    }

    public SummaryPositionStatistics getSummaryPositionStatistics() {
        return summaryPositionStatistics;
    }

    @Override
    public void tearDown() {
        // Only the interval needs stopping, since this class registers no listeners.
        interval.cancel();
    }

    /**
     * With no list the summary is cleared, so a header shows empty rather than stale figures.
     */
    private void calculateStats() {
        if(null == positionEntries) {
            summaryPositionStatistics.clear();
            return;
        }
        // The manager gets the very list that was set, so changes made to that list show up in
        // later runs without another setPositionEntries.
        SimplePositionStatistics statistics = accountStatisticsUpdateManager.calcStats(positionEntries,
                stats->{
                    summaryPositionStatistics.setPop(stats);
                }
        );

        // A null result leaves the previous figures in place, apart from pop, which the callback
        // may already have set.
        if(null == statistics) {
            return;
        }

        statistics.apply(summaryPositionStatistics);
        summaryPositionStatistics.setBeta(statistics.getBeta());
    }

    public List<PositionEntry> getPositionEntries() {
        return positionEntries;
    }

    /**
     * Cancel first so a pending run never computes against the list being replaced; a null list
     * leaves the interval idle.
     */
    public void setPositionEntries(List<PositionEntry> positionEntries) {
        interval.cancel();
        this.positionEntries = positionEntries;
        // After a null list is set, nothing is scheduled, so the summary keeps its last figures
        // rather than being cleared.
        if(null != positionEntries) {
            interval.schedule();
        }
    }
}
