/*
 * Attaches listeners to JavaFX observables in three styles. Some remove themselves after their
 * first event. Some are also called at once with the current value. The weak ones register only a
 * WeakChangeListener and hand the strong listener back. The caller must hold that returned
 * listener for as long as events are wanted; once it is collected, the registration stops firing.
 */
package com.cylania.javafx.util;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;

public final class ObservableUtil {
    private ObservableUtil() {
    }

    public static void once(final Observable observable, final InvalidationListener listener) {
        InvalidationListener onlyOnce = new InvalidationListener() {
            @Override
            public void invalidated(Observable nested) {
                // The listener removes itself before calling on, so a listener that changes the
                // observable again is not called a second time.
                observable.removeListener(this);
                listener.invalidated(observable);
            }
        };

        observable.addListener(onlyOnce);
    }

    /**
     * Nothing is registered here: the caller adds the returned listener, and it removes itself
     * from whichever observable fires first. Raw types let it wrap a listener of any value type.
     */
    public static ChangeListener once(final ChangeListener listener) {
        return new ChangeListener() {
            @Override
            public void changed(ObservableValue observable, Object oldValue, Object newValue) {
                observable.removeListener(this);
                listener.changed(observable, oldValue, newValue);
            }
        };
    }

    public static <T> ChangeListener<T> addChangeListenerAndFire(ObservableValue<T> property, ChangeListener<T> listener) {
        property.addListener(listener);
        // The first call passes null as the old value, so the listener must accept that.
        listener.changed(property, null, property.getValue());
        return listener;
    }

    public static <T> ChangeListener<T> addWeakSimpleListenerAndFire(Property<T> property, BiConsumer<T, T> listener) {
        // The weak wrapper points at this lambda, not at the BiConsumer, so the returned lambda is
        // what the caller must keep.
        ChangeListener<T> changeListener = (obs, oldValue, newValue) -> listener.accept(oldValue, newValue);
        property.addListener(new WeakChangeListener<T>(changeListener));
        // The initial call goes to the consumer directly, with null as the old value.
        listener.accept(null, property.getValue());

        return changeListener;
    }

    /**
     * Only a weak wrapper is registered, so the caller must keep the returned listener; it is
     * also called once at once with the current value.
     */
    public static <T> ChangeListener<T> addWeakChangeListenerAndFire(ObservableValue<T> observable, ChangeListener<T> listener) {
        observable.addListener(new WeakChangeListener<T>(listener));
        listener.changed(observable, null, observable.getValue());

        return listener;
    }

    public static <T> ChangeListener<T> addWeakChangeNotifierAndFire(ReadOnlyProperty<T> property, Consumer<T> listener) {
        // Only the new value reaches the consumer. As above, the returned lambda must be held for
        // the weak registration to keep working.
        ChangeListener<T> changeListener = (obs, oldValue, newValue) -> listener.accept(newValue);
        property.addListener(new WeakChangeListener<T>(changeListener));
        listener.accept(property.getValue());

        return changeListener;
    }
}
