/*
 * Static conversions used by the boule table headers: a column width to a title type, and nullable
 * alignment and sort direction values to the forms the cells apply to JavaFX controls. Each
 * converter returns null for null input.
 */
package tasty.desktop.boule;

import javafx.scene.text.TextAlignment;

import com.cylania.model.SortDirection;
import tasty.ui.util.TitleType;

public enum BouleUiUtil {
    $;

    /**
     * Widths below this pick the compact title: 119.9 gives COMPACT, while 120.0 and above give
     * NORMAL.
     */
    private static final double COMPACT_THRESHOLD = 120.0;

    public static TitleType toTitleType(double value) {
        if (value < COMPACT_THRESHOLD) {
            return TitleType.COMPACT;
        }
        return TitleType.NORMAL;
    }

    public static TextAlignment toFx(tasty.ui.util.TextAlignment textAlignment) {
        if (null == textAlignment) {
            return null;
        }
        switch (textAlignment) {
            case LEFT:
                return TextAlignment.LEFT;
            case RIGHT:
                return TextAlignment.RIGHT;
            // Any value other than LEFT and RIGHT falls back to CENTER.
            default:
                return TextAlignment.CENTER;
        }
    }

    public static SortDirection toFx(com.cylania.model.SortDirection sortDirection) {
        if (null == sortDirection) {
            return null;
        }
        if (sortDirection == com.cylania.model.SortDirection.DESC) {
            return SortDirection.DESC;
        }
        // Every non-null value other than DESC becomes ASC.
        return SortDirection.ASC;
    }
}
