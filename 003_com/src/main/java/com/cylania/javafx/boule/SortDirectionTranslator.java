/*
 * Converts sort directions constant by constant in both directions: ASC maps to ASC, DESC to DESC,
 * and any other constant to null.
 */
package com.cylania.javafx.boule;

import com.cylania.model.SortDirection;

public enum SortDirectionTranslator {
    $;

    public static SortDirection toTasty(com.cylania.model.SortDirection sortDirection) {
        // A null argument makes this switch throw NullPointerException before any case is tried.
        switch (sortDirection) {
            case ASC:
                return SortDirection.ASC;
            case DESC:
                return SortDirection.DESC;
            default:
                return null;
        }
    }

    public static com.cylania.model.SortDirection toBoule(SortDirection sortDirection) {
        switch(sortDirection) {
            case ASC:
                return com.cylania.model.SortDirection.ASC;
            case DESC:
                return com.cylania.model.SortDirection.DESC;
            default:
                return null;
        }
    }
}
