/*
 * Keeps the grid chart's persisted settings as typed preference fields, each with a key on the
 * node passed to the constructor and a default. Without stored values the grid has 3 columns by 2
 * rows, so 6 cells, a 1270 by 740 popup and visible controls. The keys "gridSecurities",
 * "columnCount" and "rowCount" are also used by GridTradingPreferences. They do not clash because
 * LocalDesktopPreferences gives each class its own child node.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.preferences.impl.SecurityArrayPreference;

import java.util.prefs.Preferences;

import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import com.cylania.desktop.preferences.impl.DoublePreference;
import com.cylania.desktop.preferences.impl.IntegerPreference;

public class GridChartPreferences extends BasePreferences {

    /**
     * No default is passed here, unlike the number and boolean fields.
     */
    public final SecurityArrayPreference securities = new SecurityArrayPreference(this, "gridSecurities");
    public final IntegerPreference columnCount = new IntegerPreference(this, "columnCount", 3);
    public final IntegerPreference rowCount = new IntegerPreference(this, "rowCount", 2);
    public final DoublePreference popupWidth = new DoublePreference(this, "popupWidth", 1270);
    public final DoublePreference popupHeight = new DoublePreference(this, "popupHeight", 740);

    public final BooleanPreference showControls = new BooleanPreference(this, "showControls", true);

    public GridChartPreferences(Preferences preferences) {
        super(preferences);
    }
}
