/*
 * Shows one of two nodes in a children list, picked by a boolean property. A change to the
 * property makes its listener take the other branch's node out and add this branch's node. Each
 * node is built by its supplier the first time its branch is shown, and the same instance is
 * reused after that. The constructor shows the false branch at once, so the falsey node is in the
 * list from construction on.
 */
package com.cylania.javafx.util;

import java.util.function.Supplier;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;

public class ConditionalNodes {
    private final BooleanProperty condition = new SimpleBooleanProperty(this, "condition", false);
    private final ObservableList<Node> children;
    private final Supplier<Node> truthyNodeFactory;
    private final Supplier<Node> falseyNodeFactory;
    private Node truthyNode;
    private Node falseyNode;
    private Node currentNode;

    public ConditionalNodes(ObservableList<Node> children, Supplier<Node> truthyNodeFactory, Supplier<Node> falseyNodeFactory) {
        this.children = children;
        this.truthyNodeFactory = truthyNodeFactory;
        this.falseyNodeFactory = falseyNodeFactory;

        // The listener fires only when the value really changes, so setting the same value twice
        // never adds a node a second time.
        condition.addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> toggleNodes(newValue));
        // The property starts out false and raises no change event for it, so the falsey node has
        // to be put in place by hand here.
        toggleNodes(false);
    }

    /**
     * The node is built on first use, so a branch that is never shown never calls its supplier.
     */
    private Node getTruthyNode() {
        if (null == truthyNode) {
            truthyNode = truthyNodeFactory.get();
        }
        return truthyNode;
    }

    private Node getFalseyNode() {
        if (null == falseyNode) {
            falseyNode = falseyNodeFactory.get();
        }
        return falseyNode;
    }

    public Node getCurrentNode() {
        return currentNode;
    }

    /**
     * The other branch's node is removed only if it was ever built. This branch's node is then
     * appended to the end of the list.
     */
    private void toggleNodes(boolean flag) {
        if (flag) {
            if (null != falseyNode) {
                children.remove(falseyNode);
            }

            currentNode = getTruthyNode();
            children.add(currentNode);
        } else {
            if (null != truthyNode) {
                children.remove(truthyNode);
            }

            currentNode = getFalseyNode();
            children.add(currentNode);
        }
    }

    public boolean isCondition() {
        return condition.get();
    }

    public BooleanProperty conditionProperty() {
        return condition;
    }

    public void setCondition(boolean condition) {
        this.condition.set(condition);
    }
}
