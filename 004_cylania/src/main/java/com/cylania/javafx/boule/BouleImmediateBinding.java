/*
 * Keeps a JavaFX property in step with selected keys of a boule held in another observable value.
 * A change to any of those keys schedules a recomputation on a run loop. The recomputation passes
 * the source's current boule through the transformer and stores the result in an internal
 * property. When the source switches boules, the observers move from the old boule to the new one.
 * Every Property method forwards to that internal property, so bindings and listeners act on the
 * computed value.
 */
package com.cylania.javafx.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;

import java.util.function.Function;

import javafx.beans.InvalidationListener;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class BouleImmediateBinding<T extends Bouleable, S> implements Property<S> {
    private final ObservableValue<T> bouleSource;
    /**
     * Not final because setBouleKeys replaces it; a null array means no key is observed and the
     * target holds the default value.
     */
    private Key[] bouleKeys;
    private final Function<T, S> transformer;
    private final Property<S> target;
    private final LoopRunnable updateTarget;
    /**
     * Kept as one instance so the object handed to addObserver is the same one later handed to
     * removeObserver.
     */
    private final Observer<ChangeEvent> scheduleUpdate;
    private final S defaultValue;

    /**
     * Runs updates on the JavaFX run loop.
     */
    public BouleImmediateBinding(Object bean, String propertyName, S defaultValue, ObservableValue<T> bouleSource, Function<T, S> transformer, Key... bouleKeys) {
        this(bean, propertyName, defaultValue, bouleSource, transformer, JavaFxRunLoop.INSTANCE, bouleKeys);
    }

    public BouleImmediateBinding(Object bean, String propertyName, S defaultValue, ObservableValue<T> bouleSource, Function<T, S> transformer, RunLoop runLoop, Key... bouleKeys) {
        this.bouleSource = bouleSource;
        this.transformer = transformer;
        this.target = new SimpleObjectProperty<>(bean, propertyName, defaultValue);
        this.bouleKeys = bouleKeys;
        this.defaultValue = defaultValue;

        this.updateTarget = new ScheduleOnce(runLoop, this::updateTarget);

        this.scheduleUpdate = event -> updateTarget.schedule();

        // Fires only for later replacements; the old boule loses its observers before the new one
        // gains them.
        bouleSource.addListener(((observable, oldValue, newValue) -> {
            removeObservers(oldValue);
            addObservers(newValue);
        }));
        // The listener above does not see the value present at construction, so that boule is
        // attached here.
        addObservers(bouleSource.getValue());
    }

    public Key[] getBouleKeys() {
        return bouleKeys;
    }

    /**
     * Observers must be removed with the old keys before the array is swapped; otherwise
     * registrations on keys no longer listed would stay behind.
     */
    public void setBouleKeys(Key... bouleKeys) {
        removeObservers(bouleSource.getValue());
        this.bouleKeys = bouleKeys;
        addObservers(bouleSource.getValue());
    }

    /**
     * With no boule or no keys the default is written at once; otherwise the observers are
     * registered and an update is scheduled, so the target catches up without waiting for a key
     * change.
     */
    protected void addObservers(T boule) {
        if (null == boule || null == bouleKeys) {
            target.setValue(defaultValue);
            return;
        }

        for (Key property : bouleKeys) {
            boule.addObserver(property, scheduleUpdate);
        }

        updateTarget.schedule();
    }

    protected void removeObservers(T boule) {
        if (null == boule || null == bouleKeys) {
            return;
        }

        for (Key property : bouleKeys) {
            boule.removeObserver(property, scheduleUpdate);
        }
    }

    /**
     * Reads the source's value when the run loop runs, not the boule whose key changed.
     */
    protected void updateTarget() {
        S result = transformer.apply(bouleSource.getValue());
        target.setValue(result);
    }

    public Property<S> targetProperty() {
        return target;
    }

    @Override
    public void bind(ObservableValue<? extends S> observable) {
        target.bind(observable);
    }

    @Override
    public void unbind() {
        target.unbind();
    }

    @Override
    public boolean isBound() {
        return target.isBound();
    }

    @Override
    public void bindBidirectional(Property<S> other) {
        target.bindBidirectional(other);
    }

    @Override
    public void unbindBidirectional(Property<S> other) {
        target.unbindBidirectional(other);
    }

    @Override
    public Object getBean() {
        return target.getBean();
    }

    @Override
    public String getName() {
        return target.getName();
    }

    @Override
    public void addListener(ChangeListener<? super S> listener) {
        target.addListener(listener);
    }

    @Override
    public void addListener(InvalidationListener listener) {
        target.addListener(listener);
    }

    @Override
    public void removeListener(ChangeListener<? super S> listener) {
        target.removeListener(listener);
    }

    @Override
    public void removeListener(InvalidationListener listener) {
        target.removeListener(listener);
    }

    @Override
    public S getValue() {
        return target.getValue();
    }

    @Override
    public void setValue(S value) {
        target.setValue(value);
    }
}
