/*
 * Common contract for visually marking and unmarking a node during inspection.
 */
package com.cylania.javafx.inspector;

import javafx.scene.Node;

public interface NodeHighlighter {
	void add(Node node);

	void remove(Node node);
}
