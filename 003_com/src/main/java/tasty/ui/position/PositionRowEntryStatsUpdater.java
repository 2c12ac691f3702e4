/*
 * Keeps one SummaryPositionStatistics current for a set of position entries. An Interval on the
 * JavaFX run loop calls calculateStats, which copies the entries, passes them to
 * AccountStatisticsUpdateManager.calcStats, and applies the returned statistics and beta onto the
 * summary. setPositionEntries swaps the set by cancelling the interval and, for a non-null list,
 * scheduling it again; tearDown cancels it. The summary object is created once and handed out, so
 * readers keep one reference while its values change in place.
 */
package tasty.ui.position;

import com.cylania.boule.TearDownable;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Interval;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.position.SimplePositionStatistics;
import com.cylania.trade.position.SummaryPositionStatistics;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Sums the statistics of a set of positions into one summary, recomputed once per interval on
 * the JavaFX loop; the set is given from outside.
 */
public class PositionRowEntryStatsUpdater implements TearDownable {

    public static final long UPDATE_INTERVAL = 1_000L;

    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
    private final SummaryPositionStatistics summaryPositionStatistics;
    /**
     * Bound to calculateStats when the field is initialised, but only scheduled in the constructor
     * body, after the other fields are set.
     */
    private final Interval interval = new Interval(JavaFxRunLoop.INSTANCE, UPDATE_INTERVAL, this::calculateStats);
    private List<PositionEntry> positionEntries;

    public PositionRowEntryStatsUpdater(final AccountStatisticsUpdateManager accountStatisticsUpdateManager,
                                        final Security underlyingSecurity) {
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
        this.summaryPositionStatistics = new SummaryPositionStatistics(underlyingSecurity);
        // Scheduled at once so the first run, with no entries, clears the summary.
        interval.schedule();
    }

    public SummaryPositionStatistics getSummaryPositionStatistics() {
        return summaryPositionStatistics;
    }

    public List<PositionEntry> getPositionEntries() {
        return positionEntries;
    }

    /**
     * The list is read on every run, so later changes of a live list are summed too. A null list
     * clears the summary and leaves the interval idle.
     */
    public void setPositionEntries(final List<PositionEntry> positionEntries) {
        // Cancelled first so that a null list never leaves the interval running, and a new list
        // starts from a fresh schedule.
        interval.cancel();
        this.positionEntries = positionEntries;
        if (null == positionEntries) {
            summaryPositionStatistics.clear();
        } else {
            interval.schedule();
        }
    }

    private void calculateStats() {
        if (null == positionEntries) {
            summaryPositionStatistics.clear();
            return;
        }
        // calcStats gets a copy, so changes to the live list during the calculation do not reach
        // it; pop is written to the summary through the callback, not taken from the returned
        // statistics.
        final SimplePositionStatistics statistics = accountStatisticsUpdateManager.calcStats(
                new ArrayList<>(positionEntries),
                pop -> summaryPositionStatistics.setPop(pop));
        // A null result leaves the summary exactly as the previous run left it.
        if (null == statistics) {
            return;
        }
        if (positionEntries.isEmpty()) {
            // Summing no entries leaves the per-quantity values as they were: clears those of the
            // entries summed before.
            summaryPositionStatistics.clear();
        }
        statistics.apply(summaryPositionStatistics);
        // Beta is copied on its own after apply has written the other summed values.
        summaryPositionStatistics.setBeta(statistics.getBeta());
    }

    @Override
    public void tearDown() {
        // Only the interval stops; the summary keeps its last values for anyone still holding it.
        interval.cancel();
    }
}
