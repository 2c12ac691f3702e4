/*
 * Carries the two values of one property change alongside the source and key held by Event.
 */
package com.cylania.boule;

/**
 * Tells that the property named by the key changed on the source from the old value to the new
 * value. Before-observers receive it ahead of the change, after-observers once it is done.
 */
public class ChangeEvent extends Event {

    /**
     * For serialization.
     */
    private static final long serialVersionUID = -4218813216526870913L;

    /**
     * The values are transient, so they are left out of serialization. A deserialized event reads
     * both as null.
     */
    private final transient Object oldValue;
    private final transient Object newValue;

    public ChangeEvent(Object source, Key key, Object oldValue, Object newValue) {
        super(source, key);
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public Object getNewValue() {
        return newValue;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[key=" + (getKey() == null ? null : getKey().name())
                + ", oldValue=" + oldValue + ", newValue=" + newValue + "]";
    }
}
