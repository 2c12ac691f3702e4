/*
 * Tags JavaFX nodes with automation identifiers, but only in staging builds; in any other build
 * the node is returned unchanged.
 */
package com.cylania.desktop.util;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.trade.orderentrybuilder.ItemsCycleButton;

import javafx.beans.binding.Bindings;
import javafx.scene.Node;

import tasty.analytics.ViewIdentifier;
import com.cylania.javafx.util.NodeUtil;

public enum QaAutomationUtil {
	$;
	
	public static<T extends Node> T	withAutomationId(T node, ViewIdentifier id) {
		if (!DesktopApp.isStaging()) return node;
		
		if (node instanceof ItemsCycleButton) {
			ItemsCycleButton<?> itemsCycleButton = (ItemsCycleButton<?>) node;
			// A cycle button's accessible text is bound to its text property, so it follows each
			// value change; for example, id "X" with text "Limit" gives "X Limit".
			node.accessibleTextProperty().bind(Bindings.createStringBinding(
					() -> accessibleTextWithValue(id, itemsCycleButton.getText()), 
					itemsCycleButton.textProperty()));

			return node;
		}

		return NodeUtil.withAccessibilityId(node, id.getIdentifier());	
	}

	private static String accessibleTextWithValue(ViewIdentifier id, String buttonValue) {
		return id.getIdentifier() + " " + buttonValue;
	}
}
