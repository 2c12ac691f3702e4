/*
 * Keeps a filtered, sorted copy of the summary manager's position statistics and recomputes it
 * through the ScheduleOnce task update, which runs this::update. Four things schedule that task: a
 * change in the source array (entriesObserver), a change of selected column or sort direction
 * (sortObserver), setSymbolPrefix, and the resort Interval every SORT_INTERVAL. update rebuilds
 * the whole row list each time and then sets placeholderText from the account and source state.
 * The constructor also calls update once directly, so rows and placeholder are filled before any
 * scheduled run.
 */
package tasty.ui.accounthistory;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.model.SortDirection;
import com.cylania.runloop.Interval;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.tw.net.AppTwSession;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.boule.UiPositionStatistics;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.boule.table.FixedYearToDateColumnType;

/**
 * The rows of the year to date table: the summaries whose symbol starts with the typed prefix,
 * sorted by the chosen column (by symbol without one), re-sorted every second as gains move. The
 * placeholder tells why the table is empty.
 */
@Singleton
public class YearToDateTableManager extends BouleObject {

    public enum Property implements Key {
        placeholderText,
    }

    /**
     * Period of the resort Interval. Each tick only schedules update, so a timed re-sort also
     * reapplies the prefix filter and refreshes the placeholder.
     */
    public static final long SORT_INTERVAL = 1_000L;
    public static final String NO_ACCOUNT_TEXT = "No account selected";
    public static final String NO_ENTRIES_TEXT = "No year to date activity";
    public static final String NO_MATCHES_TEXT = "No symbols match the filter";

    private final YearToDateSummaryManager summaryManager;
    private final YearToDatePaginatedColumnsManager paginatedColumnsManager;
    private final BouleTableSortState<BouleablePositionStatistics> tableState = new BouleTableSortState<>();
    private final ArrayProxy<BouleablePositionStatistics> filteredPositionStatistics = new ArrayProxy<>();
    /**
     * Starts at NO_ACCOUNT_TEXT; every update overwrites it with one of the three texts.
     */
    private final BouleProperty<String> placeholderText = new BouleProperty<>(this, Property.placeholderText, NO_ACCOUNT_TEXT);
    private final ScheduleOnce update;
    private final Interval resort;
    private final SimpleArrayObserver<BouleablePositionStatistics> entriesObserver;
    /**
     * Kept in a field: the table state only holds it as long as this manager does.
     */
    private final Observer<ChangeEvent> sortObserver;
    /**
     * Never null: setSymbolPrefix stores it trimmed and upper-cased, and an empty string means no
     * filter.
     */
    private String symbolPrefix = "";

    @Inject
    public YearToDateTableManager(final RunLoop runLoop,
                                  final YearToDateSummaryManager summaryManager,
                                  final YearToDatePaginatedColumnsManager paginatedColumnsManager,
                                  final AppTwSession appTwSession) {
        this.summaryManager = summaryManager;
        this.paginatedColumnsManager = paginatedColumnsManager;
        // Every trigger goes through this task instead of calling update directly, so all
        // recomputation takes the same path.
        this.update = new ScheduleOnce(runLoop, this::update);
        this.resort = new Interval(runLoop, SORT_INTERVAL, update::schedule);
        // Wraps the update task and is pointed at the live statistics array, so changes in the
        // source entries schedule a rebuild.
        this.entriesObserver = new SimpleArrayObserver<>(update);
        this.entriesObserver.setSource(summaryManager.getPositionStatistics());
        this.sortObserver = event -> update.schedule();
        tableState.addObserver(BouleTableSortState.Property.selectedColumn, sortObserver);
        tableState.addObserver(BouleTableSortState.Property.sortDirection, sortObserver);
        // Starts the periodic re-sort; without it, rows would only be re-sorted when the source,
        // the sort state or the prefix changes.
        resort.schedule();
        // A direct call rather than a schedule, so the table has rows and a placeholder as soon as
        // construction ends.
        update();
    }

    public BouleTableSortState<BouleablePositionStatistics> getTableState() {
        return tableState;
    }

    public YearToDatePaginatedColumnsManager getPaginatedColumnsManager() {
        return paginatedColumnsManager;
    }

    public SelectedYearToDateSummaryManager getSelectedSummariesManager() {
        return summaryManager.getSelectedSummaryManager();
    }

    public BouleArray<BouleablePositionStatistics> getFilteredPositionStatistics() {
        return filteredPositionStatistics;
    }

    public BouleablePositionStatistics getSummaryPositionStatistics() {
        return summaryManager.getSummaryPositionStatistics();
    }

    public String getPlaceholderText() {
        return placeholderText.get();
    }

    public String getSymbolPrefix() {
        return symbolPrefix;
    }

    public void setSymbolPrefix(final String symbolPrefix) {
        // Normalises the prefix so the match is case-insensitive: "  spy " becomes "SPY", and null
        // becomes "", which turns the filter off.
        this.symbolPrefix = null == symbolPrefix ? "" : symbolPrefix.trim().toUpperCase();
        update.schedule();
    }

    @SuppressWarnings("unchecked")
    private Comparator<BouleablePositionStatistics> comparator() {
        final BouleColumnType<BouleablePositionStatistics> column = tableState.getSelectedColumn();
        final SortDirection direction = tableState.getSortDirection();
        // Falls back to symbol order when there is no column, no direction, or a column without a
        // comparator. A DESC direction still reverses the fallback, so with no column, DESC sorts
        // symbols descending. A null direction is never reversed.
        final Comparator<BouleablePositionStatistics> comparator = null == column || null == direction || null == column.getComparator()
                ? FixedYearToDateColumnType.SYMBOL.getComparator()
                : (Comparator<BouleablePositionStatistics>) column.getComparator();
        return SortDirection.DESC == direction ? comparator.reversed() : comparator;
    }

    private void update() {
        final List<BouleablePositionStatistics> rows = new ArrayList<>();
        for (BouleablePositionStatistics stats : summaryManager.getPositionStatistics()) {
            // The symbol is upper-cased before matching. With prefix "SP", "spy" and "SPX" are
            // kept and "QQQ" is dropped. A null symbol is kept only when the prefix is empty.
            final String symbol = UiPositionStatistics.UNDERLYING_SYMBOL.format(stats);
            if (symbolPrefix.isEmpty() || (null != symbol && symbol.toUpperCase().startsWith(symbolPrefix))) {
                rows.add(stats);
            }
        }
        rows.sort(comparator());
        // Replaces the whole published list in one call with the new filtered and sorted rows.
        filteredPositionStatistics.setAll(rows);
        // The placeholder is set on every update, whether or not rows remain. The checks run in
        // order: no account first, then an empty source, and otherwise the filter is taken to have
        // removed everything.
        if (null == summaryManager.getAccount()) {
            placeholderText.set(NO_ACCOUNT_TEXT);
        } else if (summaryManager.getPositionStatistics().isEmpty()) {
            placeholderText.set(NO_ENTRIES_TEXT);
        } else {
            placeholderText.set(NO_MATCHES_TEXT);
        }
    }
}
