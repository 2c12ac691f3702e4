package com.cylania.desktop.util;

import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

public final class FontUtil {

	/** Open Sans; text primary font name */
	public static final String OPEN_SANS = "Open Sans";

	/** Source Sans Pro; numeric primary font name */
	public static final String SOURCE_SANS_PRO = "Source Sans Pro";

	/** Source Code Pro; font name for icons */
	public static final String SOURCE_CODE_PRO = "Source Code Pro";

	/** Primary font used for text, buttons, labels, etc. */
	public static final String TEXT_FONT = "Open Sans";

	/** Primary font used for numeric content (prices, etc.) */
	public static final String NUMERIC_FONT = "Source Sans Pro";

	/** Primary font used for icons */
	public static final String ICON_FONT = "Source Code Pro";

	private FontUtil() {}

	/**
	 * Every font here resolves by family name, so a missing font falls back to the JavaFX default.
	 */
	public static Font getNumeric(double size) {
		return Font.font(NUMERIC_FONT, size);
	}

	public static Font getText(double size) {
		return Font.font(TEXT_FONT, size);
	}

	public static Font getTextBold(double size) {
		return Font.font(TEXT_FONT, FontWeight.BOLD, size);
	}

}
