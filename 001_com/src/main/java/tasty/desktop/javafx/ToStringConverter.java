/*
 * Display-only StringConverter. toStringOnly wraps a function that turns values into text,
 * toString applies it to every value except null, and fromString always returns null.
 */
package tasty.desktop.javafx;

import java.util.function.Function;

import javafx.util.StringConverter;

/**
 * A converter for controls that only show values (choice boxes, labels): values become text
 * through a function, and text is never read back, so fromString gives null.
 */
public final class ToStringConverter<T> extends StringConverter<T> {

    private final Function<? super T, String> toString;

    private ToStringConverter(Function<? super T, String> toString) {
        this.toString = toString;
    }

    public static <T> ToStringConverter<T> toStringOnly(Function<? super T, String> toString) {
        return new ToStringConverter<>(toString);
    }

    /**
     * A null value shows as empty text.
     */
    @Override
    public String toString(T value) {
        // The function is never given null, so it need not handle null. If the function returns
        // null, this method returns null too.
        return null == value ? "" : toString.apply(value);
    }

    @Override
    public T fromString(String string) {
        return null;
    }
}
