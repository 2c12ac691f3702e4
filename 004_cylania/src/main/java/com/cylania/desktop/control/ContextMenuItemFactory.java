/*
 * Builds context menu items that each carry the shared base style class plus one of three variant
 * classes, standard, negative or positive, for styling. Each variant has an Icon overload that
 * wraps the icon in an IconView and delegates to the Node form.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.icon.Icon;
import com.cylania.desktop.icon.IconView;

import javafx.scene.Node;
import javafx.scene.control.MenuItem;

public class ContextMenuItemFactory {

	public static final String CONTEXT_ACTION_MENU = "context-action-menu";
	public static final String CSS_BASE = "context-action-menu-item";
	public static final String STANDARD_CSS = CSS_BASE + "-standard";
	public static final String NEGATIVE_CSS = CSS_BASE + "-negative";
	public static final String POSITIVE_CSS = CSS_BASE + "-positive";

	/**
	 * Only static methods are offered, so no instances are created.
	 */
	private ContextMenuItemFactory() { }

	public static MenuItem negativeMenuItem(String title, Icon icon) {
		return negativeMenuItem(title, new IconView(icon));
	}

	public static MenuItem negativeMenuItem(String title, Node graphic) {
		MenuItem menu = new MenuItem(title, graphic);
		// Both classes are added so style rules can target all items through the base class and
		// each kind through its suffix.
		menu.getStyleClass().addAll(CSS_BASE, NEGATIVE_CSS);
		return menu;
	}

	public static MenuItem positiveMenuItem(String title, Icon icon) {
		return positiveMenuItem(title, new IconView(icon));
	}

	public static MenuItem positiveMenuItem(String title, Node graphic) {
		MenuItem menu = new MenuItem(title, graphic);
		menu.getStyleClass().addAll(CSS_BASE, POSITIVE_CSS);
		return menu;
	}
	
	public static MenuItem standardMenuItem(String title, Icon icon) {
		return standardMenuItem(title, new IconView(icon));
	}

	public static MenuItem standardMenuItem(String title, Node graphic) {
		MenuItem menu = new MenuItem(title, graphic);
		menu.getStyleClass().addAll(CSS_BASE, STANDARD_CSS);
		return menu;
	}


}
