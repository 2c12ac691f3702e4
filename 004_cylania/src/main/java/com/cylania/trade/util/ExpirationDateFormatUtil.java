/*
 * Holds a compiled pattern for six-digit dates as a constant; Pattern objects are immutable, so it
 * can be shared across threads.
 */
package com.cylania.trade.util;

import java.util.regex.Pattern;

/**
 * Shared patterns of the expiration date formats.
 */
public final class ExpirationDateFormatUtil {
    /**
     * Three groups of two digits, e.g. 260320; the format decides which group is the year.
     */
    public static final Pattern DEFAULT = Pattern.compile("^([0-9]{2})([0-9]{2})([0-9]{2})$");

    private ExpirationDateFormatUtil() {}
}
