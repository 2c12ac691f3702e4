/*
 * Fixed set of residence choices, each carrying the label shown for it.
 */
package com.cylania.model;

public enum CountryOfResidence {
    UNITED_STATES("United States"),
    CANADA("Canada"),
    OTHER("Other");

    private final String displayName;

    CountryOfResidence(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
