package com.cylania.dx.model;

/**
 * Bit flags attached to feed events.
 */
public final class EventFlags {
    /**
     * Bit 5 (value 32) is not given a name, so it is ignored by every query here.
     */
    private static final int TX_PENDING = 1;
    private static final int REMOVE_EVENT = 1 << 1;
    private static final int SNAPSHOT_BEGIN = 1 << 2;
    private static final int SNAPSHOT_END = 1 << 3;
    private static final int SNAPSHOT_SNIP = 1 << 4;
    private static final int SNAPSHOT_MODE = 1 << 6;

    public static final EventFlags ZERO = new EventFlags(0);

    private final int value;


    /**
     * A zero value always returns the shared instance, so flag-free events do not allocate.
     */
    public static EventFlags of(int value) {
        if (0 == value) {
            return ZERO;
        }

        return new EventFlags(value);
    }

    private EventFlags(int value) {
        this.value = value;
    }

    /** Whether the {@link #TX_PENDING} flag is set. */
    public boolean isTransactionPendingUpdate() {
        return (value & TX_PENDING) != 0;
    }

    /** Whether the {@link #REMOVE_EVENT} flag is set. */
    public boolean isRemoveEvent() {
        return (value & REMOVE_EVENT) != 0;
    }

    /** Whether the {@link #SNAPSHOT_BEGIN} flag is set. */
    public boolean isSnapshotBegin() {
        return (value & SNAPSHOT_BEGIN) != 0;
    }

    /** Whether the {@link #SNAPSHOT_END} flag is set. */
    public boolean isSnapshotEnd() {
        return (value & SNAPSHOT_END) != 0;
    }

    /** Whether the {@link #SNAPSHOT_SNIP} flag is set. */
    public boolean isSnapshotSnip() {
        return (value & SNAPSHOT_SNIP) != 0;
    }

    /** Whether the {@link #SNAPSHOT_MODE} flag is set. */
    public boolean isSnapshotMode() {
        return (value & SNAPSHOT_MODE) != 0;
    }
}
