/*
 * Makes a boule value a writable JavaFX property. Reads apply the inherited getter to the target
 * boule, and writes apply the setter to it. The property can be bound one way to a JavaFX
 * observable. While bound, reads return the observable's value, direct sets throw, and each
 * invalidation of the observable copies its current value into the target boule through
 * markInvalid. Listener notification still comes from the read-only base, driven by the boule's
 * own change events.
 */
package com.cylania.javafx.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;

/**
 * <p>A class that adapts a boule property to a javaFx property.</p>
 */
public class PropertyAdapter<S extends Bouleable, T> extends ReadOnlyPropertyAdapter<S, T> implements Property<T> {

    private ObservableValue<? extends T> observable = null;
    private InvalidationListener listener = null;
    private final BiConsumer<S, T> setter;

    public PropertyAdapter(Object bean, Key propertyKey, Function<S, T> getter, BiConsumer<S, T> setter) {
        super(bean, propertyKey, getter);
        this.setter = setter;
    }

    public PropertyAdapter(Object bean, String name, Key propertyKey, Function<S, T> getter, BiConsumer<S, T> setter) {
        super(bean, name, propertyKey, getter);
        this.setter = setter;
    }

    @Override
    public T getValue() {
        // While bound, the observable's value is returned even if the boule holds something else;
        // getValueRaw always reads the boule.
        return isBound() ? observable.getValue() : super.getValue();
    }

    public T getValueRaw() {
        return super.getValue();
    }

    @Override
    public void setValue(T newValue) {
        if (isBound()) {
            // For a bean of class Panel and the name width, the message reads "Panel.width : A
            // bound value cannot be set."; without a bean or a name it has no prefix.
            String preamble = getBean() == null || getName() == null
                    ? ""
                    : getBean().getClass().getSimpleName() + "." + getName() + " : ";

            throw new RuntimeException(preamble + "A bound value cannot be set.");
        }

        // Compares against the boule's value, so setting an equal value writes nothing and skips
        // invalidated().
        T value = getValueRaw();

        if (!Objects.equals(value, newValue)) {
            invalidated();
            fireValueChangedEvent(newValue);
        }
    }

    protected void fireValueChangedEvent(T newValue) {
        S targetBoule = getTargetBoule();

        // With no target boule the new value is dropped, though invalidated() has already run.
        if (null == targetBoule) {
            return;
        }

        setter.accept(targetBoule, newValue);
    }

    private void markInvalid() {
        invalidated();

        fireValueChangedEvent(getValue());
    }

    /**
     * Runs before every write attempt, whether it comes from setValue or from markInvalid.
     */
    protected void invalidated() {
        // Expects extending classes to override this.
    }

    /**
     * Binds this property to the given observable, replacing any previous binding.
     *
     * @param newObservable The observable to bind to.
     * @throws NullPointerException if {@code newObservable} is null.
     */
    @Override
    public void bind(final ObservableValue<? extends T> newObservable) {
        if (newObservable == null)  {
            throw new NullPointerException("Cannot bind to null");
        }

        // Binding again to an equal observable does nothing and does not push its value a second
        // time.
        if (!newObservable.equals(observable)) {
            unbind();
            observable = newObservable;
            // One listener is created lazily and reused for every later binding.
            if (listener == null)  {
                listener = new Listener<>(this);
            }

            observable.addListener(listener);
            // Pushes the new observable's value into the boule at once instead of waiting for its
            // first invalidation.
            markInvalid();
        }
    }

    public void unbind() {
        if (observable != null) {
            observable.removeListener(listener);
            observable = null;
        }
    }

    public boolean isBound() {
        return null != observable;
    }

    @Override
    public void bindBidirectional(Property<T> other) {
        Bindings.bindBidirectional(this, other);
    }

    public void unbindBidirectional(Property<T> other) {
        Bindings.unbindBidirectional(this, other);
    }

    /**
     * Holds the adapter weakly so a bound observable does not keep it alive; once the adapter is
     * collected, the next invalidation unregisters this listener.
     */
    private static class Listener<S extends Bouleable, T> implements InvalidationListener {
        private final WeakReference<PropertyAdapter<S, T>> wref;

        public Listener(PropertyAdapter<S, T> ref) {
            this.wref = new WeakReference<>(ref);
        }

        @Override
        public void invalidated(Observable observable) {
            PropertyAdapter<S, T> ref = wref.get();
            if (ref == null) {
                observable.removeListener(this);
            } else {
                ref.markInvalid();
            }
        }
    }
}
