/*
 * Holds the position table's view settings as one shared observable object: five asset-kind
 * filters, the working-order and closed-position switches and the group mode, on top of the sort
 * state it inherits. Each setter compares, builds a change event keyed by Property, assigns, then
 * fires, so observers hear only of real changes. setGroupMode also keeps the derived isGroup key
 * in step, and callers reach the sort state through getTableSortableState, which returns this same
 * object.
 */
package tasty.ui.position;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.position.model.BasePositionRowEntry;

/**
 * What the position table shows: which kinds of positions, whether working orders and closed
 * positions are included, how rows are grouped, and the sort.
 */
@Singleton
public class PositionTableState extends BouleTableSortState<BasePositionRowEntry> {

    /**
     * Keys named in the change events; isGroup has no field of its own and is derived from
     * groupMode.
     */
    public enum Property implements Key {
        includesStocks,
        includesOptions,
        includesFutures,
        includesCrypto,
        includesBonds,
        includesWorking,
        includesClosedPositions,
        groupMode,
        isGroup,
    }

    /**
     * Defaults: every asset kind and working orders shown, closed positions hidden, rows grouped
     * by underlying.
     */
    private boolean includesStocks = true;
    private boolean includesOptions = true;
    private boolean includesFutures = true;
    private boolean includesCrypto = true;
    private boolean includesBonds = true;
    private boolean includesWorking = true;
    private boolean includesClosedPositions = false;
    private PositionGroupMode groupMode = PositionGroupMode.UNDERLYING;

    @Inject
    public PositionTableState() {
    }

    /**
     * Returns this object typed as its sort-state base, so filters and sort live in one instance.
     */
    public BouleTableSortState<BasePositionRowEntry> getTableSortableState() {
        return this;
    }

    public boolean includesStocks() {
        return includesStocks;
    }

    public void setIncludesStocks(final boolean includesStocks) {
        // An unchanged value returns early, so listeners never get an event that changes nothing.
        if (this.includesStocks == includesStocks) {
            return;
        }
        // The event is built while the old value is still in the field and fired only after the
        // assignment, so it carries old and new values around the change; every setter here keeps
        // this order.
        final ChangeEvent event = willTrigger(Property.includesStocks, this.includesStocks, includesStocks);
        this.includesStocks = includesStocks;
        trigger(event);
    }

    public boolean includesOptions() {
        return includesOptions;
    }

    public void setIncludesOptions(final boolean includesOptions) {
        if (this.includesOptions == includesOptions) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.includesOptions, this.includesOptions, includesOptions);
        this.includesOptions = includesOptions;
        trigger(event);
    }

    public boolean includesFutures() {
        return includesFutures;
    }

    public void setIncludesFutures(final boolean includesFutures) {
        if (this.includesFutures == includesFutures) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.includesFutures, this.includesFutures, includesFutures);
        this.includesFutures = includesFutures;
        trigger(event);
    }

    public boolean includesCrypto() {
        return includesCrypto;
    }

    public void setIncludesCrypto(final boolean includesCrypto) {
        if (this.includesCrypto == includesCrypto) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.includesCrypto, this.includesCrypto, includesCrypto);
        this.includesCrypto = includesCrypto;
        trigger(event);
    }

    public boolean includesBonds() {
        return includesBonds;
    }

    public void setIncludesBonds(final boolean includesBonds) {
        if (this.includesBonds == includesBonds) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.includesBonds, this.includesBonds, includesBonds);
        this.includesBonds = includesBonds;
        trigger(event);
    }

    public boolean includesWorking() {
        return includesWorking;
    }

    public void setIncludesWorking(final boolean includesWorking) {
        if (this.includesWorking == includesWorking) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.includesWorking, this.includesWorking, includesWorking);
        this.includesWorking = includesWorking;
        trigger(event);
    }

    public boolean includesClosedPositions() {
        return includesClosedPositions;
    }

    public void setIncludesClosedPositions(final boolean includesClosedPositions) {
        if (this.includesClosedPositions == includesClosedPositions) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.includesClosedPositions, this.includesClosedPositions, includesClosedPositions);
        this.includesClosedPositions = includesClosedPositions;
        trigger(event);
    }

    public PositionGroupMode getGroupMode() {
        return groupMode;
    }

    /**
     * A null mode counts as no grouping. Changing the mode also announces isGroup when grouping
     * is switched on or off.
     */
    public void setGroupMode(final PositionGroupMode groupMode) {
        // Example: null maps to NONE, so setGroupMode(null) while already in NONE does nothing.
        final PositionGroupMode newMode = null == groupMode ? PositionGroupMode.NONE : groupMode;
        if (this.groupMode == newMode) {
            return;
        }
        final boolean wasGroup = isGroup();
        final ChangeEvent event = willTrigger(Property.groupMode, this.groupMode, newMode);
        // isGroup is announced only when grouping flips: UNDERLYING to NONE makes wasGroup true
        // and the new test false, so an isGroup event from true to false is built; NONE to
        // UNDERLYING gives false to true; a change between two modes other than NONE builds none.
        final ChangeEvent groupEvent = wasGroup != (PositionGroupMode.NONE != newMode)
                ? willTrigger(Property.isGroup, wasGroup, !wasGroup)
                : null;
        // Both events are built before the field changes; groupMode fires first, then isGroup.
        this.groupMode = newMode;
        trigger(event);
        if (null != groupEvent) {
            trigger(groupEvent);
        }
    }

    public boolean isGroup() {
        return PositionGroupMode.NONE != groupMode;
    }
}
