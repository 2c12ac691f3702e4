/*
 * Keeps the grid trading view's persisted settings as typed preference fields on the node it is
 * given: the securities, a grid of 3 columns by 2 rows by default, and whether trading controls
 * show. It uses the same keys as GridChartPreferences but lives on a separate child node, so the
 * values stay apart.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.preferences.impl.SecurityArrayPreference;

import java.util.prefs.Preferences;

import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import com.cylania.desktop.preferences.impl.IntegerPreference;

public class GridTradingPreferences extends BasePreferences {

    public final SecurityArrayPreference securities = new SecurityArrayPreference(this, "gridSecurities");
    public final IntegerPreference columnCount = new IntegerPreference(this, "columnCount", 3);
    public final IntegerPreference rowCount = new IntegerPreference(this, "rowCount", 2);

    /**
     * Trading controls start visible until a stored false overrides this.
     */
    public final BooleanPreference showTradingControls = new BooleanPreference(this, "showTradingControls", true);

    public GridTradingPreferences(Preferences preferences) {
        super(preferences);
    }
}
