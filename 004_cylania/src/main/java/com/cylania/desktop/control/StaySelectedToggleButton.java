/*
 * A toggle button that ignores fire while it is already selected, so clicking it never deselects
 * it; only setSelected or its toggle group can clear it.
 */
package com.cylania.desktop.control;

import javafx.scene.Node;
import javafx.scene.control.ToggleButton;

public class StaySelectedToggleButton extends ToggleButton {
	public StaySelectedToggleButton() {
	}

	public StaySelectedToggleButton(final String text) {
		super(text);
	}

	public StaySelectedToggleButton(final String text, final Node graphic) {
		super(text, graphic);
	}

	@Override public void fire() {
		if(isSelected()) return;
		super.fire();
	}
}
