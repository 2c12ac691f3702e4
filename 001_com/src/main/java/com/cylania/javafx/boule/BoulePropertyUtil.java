package com.cylania.javafx.boule;

import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;

import java.util.function.Consumer;
import java.util.function.Function;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.text.Text;

public enum BoulePropertyUtil {
    $;

    /**
     * Binds to the label's node, so the text updates stop once the label becomes unreachable.
     */
    public static TearDownable bind(ReadOnlyProperty<String> bouleReadOnlyStringProperty, Labeled labeled) {
        return observe(labeled, bouleReadOnlyStringProperty, labeled::setText);
    }

    public static TearDownable bind(ReadOnlyProperty<String> bouleReadOnlyStringProperty, Text text) {
        return observe(text, bouleReadOnlyStringProperty, text::setText);
    }

    public static TearDownable bind(
            Node owner,
            BouleBooleanReadOnlyProperty sourceProperty,
            BooleanProperty targetProperty
    ) {
        // Reads getValue rather than get, so the target receives the boolean form of the source
        // value.
        Observer<ChangeEvent> changeEventObserver =
                e -> targetProperty.set(sourceProperty.getValue())
        ;
        WeakObserver<ChangeEvent> changeEventWeakObserver =
                sourceProperty.addWeakObserverAndTrigger(changeEventObserver)
        ;
        // The node's properties map holds a strong reference to the observer, so it lives as long
        // as the node does. The source registers only a weak observer.
        // Held under a key of its own, so several bindings on one node never replace each other.
        final Object holderKey = new Object();
        owner.getProperties().put(holderKey, changeEventObserver);
        // Tearing down removes the weak observer and releases the strong reference.
        return () -> {
            sourceProperty.removeObserver(changeEventWeakObserver);
            owner.getProperties().remove(holderKey);
        };

    }

    public static <T> TearDownable bind(
            Node owner,
            ReadOnlyProperty<T> sourceProperty,
            Property<T> targetProperty
    ) {
        return observe(owner, sourceProperty, targetProperty::setValue);
    }

    /**
     * Calls the consumer once right away with the current value, then again on every change event,
     * for as long as the owner node is alive or until teardown.
     */
    public static <T> TearDownable observe(
            Node owner,
            ReadOnlyProperty<T> sourceProperty,
            Consumer<T> consumer
    ) {
        Observer<ChangeEvent> changeEventObserver =
                e -> consumer.accept(sourceProperty.get())
        ;
        WeakObserver<ChangeEvent> changeEventWeakObserver =
                sourceProperty.addWeakObserverAndTrigger(changeEventObserver)
        ;
        final Object holderKey = new Object();
        owner.getProperties().put(holderKey, changeEventObserver);
        return () -> {
            sourceProperty.removeObserver(changeEventWeakObserver);
            owner.getProperties().remove(holderKey);
        };
    }

    /**
     * Like bind(owner, source, target), setting every target property to the source value.
     */
    @SafeVarargs
    public static <T> TearDownable bind(
            Node owner,
            ReadOnlyProperty<T> sourceProperty,
            Property<T> firstTarget,
            Property<T>... moreTargets
    ) {
        return observe(owner, sourceProperty, value -> {
            firstTarget.setValue(value);
            for (Property<T> target : moreTargets) {
                target.setValue(value);
            }
        });
    }

    /**
     * Calls the consumer with getter(source) right away and again on every change of key on the
     * source, for as long as the owner node is alive or until teardown.
     */
    public static <S extends Bouleable, T> TearDownable observe(
            Node owner,
            S source,
            Key key,
            Function<? super S, ? extends T> getter,
            Consumer<? super T> consumer
    ) {
        Observer<ChangeEvent> changeEventObserver = e -> consumer.accept(getter.apply(source));
        WeakObserver<ChangeEvent> changeEventWeakObserver = new WeakObserver<>(changeEventObserver);
        source.addObserver(key, changeEventWeakObserver);
        changeEventObserver.observe(new ChangeEvent(source, key, null, getter.apply(source)));
        final Object holderKey = new Object();
        owner.getProperties().put(holderKey, changeEventObserver);
        return () -> {
            source.removeObserver(key, changeEventWeakObserver);
            owner.getProperties().remove(holderKey);
        };
    }
}
