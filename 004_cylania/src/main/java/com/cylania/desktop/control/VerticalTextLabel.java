/*
 * A Label whose default skin is VerticalTextLabelSkin, drawing its text rotated and centred.
 */
package com.cylania.desktop.control;

import javafx.scene.control.Label;
import javafx.scene.control.Skin;

public class VerticalTextLabel extends Label {
	@Override
	protected Skin<?> createDefaultSkin(){
		return new VerticalTextLabelSkin<>(this);
	}
}
