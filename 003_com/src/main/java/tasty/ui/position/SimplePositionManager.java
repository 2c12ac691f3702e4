/*
 * Turns an array of positions into sorted table rows plus summed statistics. The constructor
 * builds the rows once, then has the array's changes schedule update on the run loop through
 * ScheduleOnce; update reuses each position's existing row, makes rows for new positions, drops
 * rows of gone ones and replaces the row array in symbol order. tearDown stops the pending update
 * and the observing.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.desktop.control.position.model.PositionTableComparatorFactory;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.position.SummaryPositionStatistics;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import tasty.ui.position.model.BasePositionRowEntry;

/**
 * One row per position of a given set, sorted by symbol, with the summed statistics of the set.
 * Rows are kept per position, so a row survives while its position stays in the set.
 */
public class SimplePositionManager implements TearDownable {
    private final QuoteService quoteService;
    private final BouleArray<PositionEntry> positionEntries;
    private final PositionRowEntryStatsUpdater statisticsUpdater;
    private final ArrayProxy<BasePositionRowEntry> rowEntries = new ArrayProxy<>();
    /**
     * Keyed by object identity, not equals: a position replaced by an equal but distinct object
     * gets a fresh row.
     */
    private final Map<PositionEntry, BasePositionRowEntry> rows = new IdentityHashMap<>();
    private final ScheduleOnce update;
    private final SimpleArrayObserver<PositionEntry> positionsObserver;

    public SimplePositionManager(final AccountStatisticsUpdateManager accountStatisticsUpdateManager,
                                 final QuoteService quoteService,
                                 final RunLoop runLoop,
                                 final BouleArray<PositionEntry> positionEntries) {
        this.quoteService = quoteService;
        this.positionEntries = positionEntries;
        // The statistics updater is given the same positions array, so rows and summary cover the
        // same set.
        this.statisticsUpdater = new PositionRowEntryStatsUpdater(accountStatisticsUpdateManager, null);
        this.statisticsUpdater.setPositionEntries(positionEntries);
        this.update = new ScheduleOnce(runLoop, this::update);
        this.positionsObserver = new SimpleArrayObserver<>(update);
        // update runs directly once so rows exist when the constructor returns; the source is set
        // afterwards, and from then on changes go through the ScheduleOnce.
        update();
        positionsObserver.setSource(positionEntries);
    }

    public BouleArray<BasePositionRowEntry> getRowEntries() {
        return rowEntries;
    }

    /**
     * The rows in their order (by symbol); the same array as getRowEntries.
     */
    public BouleArray<BasePositionRowEntry> getSortedEntries() {
        return rowEntries;
    }

    public SummaryPositionStatistics getSummaryPositionStatistics() {
        return statisticsUpdater.getSummaryPositionStatistics();
    }

    private void update() {
        // Example: rows hold A and B and the array now holds B and C; B keeps its row, C gets a
        // new one, and A is left out of kept and so dropped.
        final Map<PositionEntry, BasePositionRowEntry> kept = new IdentityHashMap<>();
        final List<BasePositionRowEntry> list = new ArrayList<>();
        for (PositionEntry entry : positionEntries) {
            BasePositionRowEntry row = rows.get(entry);
            if (null == row) {
                // A new row gets its quote and underlying quote through PositionRowEntryUtil when
                // made; reused rows keep what they were given.
                row = new BasePositionRowEntry(entry, entry,
                                               PositionRowEntryUtil.getQuote(quoteService, entry.getSecurity()),
                                               PositionRowEntryUtil.getUnderlyingQuote(quoteService, entry.getSecurity()));
            }
            kept.put(entry, row);
            list.add(row);
        }
        rows.clear();
        rows.putAll(kept);
        list.sort(PositionTableComparatorFactory.symbolComparator());
        rowEntries.setAll(list);
    }

    @Override
    public void tearDown() {
        // Cancelling first keeps a pending update from running after teardown; clearing the source
        // stops further scheduling.
        update.cancel();
        positionsObserver.setSource(null);
        statisticsUpdater.tearDown();
    }
}
