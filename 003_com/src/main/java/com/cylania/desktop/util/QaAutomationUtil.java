package com.cylania.desktop.util;

import com.cylania.desktop.DesktopApp;

import javafx.scene.Node;

import tasty.analytics.ViewIdentifier;
import com.cylania.javafx.util.NodeUtil;

/**
 * QA Automation Util for associating identifiers
 * with the accessibility identifier of
 * UI elements for easier lookup and interaction
 * in QA automation tests.
 * <br>
 * Only applied when running on staging.
 */
public enum QaAutomationUtil {
	$;

	/**
	 * If staging, apply accessible information to the
	 * node based on the identifier provided.
	 *
	 * @param node to decorate
	 * @param id for identifying
	 * @param <T> the subclass of Node
	 * @return the decorated Node
	 */
	public static <T extends Node> T withAutomationId(T node, ViewIdentifier id) {
		// Outside staging, nodes are returned unchanged and carry no automation identifier.
		if (!DesktopApp.isStaging()) {
			return node;
		}

		return NodeUtil.withAccessibilityId(node, id.getIdentifier());
	}

	/**
	 * As {@link #withAutomationId(Node, ViewIdentifier)}, with the identifier text itself.
	 */
	public static <T extends Node> T withAutomationId(T node, String identifier) {
		if (!DesktopApp.isStaging()) {
			return node;
		}

		return NodeUtil.withAccessibilityId(node, identifier);
	}
}
