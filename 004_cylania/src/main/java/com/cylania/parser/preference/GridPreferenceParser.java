/*
 * Reads grid view settings into a GridPreference: the earnings filter, the sort columns and
 * direction, an IV rank range given as minimum and maximum integers, the selected watchlist id and
 * the watchlist display mode. A null source returns before any setter runs, so the target keeps
 * its prior values.
 */
package com.cylania.parser.preference;

import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.model.preference.GridPreference;
import com.cylania.ui.model.WatchlistDisplayMode;

public class GridPreferenceParser {

    public void parse(GridPreference target, OptionalSourceHelper opt) {

        if(null == opt) { return; }

        target.setEarningsFilter(opt.getString(GridPreference.Property.earningsFilter));
        target.setSortProperties(opt.getStringArray(GridPreference.Property.sortProperties));
        target.setSortAscending(opt.getBoolean(GridPreference.Property.sortAscending));
        target.setMinIvRank(opt.getInteger(GridPreference.Property.minIvRank));
        target.setMaxIvRank(opt.getInteger(GridPreference.Property.maxIvRank));
        target.setWatchlistId(opt.getString(GridPreference.Property.watchlistId));
        target.setDisplayMode(opt.getEnum(WatchlistDisplayMode.class, GridPreference.Property.displayMode));
    }
}
