package com.cylania.javafx.boule;

import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;

import java.util.function.Consumer;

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
    public static TearDownable bind(BouleReadOnlyProperty<String> bouleReadOnlyStringProperty, Labeled labeled) {
        return observe(labeled, bouleReadOnlyStringProperty, labeled::setText);
    }

    public static TearDownable bind(BouleReadOnlyProperty<String> bouleReadOnlyStringProperty, Text text) {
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
        owner.getProperties().put(sourceProperty.getKey(), changeEventObserver);
        // Tearing down removes the weak observer and releases the strong reference. A second
        // binding with the same key on the same node would replace the first one's reference.
        return () -> {
            sourceProperty.removeObserver(changeEventWeakObserver);
            owner.getProperties().remove(sourceProperty.getKey());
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
        owner.getProperties().put(sourceProperty.getKey(), changeEventObserver);
        return () -> {
            sourceProperty.removeObserver(changeEventWeakObserver);
            owner.getProperties().remove(sourceProperty.getKey());
        };
    }
}
