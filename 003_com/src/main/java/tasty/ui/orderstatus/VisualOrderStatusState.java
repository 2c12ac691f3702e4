/*
 * Groups order states into the four groups the order views filter by. of maps a single state to
 * its group, and getFrom collects the groups for a collection of states.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.model.OrderStatusState;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The groups of order states the order views filter by.
 */
public enum VisualOrderStatusState {
    /**
     * Each state appears in only one group, so of always finds at most one match.
     */
    WORKING(EnumSet.of(OrderStatusState.SUBMITTED, OrderStatusState.PENDING, OrderStatusState.WORKING)),
    FILLED(EnumSet.of(OrderStatusState.FILLED)),
    CANCELED(EnumSet.of(OrderStatusState.CANCELED, OrderStatusState.REMOVED, OrderStatusState.PARTIALLY_REMOVED)),
    OTHER(EnumSet.of(OrderStatusState.REJECTED, OrderStatusState.EXPIRED, OrderStatusState.OTHER)),
    ;

    private final Set<OrderStatusState> orderStatusStates;

    VisualOrderStatusState(final Set<OrderStatusState> orderStatusStates) {
        // An unmodifiable view, so callers cannot change the grouping through
        // getOrderStatusStates.
        this.orderStatusStates = Collections.unmodifiableSet(orderStatusStates);
    }

    public Set<OrderStatusState> getOrderStatusStates() {
        return orderStatusStates;
    }

    /**
     * The groups any of the states belongs to.
     */
    public static Set<VisualOrderStatusState> getFrom(final Collection<OrderStatusState> states) {
        // For example, PENDING and REJECTED give WORKING and OTHER; null or empty input gives an
        // empty set.
        final Set<VisualOrderStatusState> result = EnumSet.noneOf(VisualOrderStatusState.class);
        if (null == states) {
            return result;
        }
        for (VisualOrderStatusState visual : values()) {
            for (OrderStatusState state : states) {
                if (visual.orderStatusStates.contains(state)) {
                    result.add(visual);
                    // One matching state is enough to include the group, so the remaining states
                    // are not checked.
                    break;
                }
            }
        }
        return result;
    }

    public static VisualOrderStatusState of(final OrderStatusState state) {
        for (VisualOrderStatusState visual : values()) {
            if (visual.orderStatusStates.contains(state)) {
                return visual;
            }
        }
        // A state in no group, null included, falls back to OTHER.
        return OTHER;
    }
}
