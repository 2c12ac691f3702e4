/*
 * Applies visibility, disabling, hiding, adding to or removing from a parent, and text clearing to
 * a list of nodes together. The visible property forwards each change to every node. The list
 * passed to the list constructor is kept as is, so later edits to it change the group.
 */
package com.cylania.javafx.control;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;
import javafx.scene.control.TextInputControl;
import javafx.scene.layout.Pane;

public class NodeGroup {

    private final List<Node> nodes;
    /**
     * Starts true; every change is applied to all nodes of the group, so it can be bound.
     */
    private final BooleanProperty visible = new SimpleBooleanProperty(this, "visible", true);

    public NodeGroup(List<Node> nodes) {
        this.nodes = nodes;
        // The listener uses the same list as the field, so nodes added to it later also follow the
        // property.
        visible.addListener((observable, oldValue, newValue) -> nodes.forEach(node -> node.setVisible(newValue)));
    }

    public NodeGroup(Node... nodes) {
        // A list of its own, so members can join the group later (getNodes().addAll).
        this(new ArrayList<>(Arrays.asList(nodes)));
    }

    public void setDisable(boolean flag) {
        nodes.forEach(node -> node.setDisable(flag));
    }

    public void setVisible(boolean flag) {
        visible.set(flag);
        // Setting the nodes directly as well matters when the property already has this value: no
        // change event fires then, yet each node is still set.
        nodes.forEach(node -> node.setVisible(flag));
    }

    public boolean isVisible() {
        return visible.get();
    }

    public BooleanProperty visibleProperty() {
        return visible;
    }

    public void setHidden(boolean flag) {
        // Managed is set together with visible so hidden nodes take no space in layout; the
        // visible property is not updated here.
        boolean opposite = !flag;
        nodes.forEach(node -> {
            node.setVisible(opposite);
            node.setManaged(opposite);
        });
    }

    public void removeFromParent(Pane parent) {
        removeFromChildren(parent.getChildren());
    }

    public void removeFromChildren(List<Node> children) {
        children.removeAll(nodes);
    }

    public void addToParent(Pane parent) {
        addToChildren(parent.getChildren());
    }

    public boolean addToChildren(List<Node> children) {
        return children.addAll(nodes);
    }

    public List<Node> getNodes() {
        return nodes;
    }

    public void clearTextFields() {
        nodes.stream()
                .flatMap(node -> node instanceof TextInputControl ? Stream.of((TextInputControl) node) : Stream.empty())
                .forEach(textField -> textField.setText(null));
    }
}
