/*
 * Turns account colors into JavaFX colors and builds or adjusts single-fill backgrounds. The
 * account overload looks up the account's BouleColor through the UnifiedAccountsManager, then
 * passes it to the BouleColor overload.
 */
package tasty.desktop.control.util;

import com.cylania.trade.model.Account;

import javafx.geometry.Insets;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.paint.Color;

import tasty.ui.account.BouleColor;
import tasty.ui.account.UnifiedAccountsManager;

public enum ColorUtil {
    $;

    public static Color convertBouleColor(
            UnifiedAccountsManager unifiedAccountsManager,
            Account account) {
        return convertBouleColor(unifiedAccountsManager.getAccountBouleColor(account));
    }

    public static Color convertBouleColor(BouleColor bouleColor) {
        // Color.rgb throws IllegalArgumentException for channels outside 0–255 or opacity outside
        // 0–1.
        return Color.rgb(
                bouleColor.getRed(),
                bouleColor.getGreen(),
                bouleColor.getBlue(),
                bouleColor.getAlpha());
    }

    public static Background getBackground(Color backgroundFillColor) {
        return new Background(new BackgroundFill(backgroundFillColor, CornerRadii.EMPTY,
                Insets.EMPTY));
    }

    public static Background getBackgroundWithAlpha(
            Background background,
            double alpha) {
        // Only the first fill is read; an empty list throws IndexOutOfBoundsException, and a
        // non-Color paint throws ClassCastException below.
        BackgroundFill backgroundFill = background.getFills().get(0);
        // The last argument multiplies the current opacity, so 0.8 with alpha 0.5 gives 0.4.
        Color colorWithAlpha = ((Color) backgroundFill.getFill()).deriveColor(1, 1, 1, alpha);
        return new Background(new BackgroundFill(
                colorWithAlpha,
                backgroundFill.getRadii(),
                backgroundFill.getInsets()));
    }
}
