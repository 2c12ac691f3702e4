/*
 * Keeps a filtered list of the source's statuses whose state or fills match the chosen visual
 * states. It watches each source status for state and fill-size changes, and watches the source
 * array for additions and removals, removing statuses directly and running a full checkAll on
 * additions. A changed state set only notifies observers; the list is rebuilt when someone then
 * calls checkAll, as the pagination manager does through its debounced filter pass.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Eventer;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the statuses of a source that belong to any of the chosen visual states, in source
 * order. FILLED takes every status with fills, so partly filled working or canceled orders count
 * as filled too. A status is checked again when its state or fills change; a full pass runs on
 * {@link #checkAll()}.
 */
public class OrderStatusStateFilter {

    /**
     * The only observable property: the chosen visual states.
     */
    public enum Property implements Key {
        visualStates,
    }

    private final Eventer<ChangeEvent> eventer = new Eventer<>();
    private final ArrayProxy<OrderStatus> filteredOrderStatuses = new ArrayProxy<>();
    /**
     * Starts with every group chosen, so a new filter passes every status that maps to one.
     */
    private Set<VisualOrderStatusState> visualStates = EnumSet.allOf(VisualOrderStatusState.class);
    private BouleArray<OrderStatus> source;

    /**
     * Runs on a state or fill-size change of any watched status.
     */
    private final Observer<ChangeEvent> statusObserver = event -> recheck((OrderStatus) event.getSource());

    private final BouleArrayObserver<OrderStatus> sourceObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<OrderStatus>() {
        @Override
        public void removedItems(final List<OrderStatus> items, final int startIndex, final int endIndex) {
            // Works on a copy of the removed items, and drops each status directly since removals
            // cannot change the order of the rest.
            for (OrderStatus status : new ArrayList<>(items)) {
                unwatch(status);
                filteredOrderStatuses.remove(status);
            }
        }

        @Override
        public void addedItems(final List<OrderStatus> items, final int startIndex, final int endIndex) {
            for (OrderStatus status : items) {
                watch(status);
            }
            // New statuses can land anywhere in the source, so a full pass keeps source order.
            checkAll();
        }
    });

    public OrderStatusStateFilter() {
    }

    public BouleArray<OrderStatus> getFilteredOrderStatuses() {
        return filteredOrderStatuses;
    }

    public BouleArray<OrderStatus> getSource() {
        return source;
    }

    public void setSource(final BouleArray<OrderStatus> source) {
        // Stops watching the old statuses before switching, so they no longer trigger rechecks.
        if (null != this.source) {
            for (OrderStatus status : this.source) {
                unwatch(status);
            }
        }
        this.source = source;
        sourceObserver.setSource(source);
        if (null != source) {
            for (OrderStatus status : source) {
                watch(status);
            }
        }
        // Rebuilds at once; a null source leaves the filtered list empty.
        checkAll();
    }

    public Set<VisualOrderStatusState> getVisualStates() {
        // A read-only view; changes go through setVisualStates so observers hear of them.
        return Collections.unmodifiableSet(visualStates);
    }

    /**
     * An empty set accepts nothing. Observers are told of the change; the filtered statuses
     * follow on the next {@link #checkAll()}.
     */
    public void setVisualStates(final Set<VisualOrderStatusState> visualStates) {
        // Null and empty both become an empty set, and any other set is copied, so later changes
        // to the caller's set have no effect here.
        final Set<VisualOrderStatusState> newStates = null == visualStates || visualStates.isEmpty()
                ? EnumSet.noneOf(VisualOrderStatusState.class)
                : EnumSet.copyOf(visualStates);
        // An unchanged set sends no event.
        if (newStates.equals(this.visualStates)) {
            return;
        }
        final ChangeEvent event = new ChangeEvent(this, Property.visualStates, this.visualStates, newStates);
        // Observers get the old and new sets, with willTrigger before the field changes and
        // trigger after.
        eventer.willTrigger(event);
        this.visualStates = newStates;
        eventer.trigger(event);
    }

    /**
     * Observes changes of the chosen states.
     */
    public Observer<ChangeEvent> addObserver(final Observer<ChangeEvent> observer) {
        return eventer.addObserver(Property.visualStates, observer);
    }

    public void removeObserver(final Observer<ChangeEvent> observer) {
        eventer.removeObserver(Property.visualStates, observer);
    }

    public boolean acceptable(final OrderStatus orderStatus) {
        if (null == orderStatus) {
            return false;
        }
        // With FILLED chosen, any status with fills passes whatever its state, for example a
        // canceled order that was partly filled.
        if (visualStates.contains(VisualOrderStatusState.FILLED) && orderStatus.hasFills()) {
            return true;
        }
        final OrderStatusState state = orderStatus.getState();
        // A status with no state passes only through the fills rule above.
        if (null == state) {
            return false;
        }
        final VisualOrderStatusState visual = VisualOrderStatusState.of(state);
        // Filled orders are matched by their fills above.
        return VisualOrderStatusState.FILLED != visual && visualStates.contains(visual);
    }

    /**
     * Rebuilds the filtered statuses from the whole source.
     */
    public void checkAll() {
        final List<OrderStatus> accepted = new ArrayList<>();
        if (null != source) {
            for (OrderStatus status : source) {
                if (acceptable(status)) {
                    accepted.add(status);
                }
            }
        }
        // The filtered list is replaced only when the accepted statuses or their order differ.
        if (!accepted.equals(filteredOrderStatuses)) {
            filteredOrderStatuses.setAll(accepted);
        }
    }

    private void recheck(final OrderStatus status) {
        final boolean accepted = acceptable(status);
        // Only a change of acceptance triggers a full pass, which puts the status back in its
        // source position.
        if (accepted != filteredOrderStatuses.contains(status)) {
            checkAll();
        }
    }

    /**
     * Watches the two properties acceptable reads: state, and fill size, which affects hasFills.
     */
    private void watch(final OrderStatus status) {
        status.addObserver(OrderStatus.Property.state, statusObserver);
        status.addObserver(OrderStatus.Property.fillSize, statusObserver);
    }

    private void unwatch(final OrderStatus status) {
        status.removeObserver(OrderStatus.Property.state, statusObserver);
        status.removeObserver(OrderStatus.Property.fillSize, statusObserver);
    }
}
