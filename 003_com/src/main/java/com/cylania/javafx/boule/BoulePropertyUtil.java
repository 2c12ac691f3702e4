/*
 * Ties boule properties to JavaFX so that a node's text, or a JavaFX boolean property, follows the
 * boule value. Each bind registers only a weak wrapper of its observer with the boule property. It
 * stores the strong observer in the node's properties map under the property key, so the observer
 * stays reachable as long as the node does. The returned TearDownable removes the weak observer
 * and that map entry.
 */
package com.cylania.javafx.boule;

import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;

import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.text.Text;

public enum BoulePropertyUtil {
    $;

    public static TearDownable bind(BouleReadOnlyProperty<String> bouleReadOnlyStringProperty, Labeled labeled) {
        return bind(bouleReadOnlyStringProperty, labeled, labeled::setText);
    }

    public static TearDownable bind(BouleReadOnlyProperty<String> bouleReadOnlyStringProperty, Text text) {
        return bind(bouleReadOnlyStringProperty, text, text::setText);
    }

    private static TearDownable bind(BouleReadOnlyProperty<String> bouleReadOnlyStringProperty, Node node, Consumer<String> setter) {
        Observer<ChangeEvent> changeEventObserver = event -> setter.accept(bouleReadOnlyStringProperty.get());
        WeakObserver<ChangeEvent> changeEventWeakObserver = bouleReadOnlyStringProperty.addWeakObserverAndTrigger(changeEventObserver);

        // A second bind of the same property on the same node replaces this entry, and the earlier
        // observer is then left reachable only through its weak wrapper.
        node.getProperties().put(bouleReadOnlyStringProperty.getKey(), changeEventObserver);
        setter.accept(bouleReadOnlyStringProperty.get());

        return () -> {
            bouleReadOnlyStringProperty.removeObserver(changeEventWeakObserver);
            node.getProperties().remove(bouleReadOnlyStringProperty.getKey());
        };
    }

    /**
     * Unlike the text variant, this one makes no explicit initial copy. The target is written only
     * from inside the observer.
     */
    public static TearDownable bind(Node owner, BouleBooleanReadOnlyProperty sourceProperty, BooleanProperty targetProperty) {
        Observer<ChangeEvent> changeEventObserver = event -> targetProperty.set(sourceProperty.getValue());
        WeakObserver<ChangeEvent> changeEventWeakObserver = sourceProperty.addWeakObserverAndTrigger(changeEventObserver);

        owner.getProperties().put(sourceProperty.getKey(), changeEventObserver);

        return () -> {
            sourceProperty.removeObserver(changeEventWeakObserver);
            owner.getProperties().remove(sourceProperty.getKey());
        };
    }
}
