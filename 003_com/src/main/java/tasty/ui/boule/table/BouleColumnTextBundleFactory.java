/*
 * Loads the column title bundle once, at construction. On the first request for each column type
 * it builds one BouleColumnTitleLookup and caches it in a HashMap. Keys come from keyOf. Missing
 * entries become null, and BouleColumnTitleLookup then replaces a missing compact or descriptive
 * title with the normal one.
 */
package tasty.ui.boule.table;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.inject.Inject;

/**
 * Column titles, read from the "columns" bundle beside this class. Keys are the column type's
 * enum simple name and constant, plus ".compact" or ".descriptive" for those titles, e.g.
 * "WatchlistColumnType.IV_RANK", "WatchlistColumnType.IV_RANK.compact". A column missing from the
 * bundle is titled by its constant name.
 */
public class BouleColumnTextBundleFactory {
    public static final String BUNDLE_NAME = "tasty.ui.boule.table.columns";

    private final ResourceBundle bundle;
    /**
     * Keyed by column type, so later calls return the same lookup instance.
     */
    private final Map<BouleColumnType<?>, BouleColumnTitleLookup> cache = new HashMap<>();

    @Inject
    public BouleColumnTextBundleFactory() {
        // ResourceBundle.getBundle throws MissingResourceException when the bundle cannot be
        // found, which makes construction fail.
        this.bundle = ResourceBundle.getBundle(BUNDLE_NAME);
    }

    public BouleColumnTitleLookup getTitle(final BouleColumnType<?> columnType) {
        return cache.computeIfAbsent(columnType, this::createLookup);
    }

    private BouleColumnTitleLookup createLookup(final BouleColumnType<?> columnType) {
        final String key = keyOf(columnType);
        final String normal = text(key);
        // For example, if the bundle has no "FixedAccountColumnType.NET_LIQ" entry, the normal
        // title becomes "NET_LIQ".
        return new BouleColumnTitleLookup(null == normal ? columnType.name() : normal,
                                          text(key + ".compact"),
                                          text(key + ".descriptive"));
    }

    private static String keyOf(final BouleColumnType<?> columnType) {
        // An enum constant with its own body is an anonymous subclass. getDeclaringClass yields
        // the enum type itself, so the key stays "AccountColumnType.GAIN" and not the subclass's
        // name.
        final Class<?> type = columnType instanceof Enum
                ? ((Enum<?>) columnType).getDeclaringClass()
                : columnType.getClass();
        return type.getSimpleName() + "." + columnType.name();
    }

    private String text(final String key) {
        try {
            // getString throws for a missing key. Returning null turns absence into a fallback
            // instead of an error.
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
