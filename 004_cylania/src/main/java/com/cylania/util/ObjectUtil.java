/*
 * Thin wrappers over java.util.Objects. hashCode passes its argument array to Objects.hash, so it
 * equals Arrays.hashCode of the arguments.
 */
package com.cylania.util;

import java.util.Objects;

public enum ObjectUtil {
    ;

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hashCode(Object... values) {
        return Objects.hash(values);
    }
}
