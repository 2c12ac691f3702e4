/*
 * Shows one node per enum mode. The factory is asked for a mode's node only the first time that
 * mode becomes current, and the node is kept in an EnumMap. Every created node stays a child and
 * is sized to the content area; switching modes only changes which managed child is visible.
 */
package com.cylania.javafx.control;

import java.util.EnumMap;
import java.util.Objects;
import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Region;

public class ModePane<M extends Enum<M>> extends Region {

    private final Function<M, Node> factory;
    private final ObjectProperty<M> currentMode;
    private final EnumMap<M, Node> modeToNodes;

    public ModePane(Function<M, Node> factory, M initialMode) {
        // Needed before getDeclaringClass gives the EnumMap its key type.
        Objects.requireNonNull(initialMode);
        getStyleClass().add("mode-pane");
        this.factory = factory;
        this.currentMode = new SimpleObjectProperty<>(this, "currentMode", initialMode);
        this.modeToNodes = new EnumMap<>(initialMode.getDeclaringClass());

        this.currentMode.addListener((observable, oldValue, newValue) -> handleCurrentModeChanged(observable, oldValue, newValue));
        // The listener only fires on later changes, so the initial mode is handled here by hand.
        handleCurrentModeChanged(currentMode, null, initialMode);
    }

    protected void handleCurrentModeChanged(ObservableValue<? extends M> observable, M oldValue, M newValue) {
        // A null from the factory is stored too, so containsKey stays true and the factory is not
        // asked again for that mode; every managed child is then hidden.
        if (!modeToNodes.containsKey(newValue)) {
            createNodeForMode(newValue);
        }
        Node node = modeToNodes.get(newValue);
        getManagedChildren().forEach(child -> {
            boolean visible = child == node;
            child.setVisible(visible);
        });
    }

    protected void createNodeForMode(M mode) {
        Node node = factory.apply(mode);
        modeToNodes.put(mode, node);
        if (null != node) {
            getChildren().add(node);
        }
    }

    public M getCurrentMode() {
        return currentMode.get();
    }

    public ObjectProperty<M> currentModeProperty() {
        return currentMode;
    }

    public void setCurrentMode(M currentMode) {
        this.currentMode.set(currentMode);
    }

    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        double contentX = insets.getLeft();
        double contentY = insets.getTop();
        double contentWidth = getWidth() - contentX - insets.getRight();
        double contentHeight = getHeight() - contentY - insets.getBottom();

        // Hidden children are sized as well. Example: a 200 by 100 pane with insets of 10 on each
        // side puts each child at (10, 10) with size 180 by 80.
        for (Node node : getChildren()) {
            node.resizeRelocate(contentX, contentY, contentWidth, contentHeight);
        }
    }
}
