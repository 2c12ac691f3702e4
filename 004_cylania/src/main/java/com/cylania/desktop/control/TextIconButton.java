/*
 * A button whose graphic is an internal IconView, styled text-icon-button. The icon getter, setter
 * and property all delegate to that view.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.icon.Icon;
import com.cylania.desktop.icon.IconView;

import javafx.beans.DefaultProperty;
import javafx.beans.property.ObjectProperty;
import javafx.scene.control.Button;

@DefaultProperty("icon")
public class TextIconButton extends Button {
	public static final String CSS_STYLE = "text-icon-button";
	// --- icon
	private final IconView iconView = new IconView();

	public TextIconButton() {
		getStyleClass().add(CSS_STYLE);
		// If setGraphic is later called with another node, setIcon still changes this IconView,
		// but the icon is no longer shown.
		setGraphic(iconView);
	}

	public TextIconButton(final String text, Icon icon) {
		this();
		setText(text);
		setIcon(icon);
	}

	public Icon getIcon() {
		return iconView.getIcon();
	}
	public void setIcon(Icon icon) {
		iconView.setIcon(icon);
	}
	public ObjectProperty<Icon> iconProperty() {
		return iconView.iconProperty();
	}
}
