/*
 * Classifies a session token by its suffix: "+C" marks a customer and "+E" an employee, while null
 * counts as neither.
 */
package com.cylania.tw.util;

public final class TwSessionUtil {
    private TwSessionUtil() {
    }

    public static boolean isCustomer(String token) {
        return null != token && token.endsWith("+C");
    }

    public static boolean isEmployee(String token) {
        return null != token && token.endsWith("+E");
    }
}
