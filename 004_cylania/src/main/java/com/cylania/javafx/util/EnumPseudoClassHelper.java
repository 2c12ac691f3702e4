/*
 * Maps an enum's constants to pseudo-classes and switches them on a node. They can be switched one
 * at a time, or set so that exactly one of the enum's pseudo-classes is on.
 */
package com.cylania.javafx.util;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import javafx.css.PseudoClass;
import javafx.scene.Node;

public class EnumPseudoClassHelper<T extends Enum<T>> {
    private final Class<T> enumClass;
    private final Map<T, PseudoClass> mappings;

    public EnumPseudoClassHelper(Class<T> enumClass, T[] values) {
        this.enumClass = enumClass;

        // An EnumMap keyed by the class iterates in declaration order. It is wrapped read-only
        // once filled.
        EnumMap<T, PseudoClass> mappings = new EnumMap<>(enumClass);
        for (T value : values) {
            mappings.put(value, PseudoClass.getPseudoClass(value.name()));
        }
        this.mappings = Collections.unmodifiableMap(mappings);
    }

    /**
     * The add and remove methods touch only the one pseudo-class and leave the others as they
     * were, so several can be on together.
     */
    public void add(Node node, T value) {
        PseudoClass pseudoClass = mappings.get(value);
        node.pseudoClassStateChanged(pseudoClass, true);
    }

    public void remove(Node node, T value) {
        PseudoClass pseudoClass = mappings.get(value);
        node.pseudoClassStateChanged(pseudoClass, false);
    }

    /**
     * Turns the chosen pseudo-class on and every other one of this enum off in a single pass, and
     * a null value turns them all off.
     */
    public void clearAndSet(Node node, T value) {
        if (null == value) {
            clearAll(node);
            return;
        }

        PseudoClass targetPseudo = mappings.get(value);
        for (PseudoClass pseudoClass : mappings.values()) {
            // Comparing by reference is enough here, because the map holds one instance per
            // constant.
            node.pseudoClassStateChanged(pseudoClass, pseudoClass == targetPseudo);
        }
    }

    public void clearAll(Node node) {
        for (PseudoClass pseudoClass : mappings.values()) {
            node.pseudoClassStateChanged(pseudoClass, false);
        }
    }

    public PseudoClass get(T key) {
        return mappings.get(key);
    }
}
