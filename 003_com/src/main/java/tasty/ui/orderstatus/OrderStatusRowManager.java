/*
 * Turns the pagination manager's filtered statuses into table rows, one per leg, or one row for a
 * status without legs. Each array change only schedules a rebuild through ScheduleOnce, and
 * updateRows rebuilds the whole list in one setAll. Rows are grouped per order, the groups are
 * sorted by their first rows with either the chosen comparator or the newest-first default, and
 * the groups are then flattened. An optional security property drives the input filter's
 * underlying, which in turn makes the pagination manager refetch.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleArray;
import com.cylania.desktop.orderstatus.model.OrderStatusRow;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * The rows of an order status table: one per leg of each status the pagination manager holds,
 * newest first and the legs of one order together in leg order. Rebuilt once per turn of the run
 * loop after the statuses change.
 */
public class OrderStatusRowManager {

    /**
     * Newest timestamp first, then leg index ascending.
     */
    public static final Comparator<OrderStatusRow> BY_UPDATED_AT_DESC = (left, right) -> {
        // Statuses with no timestamp go after all dated ones; of two dated ones, the later comes
        // first.
        final Date l = left.getOrderStatus().getTimestampAt();
        final Date r = right.getOrderStatus().getTimestampAt();
        final int byTime = Comparator.nullsLast(Comparator.<Date>reverseOrder()).compare(l, r);
        if (0 != byTime) {
            return byTime;
        }
        // Ties in time fall back to the order comparator and then to leg index, so equal
        // timestamps still give a stable order.
        final int byOrder = OrderStatusComparator.BY_COMPLEX_AND_ORDER_NUMBER.compare(left.getOrderStatus(), right.getOrderStatus());
        return 0 != byOrder ? byOrder : Integer.compare(left.getLegIndex(), right.getLegIndex());
    };

    /**
     * Shared with subclasses; rows are built from its filtered statuses only.
     */
    protected final OrderStatusPaginationManager paginationManager;
    /**
     * Replaced wholesale on each rebuild, never edited row by row.
     */
    private final ArrayProxy<OrderStatusRow> rowEntries = new ArrayProxy<>();
    /**
     * Several changes in one turn of the run loop cause a single rebuild.
     */
    private final ScheduleOnce update;
    private final SimpleArrayObserver<OrderStatus> statusesObserver;
    private final Predicate<OrderStatus> rowFilter;
    /**
     * Kept in a field: the security property only holds it as long as this manager does.
     */
    private final Observer<ChangeEvent> securityObserver;
    /**
     * Orders the orders (each with its legs kept together below it); null for the default, the
     * newest first.
     */
    private Comparator<OrderStatusRow> comparator;

    /**
     * @param securityProperty when given, the input filter's underlying follows it
     * @param rowFilter        when given, only statuses it accepts get rows
     */
    public OrderStatusRowManager(final RunLoop runLoop,
                                 final OrderStatusPaginationManager paginationManager,
                                 final ReadOnlyProperty<Security> securityProperty,
                                 final Predicate<OrderStatus> rowFilter) {
        this.paginationManager = paginationManager;
        this.rowFilter = rowFilter;
        this.update = new ScheduleOnce(runLoop, this::updateRows);
        this.statusesObserver = new SimpleArrayObserver<>(update);
        this.statusesObserver.setSource(paginationManager.getOrderStatuses());
        if (null != securityProperty) {
            // Each change sets the input filter's security, and that change makes the pagination
            // manager refetch after its debounce.
            securityObserver = event -> paginationManager.getInputFilter().setSecurity(securityProperty.get());
            securityProperty.addObserver(securityObserver);
            // Sets the starting security right away, so the first fetch already uses it.
            paginationManager.getInputFilter().setSecurity(securityProperty.get());
        } else {
            securityObserver = null;
        }
        // Builds rows at once, so the table is filled before the first scheduled update.
        updateRows();
    }

    public OrderStatusPaginationManager getPaginationManager() {
        return paginationManager;
    }

    public BouleArray<OrderStatusRow> getRowEntries() {
        return rowEntries;
    }

    public Comparator<OrderStatusRow> getComparator() {
        return comparator;
    }

    /**
     * Sorts the orders by their first rows; the legs of an order stay together in leg order.
     */
    public void setComparator(final Comparator<OrderStatusRow> comparator) {
        // A null comparator goes back to BY_UPDATED_AT_DESC; the resort waits for the scheduled
        // rebuild.
        this.comparator = comparator;
        update.schedule();
    }

    private void updateRows() {
        final List<List<OrderStatusRow>> orders = new ArrayList<>();
        // Works on a copy, so the filtered list can change while rows are built.
        for (OrderStatus status : new ArrayList<>(paginationManager.getOrderStatuses())) {
            // The row filter is applied on top of the state filter; statuses it rejects get no
            // rows at all.
            if (null != rowFilter && !rowFilter.test(status)) {
                continue;
            }
            final List<OrderStatusLeg> legs = status.getOrderStatusLegs();
            // A status without legs still gets its header row.
            final int count = Math.max(1, legs.size());
            final List<OrderStatusRow> rows = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                // Each row carries its leg index and the order's row count; a status without legs
                // gets one row with a null leg.
                rows.add(new OrderStatusRow(status, i < legs.size() ? legs.get(i) : null, i, count));
            }
            orders.add(rows);
        }
        final Comparator<OrderStatusRow> order = null == comparator ? BY_UPDATED_AT_DESC : comparator;
        // Only each group's first row is compared, so leg rows never separate from their order and
        // keep leg order.
        orders.sort((left, right) -> order.compare(left.get(0), right.get(0)));
        final List<OrderStatusRow> rows = new ArrayList<>();
        orders.forEach(rows::addAll);
        rowEntries.setAll(rows);
    }
}
