/*
 * Holds the sort settings for an account dashboard as a preference group named "dashboard" under
 * its parent, whose fields record changes through the shared update state.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;

public class AccountDashboardPreference extends BaseNestedPreference {

    public AccountDashboardPreference(NestedField parent) {
        super(parent, "dashboard");
    }

    public enum Property implements Key {
        sortProperties,
        sortAscending,
    }

    /**
     * Defaults to the single entry "underlyingSymbol" when nothing else has been set.
     */
    private final StringArrayField sortProperties =
        new StringArrayField(this, Property.sortProperties, "underlyingSymbol");
    public String[] getSortProperties() {
        return sortProperties.getValue();
    }
    public void setSortProperties(String... values) {
        sortProperties.setValue(values);
    }

    /**
     * Defaults to true, so sorting is ascending until a caller turns it off.
     */
    private final BooleanField sortAscending = new BooleanField(this, Property.sortAscending, true);
    public boolean getSortAscending() {
        return sortAscending.getValue();
    }
    public void setSortAscending(boolean value) {
        sortAscending.setValue(value);
    }

}
