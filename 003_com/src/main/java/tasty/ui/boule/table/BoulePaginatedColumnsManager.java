/*
 * Keeps paged column state as an observable BouleObject. The setters for columns, width and page
 * store the new value and then call update.schedule, so several changes lead to a single update
 * run. update builds a fresh meta for every column and groups the metas greedily by width. It then
 * fires change events for pageCount and for the page it clamps, and finally fills visibleColumns
 * with the current page's metas.
 */
package tasty.ui.boule.table;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Splits the columns of a table into pages that fit the width available to it, for views that
 * page through columns instead of scrolling. The current page's columns are recomputed once per
 * turn of the run loop after the columns, the width or the page change.
 */
public class BoulePaginatedColumnsManager<S extends Bouleable> extends BouleObject {

    public enum Property implements Key {
        page,
        pageCount,
    }

    private final BouleColumnMetaFactory metaFactory;
    private final ScheduleOnce update;
    private final ArrayProxy<BouleColumnMeta<S>> visibleColumns = new ArrayProxy<>();
    private List<BouleColumnType<S>> columnTypes = Collections.emptyList();
    /**
     * Infinite until set, so every column fits on one page.
     */
    private double availableWidth = Double.POSITIVE_INFINITY;
    private int page;
    /**
     * Starts at one to match update, which always produces at least one page.
     */
    private int pageCount = 1;

    public BoulePaginatedColumnsManager(final RunLoop runLoop, final BouleColumnMetaFactory metaFactory) {
        this.metaFactory = metaFactory;
        this.update = new ScheduleOnce(runLoop, this::update);
    }

    public BouleColumnMetaFactory getMetaFactory() {
        return metaFactory;
    }

    public List<BouleColumnType<S>> getColumnTypes() {
        return columnTypes;
    }

    public void setColumnTypes(final List<? extends BouleColumnType<S>> columnTypes) {
        // A copy, so later edits to the caller's list do not change the pages until the setter is
        // called again.
        this.columnTypes = new ArrayList<>(columnTypes);
        update.schedule();
    }

    public double getAvailableWidth() {
        return availableWidth;
    }

    public void setAvailableWidth(final double availableWidth) {
        this.availableWidth = availableWidth;
        update.schedule();
    }

    /**
     * The columns of the current page.
     */
    public BouleArray<BouleColumnMeta<S>> getVisibleColumns() {
        return visibleColumns;
    }

    public int getPage() {
        return page;
    }

    public void setPage(final int page) {
        // Clamps against the last computed pageCount. For example, with 3 pages, setPage(5) gives
        // 2 and setPage(-1) gives 0. The count can be stale until the scheduled update runs.
        final int newPage = Math.max(0, Math.min(page, pageCount - 1));
        if (this.page == newPage) {
            return;
        }
        // The event is prepared with the old and new page before the field changes, and it is
        // fired after.
        final ChangeEvent event = willTrigger(Property.page, this.page, newPage);
        this.page = newPage;
        trigger(event);
        // A new page needs new visible columns, so a recomputation is scheduled.
        update.schedule();
    }

    public int getPageCount() {
        return pageCount;
    }

    public void nextPage() {
        setPage(page + 1);
    }

    public void previousPage() {
        setPage(page - 1);
    }

    /**
     * Columns are laid out in order; a page ends when the next column would not fit, and every
     * page holds at least one column.
     */
    private void update() {
        final List<List<BouleColumnMeta<S>>> pages = new ArrayList<>();
        List<BouleColumnMeta<S>> current = new ArrayList<>();
        double used = 0;
        for (BouleColumnType<S> type : columnTypes) {
            final BouleColumnMeta<S> meta = metaFactory.create(type);
            // The first column of a page is always added, even when it is wider than the available
            // width. For example, with width 100 and columns of 40, 40 and 30, the pages are [40,
            // 40] and [30].
            if (!current.isEmpty() && used + meta.getPlatformWidth() > availableWidth) {
                pages.add(current);
                current = new ArrayList<>();
                used = 0;
            }
            current.add(meta);
            used += meta.getPlatformWidth();
        }
        // With no columns, one empty page is still added, so pageCount stays at least one and
        // pages.get(page) below has an entry.
        if (!current.isEmpty() || pages.isEmpty()) {
            pages.add(current);
        }
        if (pages.size() != pageCount) {
            final ChangeEvent event = willTrigger(Property.pageCount, pageCount, pages.size());
            pageCount = pages.size();
            trigger(event);
        }
        // Handles a shrinking page count. For example, if the user is on page 2 of 3 and the width
        // grows to fit everything, pageCount becomes 1 and page falls back to 0.
        if (page >= pageCount) {
            final ChangeEvent event = willTrigger(Property.page, page, pageCount - 1);
            page = pageCount - 1;
            trigger(event);
        }
        visibleColumns.setAll(pages.get(page));
    }
}
