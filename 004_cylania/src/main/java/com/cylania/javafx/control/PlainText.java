/*
 * Text node whose wrapping follows its laid-out width. Preferred width is measured with wrapping
 * cleared to 0, which in JavaFX means no wrapping. Resizing wraps the text to the width it was
 * given. A bound wrappingWidth is left alone, because setting a bound property throws.
 */
package com.cylania.javafx.control;

import javafx.scene.text.Text;

public class PlainText extends Text {

	public static final String CSS_CLASS = "plain-text";
	
	public PlainText() {
        getStyleClass().add(CSS_CLASS);
    }

    public PlainText(String text) {
        this();
        setText(text);
    }

    @Override
    public double prefWidth(double height) {
        if (!wrappingWidthProperty().isBound()) {
            setWrappingWidth(0);
        }
        return super.prefWidth(height);
    }

    @Override
    public void resize(double width, double height) {
        super.resize(width, height);
        if (!wrappingWidthProperty().isBound()) {
            setWrappingWidth(width);
        }
    }
	
}
