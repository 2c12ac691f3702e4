/*
 * Exposes one keyed value of a switchable target boule as a JavaFX read-only property. Values are
 * never cached: each read applies the getter to the current target, or returns null when there is
 * none. Changing the target moves the after-observer from the old boule to the new one, then fires
 * a change built from the getter's result on each. Later boule changes arrive through the same
 * after-observer. Both paths end in handleAfterChange, which notifies listeners kept in its own
 * lazily created deques.
 */
package com.cylania.javafx.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.function.Function;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableObjectValue;

/**
 * <p>A class that adapts a read only boule property to a javaFx readonly property.</p>
 */
public class ReadOnlyPropertyAdapter<S extends Bouleable, T> implements TearDownable, ReadOnlyProperty<T>, ObservableObjectValue<T> {

    private final Object bean;
    private final String propertyName;

    protected final Key propertyKey;
    private final Function<S, T> getter;

    // A readonly adapter will use the 'after' observer
    private final Observer<ChangeEvent> afterObserver = event -> handleAfterChange(event);
    /**
     * Only this wrapper is registered with boules; the field above keeps the lambda itself
     * reachable for as long as this adapter is.
     */
    private final Observer<ChangeEvent> weakAfterObserver = new WeakObserver<>(afterObserver);

    private final ObjectProperty<S> targetBoule = new SimpleObjectProperty<>(this, "targetBoule");

    /**
     * Both deques stay null until a listener is added, and removing the last listener outside a
     * notification pass sets them back to null.
     */
    private Deque<ChangeListener<? super T>> changeListeners;
    private Deque<InvalidationListener> invalidationListeners;

    /**
     * These are non-null only during a notification pass; they block re-entry and let the listener
     * being notified remove itself.
     */
    private Iterator<InvalidationListener> invalidationListenerIterator = null;
    private InvalidationListener currentInvalidationListener = null;
    private Iterator<ChangeListener<? super T>> changeListenerIterator = null;
    private ChangeListener<? super T> currentChangeListener = null;

    /**
     * Holds the new value handed to change listeners by the last pass, compared by identity to
     * decide the next old value.
     */
    private T previousValue;

    public ReadOnlyPropertyAdapter(Object bean, Key propertyKey, Function<S, T> getter) {
        this(bean, propertyKey.name(), propertyKey, getter);
    }

    public ReadOnlyPropertyAdapter(Object bean, String propertyName, Key propertyKey, Function<S, T> getter) {
        this.bean = bean;
        this.propertyName = propertyName;
        this.getter = getter;
        this.propertyKey = propertyKey;

        // Setup the target Boule change listener
        targetBoule.addListener((observable, oldBoule, newBoule) -> {
            // This listener runs only when the target really changes; the old boule loses the
            // after-observer before the new one gains it.
            tearDown(oldBoule);
            setUp(newBoule);

            // Both values are read at switch time, and a null boule on either side gives a null
            // value in the event.
            T oldValue = (null != oldBoule ? getter.apply(oldBoule) : null);
            T newValue = (null != newBoule ? getter.apply(newBoule) : null);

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
     * Notifies the invalidation listeners first, then the change listeners.
     *
     * @param changeEvent the change to report
     */
    protected void handleAfterChange(ChangeEvent changeEvent) {

        Deque<InvalidationListener> invalidationListeners = this.invalidationListeners;
        if (null != invalidationListeners) {
            // Invalidation listeners are first in priority
            if (null != invalidationListenerIterator) {
                // A listener that triggers another notification while this loop runs gets this
                // exception rather than a nested pass.
                throw new IllegalStateException("invalidationListenerIterator already active");
            }

            invalidationListenerIterator = invalidationListeners.iterator();

            Iterator<InvalidationListener> localIter = invalidationListenerIterator;
            if (null == localIter) {
                return;
            }

            try {
                while (localIter.hasNext()) {
                    currentInvalidationListener = localIter.next();
                    // Invalidation listeners receive this adapter, not the event.
                    currentInvalidationListener.invalidated(this);
                }
            } finally {
                invalidationListenerIterator = null;
            }
        }

        // Now do change listeners.
        Deque<ChangeListener<? super T>> changeListeners = this.changeListeners;
        // With no change listeners, previousValue is not updated, so the first pass after a
        // listener is added may report a null old value.
        if (null != changeListeners) {
            T oldValue = (T) changeEvent.getOldValue();
            // The old value is passed on only if it is the same instance as the last event's new
            // value. Otherwise listeners get null.
            T nextOldValue = previousValue == oldValue ? oldValue : null;

            // For example, if the last pass reported new value v and this event's old value is
            // that same v instance, listeners get (v, w); if it is an equal but different
            // instance, they get (null, w).
            T newValue = (T) changeEvent.getNewValue();

            if (null != changeListenerIterator) {
                throw new IllegalStateException("changeListenerIterator Iterator already active");
            }

            changeListenerIterator = changeListeners.iterator();

            try {
                while (changeListenerIterator.hasNext()) {
                    this.currentChangeListener = changeListenerIterator.next();
                    // A listener may remove itself here through removeListener, which removes it
                    // through this iterator.
                    currentChangeListener.changed(this, nextOldValue, newValue);
                }
            } finally {
                changeListenerIterator = null;
                // The new value is recorded even if a listener throws.
                previousValue = newValue;
            }
        }
    }

    @Override
    public void tearDown() {
        tearDown(getTargetBoule());
        // With previousValue cleared, the next pass always hands change listeners a null old
        // value.
        this.previousValue = null;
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

    @Override
    public T getValue() {
        // Each call applies the getter afresh, and get() delegates here.
        if (null == getTargetBoule()) {
            return null;
        }

        return getter.apply(getTargetBoule());
    }

    @Override
    public void addListener(ChangeListener<? super T> listener) {
        if (null == changeListeners) {
            changeListeners = new ArrayDeque<>();
        }

        // A listener added twice is notified twice; each removal takes out one occurrence.
        changeListeners.add(listener);
    }

    @Override
    public void addListener(InvalidationListener listener) {
        if (null == invalidationListeners) {
            invalidationListeners = new ArrayDeque<>();
        }

        invalidationListeners.add(listener);
    }

    @Override
    public void removeListener(ChangeListener<? super T> listener) {
        if (null == changeListeners) {
            return;
        }

        if (null != changeListenerIterator) {
            // During a pass, only the listener being notified may be removed; removing any other
            // listener throws.
            if (currentChangeListener != listener) {
                throw new IllegalStateException("Cannot remove a different change listener while iterating");
            }

            // The deque is not reset to null here, even if this removal empties it.
            changeListenerIterator.remove();
        } else {
            changeListeners.remove(listener);

            if (changeListeners.isEmpty()) {
                changeListeners = null;
            }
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
        } else {
            invalidationListeners.remove(listener);

            if (invalidationListeners.isEmpty()) {
                invalidationListeners = null;
            }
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
