package com.cylania.desktop.control;

import javafx.beans.DefaultProperty;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;

@DefaultProperty("graphic")
public class TextLeftGraphicRightLabel extends Label {
	public TextLeftGraphicRightLabel() {
		// An unbounded max width lets a parent stretch the label, so the text and graphic can
		// reach opposite edges; all three constructors set it.
		setMaxWidth(Double.MAX_VALUE);
	}

	public TextLeftGraphicRightLabel(final String text) {
		super(text);
		setMaxWidth(Double.MAX_VALUE);
	}

	public TextLeftGraphicRightLabel(final String text, final Node graphic) {
		super(text, graphic);
		setMaxWidth(Double.MAX_VALUE);
	}

	@Override protected Skin<?> createDefaultSkin() {
		return new LabelTextLeftGraphicRightSkin<>(this);
	}
}
