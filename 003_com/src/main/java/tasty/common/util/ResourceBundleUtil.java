/*
 * Loads resource bundles from a path-style name: "com/x/labels" becomes "com.x.labels" before the
 * lookup.
 */
package tasty.common.util;

import java.util.ResourceBundle;

public enum ResourceBundleUtil {
    ;

    /**
     * Loads the bundle at the given class-path base name, written with "/" or "." separators and
     * without the ".properties" suffix, in the default locale.
     */
    public static ResourceBundle getBundle(String baseName) {
        return ResourceBundle.getBundle(baseName.replace('/', '.'));
    }
}
