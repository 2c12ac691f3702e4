package com.cylania.javafx.util;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.scene.Node;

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
}
