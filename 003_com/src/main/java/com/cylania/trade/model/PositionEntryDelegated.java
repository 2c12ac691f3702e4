/*
 * Represents an account's position entry inside a position group. It keeps the original entry as
 * its delegate and starts with the delegate's values. Building it with a group also adds it to
 * that group's entries.
 */
package com.cylania.trade.model;

/**
 * A copy of an account's position entry that belongs to a position group, with its own quantity
 * (the group's share of the position). Prices and type are taken from the delegate when made.
 */
public class PositionEntryDelegated extends PositionEntry {

    private final PositionEntry delegate;
    private final PositionGroup positionGroup;

    public PositionEntryDelegated(PositionEntry delegate, PositionGroup positionGroup) {
        super(delegate.getAccount(), delegate.getSecurity());
        this.delegate = delegate;
        this.positionGroup = positionGroup;
        // These values are copied once here; later changes to the delegate do not reach this
        // entry, and the reverse also holds.
        setPositionType(delegate.getPositionType());
        setAveragePrice(delegate.getAveragePrice());
        setClosePrice(delegate.getClosePrice());
        setLastPrice(delegate.getLastPrice());
        // The quantity starts as the delegate's full quantity.
        setQuantity(delegate.getQuantity());
        if (null != positionGroup) {
            // Registers itself during construction, so callers must not add it to the group again,
            // or it appears twice.
            positionGroup.getEntries().add(this);
        }
    }

    public PositionEntry getDelegate() {
        return delegate;
    }

    public PositionGroup getPositionGroup() {
        return positionGroup;
    }
}
