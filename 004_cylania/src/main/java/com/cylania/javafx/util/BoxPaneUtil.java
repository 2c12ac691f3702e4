/*
 * Sets a VBox's alignment and returns the same box for inline construction.
 */
package com.cylania.javafx.util;

import javafx.geometry.Pos;
import javafx.scene.layout.VBox;

public final class BoxPaneUtil {
	private BoxPaneUtil() {
	}

	public static VBox alignment(VBox vBox, Pos pos) {
		vBox.setAlignment(pos);
		return vBox;
	}

}
