/*
 * A plain Button whose only change is its default skin, LabelTextLeftGraphicRightSkin, which is
 * used unless another skin is set.
 */
package com.cylania.desktop.control;

import javafx.beans.DefaultProperty;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Skin;

@DefaultProperty("graphic")
public class TextLeftGraphicRightButton extends Button {
	public TextLeftGraphicRightButton() {
	}

	public TextLeftGraphicRightButton(final String text) {
		super(text);
	}

	public TextLeftGraphicRightButton(final String text, final Node graphic) {
		super(text, graphic);
	}

	@Override protected Skin<?> createDefaultSkin() {
		return new LabelTextLeftGraphicRightSkin<>(this);
	}
}
