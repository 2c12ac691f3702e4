package com.cylania.desktop.control;

import com.cylania.javafx.util.ResponsiveTextUtil;

import java.util.Arrays;

import javafx.beans.DefaultProperty;
import javafx.beans.binding.Bindings;
import javafx.beans.property.ReadOnlyDoubleWrapper;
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

	/**
	 * Shows the longest of the texts that fits left of the graphic, e.g. "Est. Total" when wide and
	 * "Est Tot" when narrow. Kept in a field, since its listeners are weak.
	 */
	private ResponsiveTextUtil responsiveText;

	public TextLeftGraphicRightLabel(final Node graphic, final String... texts) {
		this(texts.length > 0 ? texts[0] : null, graphic);
		final ReadOnlyDoubleWrapper textWidth = new ReadOnlyDoubleWrapper(this, "textWidth");
		textWidth.bind(Bindings.createDoubleBinding(() -> getWidth() - graphic.prefWidth(-1) - getGraphicTextGap(), widthProperty()));
		responsiveText = new ResponsiveTextUtil(textProperty(), textWidth.getReadOnlyProperty(), fontProperty(), Arrays.asList(texts));
	}

	@Override protected Skin<?> createDefaultSkin() {
		return new LabelTextLeftGraphicRightSkin<>(this);
	}
}
