/*
 * Converts between the stored integer and display text, using 0 as the no-cap marker in both
 * directions.
 */
package com.cylania.preference.model;

import com.cylania.boule.Key;

/**
 * A maximum order quantity, where 0 stands for no cap and is shown as "Unlimited".
 */
public class MaxQuantityField extends IntegerField {

    public static final int UNLIMITED = 0;
    public static final String UNLIMITED_TEXT = "Unlimited";

    public MaxQuantityField(NestedField parentField, Key property, Integer defaultValue) {
        super(parentField, property, defaultValue);
    }

    public static String toString(Integer value) {
        // Checked before the comparison with UNLIMITED, whose unboxing would throw on null.
        // Example: 0 gives "Unlimited" and 25 gives "25".
        if (null == value) {
            return "";
        }
        if (UNLIMITED == value) {
            return UNLIMITED_TEXT;
        }
        return value.toString();
    }

    /**
     * Text that is neither "Unlimited" nor a whole number gives null.
     */
    public static Integer fromString(String text) {
        if (null == text) {
            return null;
        }
        String trimmed = text.trim();
        // Case and surrounding spaces are ignored, so " unlimited " gives 0. "-5" parses to -5,
        // and digits beyond int range give null.
        if (UNLIMITED_TEXT.equalsIgnoreCase(trimmed)) {
            return UNLIMITED;
        }
        try {
            return Integer.valueOf(trimmed);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean isUnlimited() {
        Integer value = getValue();
        return null == value || UNLIMITED == value;
    }
}
