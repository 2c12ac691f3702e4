/*
 * Filters each text edit so the field holds only digits and at most one decimal point.
 */
package tasty.desktop.javafx;

import java.util.regex.Pattern;

import javafx.scene.control.TextFormatter;

/**
 * Restricts a text field to unsigned decimal numbers: digits with at most one decimal point.
 * Other characters are dropped from each edit; an edit that would add a second point is refused.
 */
public class DecimalTextFormatter extends TextFormatter<String> {
    private static final Pattern NOT_ALLOWED = Pattern.compile("[^0-9.]+");

    public DecimalTextFormatter() {
        super(NoOpStringConverter.INSTANCE, null, change -> {
            // Pasting "1a.5" keeps "1.5"; a minus sign is dropped as well.
            change.setText(NOT_ALLOWED.matcher(change.getText()).replaceAll(""));
            final String newText = change.getControlNewText();
            // getControlNewText reflects the filtered text. If that text has two points, indexOf
            // and lastIndexOf differ and the edit is rejected.
            return newText.indexOf('.') != newText.lastIndexOf('.') ? null : change;
        });
    }
}
