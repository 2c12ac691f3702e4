/*
 * Converts a BouleColor into a JavaFX Color and builds flat single-fill backgrounds. It can also
 * copy a background's first fill with its opacity scaled, keeping that fill's radii and insets.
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
        // Color.rgb takes red, green and blue as integers from 0 to 255 and alpha as a double from
        // 0.0 to 1.0, and throws IllegalArgumentException for values out of range.
        return Color.rgb(bouleColor.getRed(), bouleColor.getGreen(), bouleColor.getBlue(), bouleColor.getAlpha());
    }

    public static Background getBackground(Color backgroundFillColor) {
        // With no corner radii and no insets, the fill covers the whole region edge to edge.
        return new Background(new BackgroundFill(backgroundFillColor, CornerRadii.EMPTY, Insets.EMPTY));
    }

    public static Background getBackgroundWithAlpha(Background background, double alpha) {
        // Only the first fill is copied, so the list must not be empty and that fill must be a
        // Color.
        BackgroundFill backgroundFill = background.getFills().get(0);
        // The alpha argument is a factor on the existing opacity, not a replacement: an opacity of
        // 0.8 with alpha 0.5 gives 0.4.
        Color colorWithAlpha = ((Color) backgroundFill.getFill()).deriveColor(1, 1, 1, alpha);
        return new Background(new BackgroundFill(colorWithAlpha, backgroundFill.getRadii(), backgroundFill.getInsets()));
    }
}
