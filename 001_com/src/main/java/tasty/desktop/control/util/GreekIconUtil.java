/*
 * Puts an icon graphic to the right of a cell's text, visible only while the cell is non-empty and
 * its text is non-null, so reused empty cells show no icon; the same cell is returned for
 * chaining.
 */
package tasty.desktop.control.util;

import com.cylania.desktop.icon.GreekIcon;

import javafx.scene.control.Cell;
import javafx.scene.control.ContentDisplay;

import com.cylania.desktop.icon.IconView;

public enum GreekIconUtil {
    $;

    public static <N extends Cell<?>> N set(GreekIcon icon, N labeled) {
        IconView iconView = new IconView(icon);

        iconView.visibleProperty().bind(labeled.emptyProperty().or(labeled.textProperty().isNull()).not());

        labeled.setGraphic(iconView);
        labeled.setContentDisplay(ContentDisplay.RIGHT);

        return labeled;
    }
}
