package tasty.desktop.javafx;

import java.util.regex.Pattern;

import javafx.scene.control.TextFormatter;

/**
 * A TextFormatter to restrict to integer values only.
 */
public class IntegerTextFormatter extends TextFormatter<String> {

    /**
     * Matches runs of non-digits, so a minus sign or decimal point is dropped too and only
     * unsigned whole numbers can be typed.
     */
    private static final Pattern ALLOWED = Pattern.compile("([^0-9]+)");

    /**
     * Creates a formatter that strips non-digit characters from each change.
     */
    public IntegerTextFormatter() {
        super(change -> {
            // Applies to every edit including paste; an edit made only of non-digits becomes an
            // empty insert.
            change.setText(ALLOWED.matcher(change.getText()).replaceAll(""));
            return change;
        });
    }
}
