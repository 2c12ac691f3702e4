/*
 * Collection checks that accept null, treating a null collection as empty everywhere.
 */
package tasty.common.util;

import java.util.Collection;
import java.util.Iterator;

public enum CollectionUtil {
    /**
     * With no constants, the enum only holds static helpers and can never be instantiated.
     */
    ;

    /**
     * True when the collection is not null and holds at least one item.
     */
    public static boolean isPresent(Collection<?> collection) {
        return null != collection && !collection.isEmpty();
    }

    /**
     * True when the collection is null or holds no item.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return !isPresent(collection);
    }

    /**
     * The first item in iteration order, or null when the collection is null or empty.
     */
    public static <T> T getFirst(Collection<T> collection) {
        if (isEmpty(collection))
            return null;
        Iterator<T> iterator = collection.iterator();
        // A collection whose first item is null also returns null, which a caller cannot tell
        // apart from an empty collection.
        return iterator.next();
    }
}
