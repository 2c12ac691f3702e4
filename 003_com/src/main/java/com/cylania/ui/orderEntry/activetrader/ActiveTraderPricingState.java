/*
 * Holds one boolean, locked, as a keyed property of this object; callers read it with isLocked and
 * change it with either setter, and the no-argument setter only ever sets it to true.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;

/**
 * Whether the active trader's limit price is locked: while locked it stays where the user put it
 * instead of following the market.
 */
public class ActiveTraderPricingState extends BouleObject {

    public enum Property implements Key {
        locked
    }

    /**
     * Starts as false, so a new state is unlocked until a setter is called.
     */
    private final BouleBooleanProperty locked = new BouleBooleanProperty(this, Property.locked, false);

    public boolean isLocked() {
        return locked.getValue();
    }

    public void setLocked(boolean locked) {
        this.locked.setValue(locked);
    }

    /** Locks the limit price. */
    public void setLocked() {
        setLocked(true);
    }
}
