/*
 * Immutable value of two independent booleans. The shared ALLOWED instance can be handed out
 * freely because both fields are final and nothing sets them.
 */
package com.cylania.permission;

/**
 * Whether one kind of trading is allowed, and whether the region only lets it be viewed.
 */
public class TradePermission {

    /**
     * The permission of a flag the configuration does not name: allowed, not restricted.
     */
    public static final TradePermission ALLOWED = new TradePermission(true, false);

    private final boolean enabled;
    private final boolean viewRegionRestricted;

    /**
     * Nothing ties the two values together, so every combination is accepted, including restricted
     * but enabled.
     */
    public TradePermission(boolean enabled, boolean viewRegionRestricted) {
        this.enabled = enabled;
        this.viewRegionRestricted = viewRegionRestricted;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * True when the customer's region may see this kind of instrument but not trade it.
     */
    public boolean isViewRegionRestricted() {
        return viewRegionRestricted;
    }
}
