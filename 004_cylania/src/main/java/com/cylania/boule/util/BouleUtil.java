/*
 * Helpers that register observers through WeakObserver wrappers, some calling the observer
 * immediately. Others adapt it into getter-and-consumer or value-consumer form. nestedProperty
 * builds a derived property that follows the inner property of the outer value. It holds its own
 * observers strongly in fields, and its registrations on outer and inner properties are weak. It
 * therefore keeps working only while the returned property is reachable.
 */
package com.cylania.boule.util;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Eventer;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.WeakObserver;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Helpers that register observers weakly. Each returns the strong observer, which the caller must
 * keep (usually in a field) for as long as it should be notified: the source holds only a
 * {@link WeakObserver} around it.
 */
public enum BouleUtil {
    /**
     * No constants, so the type cannot be instantiated and only serves as a holder for static
     * methods.
     */
    ;

    public static Observer<ChangeEvent> addWeakObserver(Bouleable source, Key key, Observer<ChangeEvent> observer) {
        // The wrapper is not returned, so this overload gives no handle for removeObserver.
        // Registration stops when the observer is collected.
        source.addObserver(key, new WeakObserver<>(observer));
        return observer;
    }

    public static Observer<ChangeEvent> addWeakObserver(ReadOnlyProperty<?> property, Observer<ChangeEvent> observer) {
        property.addWeakObserver(observer);
        return observer;
    }

    /**
     * Like addWeakObserver, then calls the observer once at once.
     */
    public static Observer<ChangeEvent> addWeakObserverAndTrigger(Bouleable source, Key key, Observer<ChangeEvent> observer) {
        addWeakObserver(source, key, observer);
        // Both values are null in this first event, so the observer should read the source instead
        // of the event, as the getter-based helpers do.
        observer.observe(new ChangeEvent(source, key, null, null));
        return observer;
    }

    public static Observer<ChangeEvent> addWeakObserverAndTrigger(ReadOnlyProperty<?> property, Observer<ChangeEvent> observer) {
        property.addWeakObserverAndTrigger(observer);
        return observer;
    }

    /**
     * On every change of key, passes getter's value of the source to the consumer. The consumer is
     * not called now.
     */
    public static <S extends Bouleable, T> Observer<ChangeEvent> addWeakListener(S source, Key key,
            Function<? super S, ? extends T> getter, Consumer<? super T> consumer) {
        // The getter is applied to the source at event time, so the consumer gets the current
        // value, not the event's.
        return addWeakObserver(source, key, event -> consumer.accept(getter.apply(source)));
    }

    /**
     * Passes getter's value of the source to the consumer now and on every change of key.
     */
    public static <S extends Bouleable, T> Observer<ChangeEvent> bind(S source, Key key,
            Function<? super S, ? extends T> getter, Consumer<? super T> consumer) {
        return addWeakObserverAndTrigger(source, key, event -> consumer.accept(getter.apply(source)));
    }

    /**
     * Passes the property's value to the consumer now and on every change.
     */
    public static <T> Observer<ChangeEvent> bind(ReadOnlyProperty<T> property, Consumer<? super T> consumer) {
        // Reads property.get() and not the event, so the initial call and later ones behave alike.
        return addWeakObserverAndTrigger(property, event -> consumer.accept(property.get()));
    }

    /**
     * A property whose value is the inner property of the outer property's current value (null
     * while the outer value is null). It reports a change when the outer value changes or the
     * current inner property changes. The returned property holds the observers, so it stays
     * working as long as it is reachable.
     */
    public static <S, T> ReadOnlyProperty<T> nestedProperty(ReadOnlyProperty<S> outer,
            Function<? super S, ? extends ReadOnlyProperty<T>> inner) {
        return new NestedProperty<>(outer, inner);
    }

    private static final class NestedProperty<S, T> implements ReadOnlyProperty<T> {

        private final ReadOnlyProperty<S> outer;
        private final Function<? super S, ? extends ReadOnlyProperty<T>> inner;
        private final Eventer<ChangeEvent> eventer = new Eventer<>();
        /**
         * One key per nested property, so two of them never share an observer list or a slot
         * keyed by the property's key.
         */
        private final Key key = new Key() {
            @Override
            public String name() {
                return "nested";
            }
        };
        /**
         * The inner property currently followed, or null while the outer value or the function's
         * result is null.
         */
        private ReadOnlyProperty<T> current;
        /**
         * The wrapper returned by addWeakObserver, kept because removal needs the wrapper, not
         * innerObserver.
         */
        private WeakObserver<ChangeEvent> currentWeakObserver;
        private T value;

        /**
         * Held strongly here, since the inner property keeps only a weak wrapper around it.
         */
        private final Observer<ChangeEvent> innerObserver = event -> update();
        private final Observer<ChangeEvent> outerObserver;

        NestedProperty(ReadOnlyProperty<S> outer, Function<? super S, ? extends ReadOnlyProperty<T>> inner) {
            this.outer = outer;
            this.inner = inner;
            // Assigned before the registration below, which calls it immediately to pick the first
            // inner property and value.
            this.outerObserver = event -> {
                ReadOnlyProperty<T> next = property(outer.get());
                // Compared by identity. A new outer value that yields the same inner property
                // keeps the existing registration.
                if (next != current) {
                    if (null != current)
                        current.removeObserver(currentWeakObserver);
                    current = next;
                    // Registration moves before update() runs, so the value read next comes from
                    // the new inner property.
                    currentWeakObserver = null == next ? null : next.addWeakObserver(innerObserver);
                }
                update();
            };
            // The immediate trigger sets current and value during construction. The field
            // initializers for eventer, key and innerObserver have already run by then.
            outer.addWeakObserverAndTrigger(outerObserver);
        }

        private ReadOnlyProperty<T> property(S outerValue) {
            return null == outerValue ? null : inner.apply(outerValue);
        }

        private void update() {
            T oldValue = value;
            // For example: outer value A, whose inner property holds 5, gives value 5. Switching
            // to B, whose inner property also holds 5, fires nothing. B's property changing to 7
            // fires 5 to 7.
            T newValue = null == current ? null : current.get();
            if (Objects.equals(oldValue, newValue))
                return;
            // Changes are reported only when the derived value differs, with this object as source
            // and its own key.
            ChangeEvent event = new ChangeEvent(this, key, oldValue, newValue);
            eventer.willTrigger(event);
            value = newValue;
            eventer.trigger(event);
        }

        @Override
        public Object getBean() {
            // The nested property is its own bean, so change events name it as their source.
            return this;
        }

        @Override
        public Key getKey() {
            return key;
        }

        @Override
        public T get() {
            return value;
        }

        @Override
        public Observer<ChangeEvent> addObserver(Observer<ChangeEvent> observer) {
            return eventer.addObserver(key, observer);
        }

        @Override
        public void removeObserver(Observer<ChangeEvent> observer) {
            eventer.removeObserver(key, observer);
        }
    }
}
