/*
 * Marks a node by adding a style class and unmarks it by removing that class.
 */
package com.cylania.javafx.inspector;

import javafx.scene.Node;

public class CssHighlighter implements NodeHighlighter {
	private static final String INSPECTOR_HIGHLIGHT = "inspector-highlight";

	@Override
	public void add(Node node) {
		node.getStyleClass().add(INSPECTOR_HIGHLIGHT);
	}

	@Override
	public void remove(Node node) {
		node.getStyleClass().remove(INSPECTOR_HIGHLIGHT);
	}
}
