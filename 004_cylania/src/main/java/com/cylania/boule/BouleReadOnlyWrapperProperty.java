/*
 * Adds nothing to BouleProperty but its constructors. The read-only role rests on the owner
 * handing out only getReadOnlyProperty().
 */
package com.cylania.boule;

/**
 * A property that its owner sets, while it hands out only {@link #getReadOnlyProperty()}.
 *
 * @param <T> The type of the value.
 */
public class BouleReadOnlyWrapperProperty<T> extends BouleProperty<T> {

    public BouleReadOnlyWrapperProperty(Object bean, Key key) {
        super(bean, key);
    }

    public BouleReadOnlyWrapperProperty(Object bean, Key key, T initialValue) {
        super(bean, key, initialValue);
    }
}
