package com.cylania.javafx.util;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.scene.Node;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.MouseEvent;

public final class NodeUtil {
    private NodeUtil() {
    }

    public static <T extends Node> T addStyleClass(T node, String... styleClasses) {
        node.getStyleClass().addAll(styleClasses);
        return node;
    }

    public static <T extends Node> T build(Supplier<T> supplier) {
        return supplier.get();
    }

    public static <T extends Node> T buildWith(Supplier<T> supplier, Consumer<T> consumer) {
        return build(supplier.get(), consumer);
    }

    public static <T extends Node> T build(T node, Consumer<T> consumer) {
        consumer.accept(node);
        return node;
    }

    public static <T extends Node> T unmanage(T node) {
        node.setManaged(false);
        return node;
    }

    /**
     * Array-backed list: it cannot change size, but every node in it is unmanaged.
     */
    public static List<Node> unmanage(Node... nodes) {
        return unmanage(Arrays.asList(nodes));
    }

    public static List<Node> unmanage(List<Node> nodes) {
        nodes.forEach(NodeUtil::unmanage);
        return nodes;
    }

    /**
     * Joins the toggle to the group of one mode choice: clicking the selected toggle leaves it
     * selected, so the group always keeps its mode once one is chosen.
     */
    public static <T extends ToggleButton> T buildModeToggle(T toggleButton, ToggleGroup toggleGroup) {
        toggleButton.setToggleGroup(toggleGroup);
        toggleButton.addEventFilter(MouseEvent.MOUSE_RELEASED, event -> {
            if (toggleButton.isSelected()) {
                event.consume();
            }
        });
        return toggleButton;
    }

    /**
     * The automation identifier is carried as the node's accessible text.
     */
    public static <T extends Node> T withAccessibilityId(T node, String id) {
        node.setAccessibleText(id);
        return node;
    }

    /**
     * First of the given nodes (not their descendants) with this id.
     */
    public static Optional<Node> findByIdOpt(List<? extends Node> nodes, String id) {
        return nodes.stream().filter(node -> id.equals(node.getId())).map(node -> (Node) node).findFirst();
    }

    /**
     * Like findByIdOpt, cast to the given type; null when no node has the id.
     */
    public static <T extends Node> T findById(List<? extends Node> nodes, String id, Class<T> type) {
        return findByIdOpt(nodes, id).map(type::cast).orElse(null);
    }
}
