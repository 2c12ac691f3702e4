package com.cylania.trade.model;

/**
 * Represents the effect of a trade on a position.
 */
public enum PositionEffect {
    /**
     * UNKNOWN is separate from NO_EFFECT, for an effect that was not given.
     */
    OPEN, CLOSE, NO_EFFECT, UNKNOWN;

    public boolean isOpen() {
        return OPEN == this;
    }

    public boolean isClose() {
        return CLOSE == this;
    }

    public boolean isUnknown() {
        return UNKNOWN == this;
    }
}
