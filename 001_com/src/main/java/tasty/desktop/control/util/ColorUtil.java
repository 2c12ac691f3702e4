/*
 * Converts the account color type to a JavaFX Color and wraps a color in a plain square-cornered
 * Background with no insets; the single enum constant only serves as a holder for static methods.
 */
package tasty.desktop.control.util;

import javafx.geometry.Insets;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.paint.Color;

import tasty.ui.account.BouleColor;

public enum ColorUtil {
    $;

    public static Color convertBouleColor(BouleColor bouleColor) {
        // Color.rgb expects red, green and blue in 0 to 255 and opacity in 0.0 to 1.0, and throws
        // IllegalArgumentException otherwise.
        return Color.rgb(bouleColor.getRed(), bouleColor.getGreen(), bouleColor.getBlue(), bouleColor.getAlpha());
    }

    public static Background getBackground(Color backgroundFillColor) {
        return new Background(new BackgroundFill(backgroundFillColor,  CornerRadii.EMPTY, Insets.EMPTY));
    }

}
