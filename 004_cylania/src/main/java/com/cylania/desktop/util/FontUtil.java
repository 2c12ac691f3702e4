/*
 * Text uses Open Sans and numbers use Source Sans Pro, each at a size the caller gives; Font.font
 * substitutes a fallback family when a font is not installed.
 */
package com.cylania.desktop.util;

import javafx.scene.text.Font;

public final class FontUtil {
	public static final String OPEN_SANS = "Open Sans";
	public static final String SOURCE_SANS_PRO = "Source Sans Pro";

	public static final String TEXT_FONT = OPEN_SANS;
	public static final String NUMERIC_FONT = SOURCE_SANS_PRO;

	private FontUtil() {
	}

	public static Font getNumeric(double size){
		return Font.font(NUMERIC_FONT, size);
	}

	public static Font getText(double size){
		return Font.font(TEXT_FONT, size);
	}

}
