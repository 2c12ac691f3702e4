/*
 * Keeps two observable flags for one chosen security: whether its underlying has valid position
 * entries, and whether it has working orders. setSecurity points two array observers at the
 * manager arrays for that underlying. A change to either array, or a new security, schedules a
 * deferred update that recomputes both flags from whether the arrays are empty. Callers read the
 * flags directly or watch the read-only properties.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;

import javax.inject.Inject;

/**
 * Tells whether the selected accounts hold positions in, or have working orders on, the
 * underlying of one security; both flags follow the positions and orders as they change.
 */
public class PositionIndicatorsHelper extends BouleObject {

    /**
     * Keys under which the two flags are published as properties of this object.
     */
    public enum Property implements Key {
        hasPositions,
        hasWorkingOrders,
    }

    private final UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager;
    private final UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager;
    private final BouleBooleanProperty hasPositions = new BouleBooleanProperty(this, Property.hasPositions, false);
    private final BouleBooleanProperty hasWorkingOrders = new BouleBooleanProperty(this, Property.hasWorkingOrders, false);
    /**
     * The single deferred call shared by both observers and by setSecurity, so several changes
     * before the run loop turns lead to one recomputation.
     */
    private final ScheduleOnce update;
    private final SimpleArrayObserver<PositionEntry> positionsObserver;
    private final SimpleArrayObserver<OrderStatus> workingOrdersObserver;
    private Security security;

    @Inject
    public PositionIndicatorsHelper(final RunLoop runLoop,
                                    final UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager,
                                    final UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager) {
        this.underlyingPositionEntriesMapManager = underlyingPositionEntriesMapManager;
        this.underlyingWorkingOrderStatusesManager = underlyingWorkingOrderStatusesManager;
        // Both observers are built on the same ScheduleOnce, so an array change only schedules
        // update and never recomputes on the spot.
        this.update = new ScheduleOnce(runLoop, this::update);
        this.positionsObserver = new SimpleArrayObserver<>(update);
        this.workingOrdersObserver = new SimpleArrayObserver<>(update);
    }

    public Security getSecurity() {
        return security;
    }

    /**
     * Watches the positions and working orders of the security's underlying; null watches
     * nothing and clears both flags.
     */
    public void setSecurity(final Security security) {
        this.security = security;
        if (null == security) {
            positionsObserver.setSource(null);
            workingOrdersObserver.setSource(null);
        } else {
            // A security without an underlying is its own underlying. For example, a stock watches
            // its own positions, while an option watches those of its underlying stock.
            final Security underlying = null == security.getUnderlyingSecurity() ? security : security.getUnderlyingSecurity();
            positionsObserver.setSource(underlyingPositionEntriesMapManager.getValidEntries(underlying));
            workingOrdersObserver.setSource(underlyingWorkingOrderStatusesManager.get(underlying));
        }
        // Scheduled on both branches, so after setSecurity(null) the pending update sees two null
        // sources and sets both flags to false.
        update.schedule();
    }

    private void update() {
        final BouleArray<PositionEntry> positions = positionsObserver.getSource();
        final BouleArray<OrderStatus> workingOrders = workingOrdersObserver.getSource();
        // A null source, as after setSecurity(null), counts the same as an empty array.
        hasPositions.setValue(null != positions && !positions.isEmpty());
        hasWorkingOrders.setValue(null != workingOrders && !workingOrders.isEmpty());
    }

    public boolean hasPositions() {
        return hasPositions.getValue();
    }

    /**
     * Exposes only a read-only view, so the flags change only through update.
     */
    public BouleBooleanReadOnlyProperty hasPositionsProperty() {
        return hasPositions.getReadOnlyProperty();
    }

    public boolean hasWorkingOrders() {
        return hasWorkingOrders.getValue();
    }

    public BouleBooleanReadOnlyProperty hasWorkingOrdersProperty() {
        return hasWorkingOrders.getReadOnlyProperty();
    }
}
