/*
 * Wraps a fixed value in a JavaFX read-only property, for callers that need an observable property
 * whose value never changes.
 */
package tasty.javafx.util;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.ReadOnlyProperty;

/**
 * Small property helpers.
 */
public final class PropertyUtil {
    private PropertyUtil() {
    }

    /**
     * A read-only property that always holds the given value (null allowed).
     */
    public static <T> ReadOnlyProperty<T> createReadOnly(T value) {
        return new ReadOnlyObjectWrapper<>(value).getReadOnlyProperty();
    }
}
