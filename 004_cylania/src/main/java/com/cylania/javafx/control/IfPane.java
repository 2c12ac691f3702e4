/*
 * Shows one child: the then node while the condition holds, the else node otherwise, or nothing
 * when the chosen node is null. A change to the condition or to either node only schedules an
 * updater made by JavaFxRunLoop.createScheduleOnce. The children are swapped when that updater
 * runs, not inside the listener.
 */
package com.cylania.javafx.control;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.StackPane;

public class IfPane extends StackPane {

    private final BooleanProperty condition;
    private final SimpleObjectProperty<Node> thenNode;
    private final SimpleObjectProperty<Node> elseNode;

    private final LoopRunnable updater;

    public IfPane(Node thenNode, Node elseNode) {
        this();
        setThenNode(thenNode);
        setElseNode(elseNode);
    }

    public IfPane() {

        // Starts true, so a pane given only a then node shows it by default.
        condition = new SimpleBooleanProperty(this, "condition", true);
        thenNode = new SimpleObjectProperty<>(this, "thenNode");
        elseNode = new SimpleObjectProperty<>(this, "elseNode");

        updater = JavaFxRunLoop.createScheduleOnce(this::updateState);
        // One listener serves all three properties; an Object listener accepts both the Boolean
        // and the Node values.
        ChangeListener<Object> listener = (observable, oldValue, newValue) -> updater.schedule();

        condition.addListener(listener);
        thenNode.addListener(listener);
        elseNode.addListener(listener);
    }

    private void updateState() {
        // Example: with the condition false and no else node, this picks null and the pane ends up
        // empty.
        Node node = isCondition() ? getThenNode() : getElseNode();
        ObservableList<Node> children = getChildren();
        if (null != node) {
            // setAll replaces every current child with the chosen node, so a node from the other
            // branch never stays behind.
            children.setAll(node);
        } else {
            children.clear();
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

    public Node getThenNode() {
        return thenNode.get();
    }

    public SimpleObjectProperty<Node> thenNodeProperty() {
        return thenNode;
    }

    public void setThenNode(Node thenNode) {
        this.thenNode.set(thenNode);
    }

    public Node getElseNode() {
        return elseNode.get();
    }

    public SimpleObjectProperty<Node> elseNodeProperty() {
        return elseNode;
    }

    public void setElseNode(Node elseNode) {
        this.elseNode.set(elseNode);
    }
}
