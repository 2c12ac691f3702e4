/*
 * Holds watchlist grid preferences under the name "grid": an earnings filter defaulting to "all",
 * minimum and maximum IV rank defaulting to -1, sort properties and direction, a selected
 * watchlist id defaulting to null, and a display mode defaulting to TILE. Each value goes through
 * a typed field that records changes into the shared update state.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;
import com.cylania.ui.model.WatchlistDisplayMode;

public class GridPreference extends BaseNestedPreference {

    public GridPreference(NestedField parent) {
        super(parent, "grid");
    }

    public enum Property implements Key {
        earningsFilter,

        minIvRank,
        maxIvRank,

        sortProperties,
        sortAscending,

        watchlistId,

        displayMode,

    }

    private final StringField earningsFilter = new StringField(this, Property.earningsFilter, "all");
    public String getEarningsFilter() {
        return earningsFilter.getValue();
    }
    public void setEarningsFilter(String value) {
        earningsFilter.setValue(value);
    }

    /**
     * Both IV rank bounds default to -1, and setting null also restores -1.
     */
    private final IntegerField minIvRank = new IntegerField(this, Property.minIvRank, -1);
    public Integer getMinIvRank() {
        return minIvRank == null ? null : minIvRank.getValue();
    }
    public void setMinIvRank(Integer number) {
        minIvRank.setValue(number);
    }

    private final IntegerField maxIvRank = new IntegerField(this, Property.maxIvRank, -1);
    public Integer getMaxIvRank() {
        return maxIvRank.getValue();
    }
    public void setMaxIvRank(Integer number) {
        maxIvRank.setValue(number);
    }

    private final StringArrayField sortProperties = new StringArrayField(this, Property.sortProperties);
    /**
     * Returns the field object itself, leaving callers to read its value.
     */
    public StringArrayField getSortProperties() {
        return sortProperties;
    }
    public void setSortProperties(String... values) {
        sortProperties.setValue(values);
    }

    /**
     * Defaults to false, the opposite of the dashboard sort default in AccountDashboardPreference.
     */
    private final BooleanField sortAscending = new BooleanField(this, Property.sortAscending, false);
    public Boolean getSortAscending() {
        return sortAscending.getValue();
    }
    public void setSortAscending(Boolean val) {
        sortAscending.setValue(val);
    }

    /**
     * Null by default, so getWatchlistId can return null.
     */
    private final StringField watchlistId = new StringField(this, Property.watchlistId, null);
    public String getWatchlistId() {
        return watchlistId.getValue();
    }
    public void setWatchlistId(String val) {
        watchlistId.setValue(val);
    }

    private final EnumField<WatchlistDisplayMode> displayMode =
        new EnumField<>(this, Property.displayMode, WatchlistDisplayMode.TILE);
    public WatchlistDisplayMode getDisplayMode() {
        return displayMode.getValue();
    }
    public void setDisplayMode(WatchlistDisplayMode val) {
        displayMode.setValue(val);
    }

}
