/*
 * Table cell that renders its row item through a formatter function, after the base cell has
 * handled the update. Empty rows and null items clear the text, and a null result from the
 * formatter shows the fallback. The two with factories differ only in whether the caller gives the
 * fallback.
 */
package tasty.javafx.control;

import java.util.function.Function;

import com.cylania.javafx.control.SimpleTableCell;

/**
 * Table cell showing its row item as text through a formatter. A formatter that gives null shows
 * the fallback text instead ("--" unless another is given); an empty row shows nothing.
 */
public class SimpleTableFormattedCell<S> extends SimpleTableCell<S> {
    public static final String DEFAULT_FALLBACK = "--";

    private final Function<S, String> formatter;
    private final String fallback;

    public static <S> SimpleTableFormattedCell<S> with(Function<S, String> formatter) {
        return new SimpleTableFormattedCell<>(formatter, DEFAULT_FALLBACK);
    }

    public static <S> SimpleTableFormattedCell<S> with(Function<S, String> formatter, String fallback) {
        return new SimpleTableFormattedCell<>(formatter, fallback);
    }

    public SimpleTableFormattedCell(Function<S, String> formatter, String fallback) {
        this.formatter = formatter;
        this.fallback = fallback;
    }

    @Override
    protected void updateItem(S item, boolean empty) {
        super.updateItem(item, empty);
        // This is checked before formatting, so the formatter is never called with null.
        if (empty || null == item) {
            setText(null);
            return;
        }
        String text = formatter.apply(item);
        // Example: with the default fallback, a formatter that returns null shows --.
        setText(null == text ? fallback : text);
    }
}
