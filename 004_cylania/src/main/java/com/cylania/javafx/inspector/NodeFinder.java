/*
 * Searches a scene-graph subtree depth-first, in pre-order, for nodes matching a predicate, and
 * never tests the root itself. For example, a root with children A (which contains B) and C yields
 * A, B, C. The acc list is appended to and returned.
 */
package com.cylania.javafx.inspector;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javafx.scene.Node;
import javafx.scene.Parent;

public final class NodeFinder {
	private NodeFinder() {}

	public static List<Node> findByCss(Parent root, String cssName) {
		return find(root, (node) -> node.getStyleClass().contains(cssName));
	}

	public static List<Node> findByTypeName(Parent root, String className) {
		// Matches the exact runtime class name, for example javafx.scene.control.Button, so
		// subclasses do not match.
		return find(root, (node) -> node.getClass().getName().equals(className));
	}

	public static List<Node> find(Parent root, Predicate<Node> predicate) {
		return find(root, predicate, new ArrayList<>());
	}

	public static List<Node> find(Parent root, Predicate<Node> predicate, List<Node> acc) {
		for (Node child : root.getChildrenUnmodifiable()) {
			if (predicate.test(child)) {
				acc.add(child);
			}

			if (child instanceof Parent) {
				find((Parent) child, predicate, acc);
			}
		}
		return acc;
	}
}
