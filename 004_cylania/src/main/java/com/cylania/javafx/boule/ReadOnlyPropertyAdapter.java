/*
 * Presents one key of a chosen boule as a read-only JavaFX property. The value is never cached:
 * getValue applies the getter to the current target boule. A weak after-observer on the key calls
 * handleAfterChange, which notifies invalidation listeners and then change listeners with the
 * event's old and new values. Switching the target boule detaches from the old one, attaches to
 * the new one and sends a change from the old boule's value to the new one's. Listener lists are
 * created on first add and dropped when emptied.
 */
package com.cylania.javafx.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Function;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableObjectValue;

public class ReadOnlyPropertyAdapter<S extends Bouleable, T> implements TearDownable, ReadOnlyProperty<T>, ObservableObjectValue<T> {
    private final Object bean;
    private final String propertyName;
    protected final Key propertyKey;
    private final Function<S, T> getter;

    /**
     * afterObserver is held here so that the observer inside weakAfterObserver stays reachable
     * while the adapter is.
     */
    private final com.cylania.boule.Observer<ChangeEvent> afterObserver = event -> this.handleAfterChange(event);
    private final com.cylania.boule.Observer<ChangeEvent> weakAfterObserver = new WeakObserver<>(afterObserver);

    private final ObjectProperty<S> targetBoule = new SimpleObjectProperty<>(this, "targetBoule");

    private List<ChangeListener<? super T>> changeListeners;
    private List<InvalidationListener> invalidationListeners;

    // The iteration in progress and its current listener are kept so that a
    // listener can remove itself while it is being notified.
    private Iterator<InvalidationListener> invalidationListenerIterator = null;
    private InvalidationListener currentInvalidationListener = null;
    private Iterator<ChangeListener<? super T>> changeListenerIterator = null;
    private ChangeListener currentChangeListener = null;

    // Old value of the previous change notification.
    private T previousValue;

    /**
     * Uses the key's name as the property name.
     */
    public ReadOnlyPropertyAdapter(Object bean, Key propertyKey, Function<S, T> getter) {
        this(bean, propertyKey.name(), propertyKey, getter);
    }

    public ReadOnlyPropertyAdapter(Object bean, String propertyName, Key propertyKey, Function<S, T> getter) {
        this.bean = bean;
        this.propertyName = propertyName;
        this.getter = getter;
        this.propertyKey = propertyKey;

        // JavaFX calls this only when the new boule differs from the old one, so setting the same
        // boule again sends nothing. Observers move before the event is built, and a null boule on
        // either side gives a null value.
        targetBoule.addListener((observable, oldBoule, newBoule) -> {
            tearDown(oldBoule);
            setUp(newBoule);

            T oldValue = null != oldBoule ? getter.apply(oldBoule) : null;
            T newValue = null != newBoule ? getter.apply(newBoule) : null;

            ChangeEvent event = new ChangeEvent(this, propertyKey, oldValue, newValue);
            handleAfterChange(event);
        });
    }

    public Key getPropertyKey() {
        return propertyKey;
    }

    public S getTargetBoule() {
        return targetBoule.get();
    }

    public void setTargetBoule(S value) {
        targetBoule.setValue(value);
    }

    public ObjectProperty<S> targetBouleProperty() {
        return targetBoule;
    }

    /**
     * There is no equality check, so listeners are called even when the old and new values are
     * equal. Only the listener being notified may remove itself meanwhile; adding a listener from
     * inside a notification makes the next iterator step throw ConcurrentModificationException.
     */
    protected void handleAfterChange(ChangeEvent changeEvent) {
        if (null != invalidationListeners) {
            invalidationListenerIterator = invalidationListeners.iterator();

            try {
                while (invalidationListenerIterator.hasNext()) {
                    currentInvalidationListener = invalidationListenerIterator.next();

                    currentInvalidationListener.invalidated(this);
                }
            } finally {
                invalidationListenerIterator = null;
            }
        }

        // The values are cast to T without checking, so a value of another type surfaces only
        // inside a listener.
        if (null != changeListeners) {
            @SuppressWarnings("unchecked")
            T oldValue = (T)changeEvent.getOldValue();
            // Listeners always receive the event's old value.
            T nextOldValue = oldValue;
            T newValue = (T)changeEvent.getNewValue();

            changeListenerIterator = changeListeners.iterator();

            try {
                while (changeListenerIterator.hasNext()) {
                    currentChangeListener = changeListenerIterator.next();

                    currentChangeListener.changed(this, nextOldValue, newValue);
                }
            } finally {
                changeListenerIterator = null;
                previousValue = oldValue;
            }
        }
    }

    /**
     * Detaches from the current boule but leaves it set as the target, so getValue still reads it.
     */
    @Override
    public void tearDown() {
        tearDown(getTargetBoule());

        previousValue = null;
    }

    public void tearDown(S oldValue) {
        if (null == oldValue) {
            return;
        }

        oldValue.removeObserver(propertyKey, weakAfterObserver);
    }

    protected void setUp(S newValue) {
        if (null == newValue) {
            return;
        }

        newValue.addObserver(propertyKey, weakAfterObserver);
    }

    @Override
    public T get() {
        return getValue();
    }

    /**
     * Returns null when no boule is targeted; otherwise the getter runs on every call.
     */
    @Override
    public T getValue() {
        if (null == getTargetBoule()) {
            return null;
        }

        return getter.apply(getTargetBoule());
    }

    /**
     * The list is created lazily on first add; duplicates are allowed and each copy is notified.
     */
    @Override
    public void addListener(ChangeListener<? super T> listener) {
        if (null == changeListeners) {
            changeListeners = new LinkedList<>();
        }

        changeListeners.add(listener);
    }

    @Override
    public void addListener(InvalidationListener listener) {
        if (null == invalidationListeners) {
            invalidationListeners = new LinkedList<>();
        }

        invalidationListeners.add(listener);
    }

    @Override
    public void removeListener(ChangeListener<? super T> listener) {
        if (null == changeListeners) {
            return;
        }

        // During iteration, removal goes through the iterator, which avoids
        // ConcurrentModificationException, and only the listener currently being notified may be
        // removed; any other throws IllegalStateException. The list is not nulled on this path
        // even if it becomes empty.
        if (null != changeListenerIterator) {
            if (currentChangeListener != listener) {
                throw new IllegalStateException("Cannot remove a different change listener while iterating");
            }

            changeListenerIterator.remove();

            return;
        }

        // Removes only the first matching entry; an emptied list is dropped so handleAfterChange
        // skips it.
        changeListeners.remove(listener);

        if (changeListeners.isEmpty()) {
            changeListeners = null;
        }
    }

    @Override
    public void removeListener(InvalidationListener listener) {
        if (null == invalidationListeners) {
            return;
        }

        if (null != invalidationListenerIterator) {
            if (currentInvalidationListener != listener) {
                throw new IllegalStateException("Cannot remove a different invalidation listener while iterating");
            }

            invalidationListenerIterator.remove();

            return;
        }

        invalidationListeners.remove(listener);

        if (invalidationListeners.isEmpty()) {
            invalidationListeners = null;
        }
    }

    @Override
    public Object getBean() {
        return bean;
    }

    @Override
    public String getName() {
        return propertyName;
    }
}
