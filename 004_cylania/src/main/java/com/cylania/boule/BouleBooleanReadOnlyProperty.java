/*
 * Adds primitive-boolean reads and listeners on top of the generic property, treating an unset
 * value as false.
 */
package com.cylania.boule;

import java.util.function.Consumer;

/**
 * A read-only boule property holding a boolean. {@link #get()} gives the boxed value,
 * {@link #getValue()} the primitive one, false when unset.
 */
public interface BouleBooleanReadOnlyProperty extends BouleReadOnlyProperty<Boolean> {

    default boolean getValue() {
        Boolean value = get();
        return null != value && value;
    }

    /**
     * Calls the consumer with the new value (false when unset) on every change; returns the
     * observer added.
     */
    default Observer<ChangeEvent> addBooleanListener(Consumer<Boolean> consumer) {
        // Boolean.TRUE.equals maps both null and false to false, so the consumer never receives
        // null.
        return addObserver(event -> consumer.accept(Boolean.TRUE.equals(event.getNewValue())));
    }
}
