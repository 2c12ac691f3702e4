/*
 * Highlights a node by laying one overlay Region over its scene-space bounds inside the scene's
 * root Pane. The overlay is created once per scene and cached in the scene's properties map.
 * Scenes whose root is not a Pane are left untouched.
 */
package com.cylania.javafx.inspector;

import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

public class RegionHighlighter implements NodeHighlighter {
	private static final String CSS_CLASS = "inspector-region";
	private static final String INSPECTOR_HIGHLIGHT_REGION = "inspector-highlight-region";


	/**
	 * The unused key parameter lets this method serve as the computeIfAbsent mapping function. The
	 * region is unmanaged so the Pane's layout will not move or resize it. It is mouse transparent
	 * so it cannot become the target of the enter, exit and click events the inspector relies on.
	 */
	static Region createRegion(Object key) {
		Region region = new Region();
		region.getStyleClass().add(CSS_CLASS);
		region.setManaged(false);
		region.setMouseTransparent(true);
		region.setSnapToPixel(false);
		return region;
	}

	private static Region getHighlight(Scene scene) {
		return (Region) scene.getProperties().computeIfAbsent(INSPECTOR_HIGHLIGHT_REGION, RegionHighlighter::createRegion);
	}

	private static void updateRegion(Region region, Node node) {
		Bounds bounds = node.localToScene(node.getBoundsInLocal());
		region.relocate(bounds.getMinX(), bounds.getMinY());
		region.resize(bounds.getWidth(), bounds.getHeight());
	}

	@Override
	public void add(Node node) {
		Scene scene = node.getScene();
		Parent root = scene.getRoot();
		if(false == root instanceof Pane) {
			return;
		}

		Pane rootPane = (Pane) root;

		Region highlight = getHighlight(scene);
		updateRegion(highlight, node);

		ObservableList<Node> children = rootPane.getChildren();
		if (children.contains(highlight)) {
			highlight.toFront();
		} else {
			children.add(highlight);
		}
	}

	@Override
	public void remove(Node node) {
		Scene scene = node.getScene();
		Parent root = scene.getRoot();
		if(false == root instanceof Pane) {
			return;
		}

		Pane rootPane = (Pane) root;

		Region highlight = getHighlight(scene);
		rootPane.getChildren().remove(highlight);
	}
}
