/*
 * Resolves named settings by checking system properties before environment variables, with typed
 * readers that fall back to a default.
 */
package tasty.common.util;

/**
 * Reads settings by name: a system property (-DNAME=value) wins over an environment variable of
 * the same name; unset or unreadable values give the default.
 */
public enum SysEnv {
    ;

    public static String get(String name) {
        String value = System.getProperty(name);
        return null != value ? value : System.getenv(name);
    }

    public static String get(String name, String defaultValue) {
        String value = get(name);
        return null == value ? defaultValue : value;
    }

    /**
     * "true" (any case) is true, any other value false.
     */
    public static boolean getBoolean(String name, boolean defaultValue) {
        String value = get(name);
        // The value is trimmed first, so " TRUE " is true, while "yes" or "1" is false.
        return null == value ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public static long getLong(String name, long defaultValue) {
        String value = get(name);
        if (null == value)
            return defaultValue;
        try {
            // "42 " gives 42, while "4x" or a value beyond the range of long gives the default.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
