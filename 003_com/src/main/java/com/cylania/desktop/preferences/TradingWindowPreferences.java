/*
 * Persists the layout and view choices of the trading window: where the two dividers sit, whether
 * the side bar is open and how it is shown, which right-side and center panels are selected, and
 * the visual mode of the option chain and order entry views.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.mainbody.sidebar.RightSidebarMode;
import com.cylania.desktop.trade.VisualMode;

import java.util.prefs.Preferences;

import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import com.cylania.desktop.preferences.impl.DoublePreference;
import com.cylania.desktop.preferences.impl.EnumPreference;
import com.cylania.desktop.preferences.impl.IntegerPreference;

public class TradingWindowPreferences extends BasePreferences {

    /**
     * The defaults put the left divider at 0.3 and the right at 0.7, so the left one sits before
     * the right one.
     */
    public final DoublePreference leftDividerPosition = new DoublePreference(this, "leftDividerPosition", 0.3);
    public final DoublePreference rightDividerPosition = new DoublePreference(this, "rightDividerPosition", 0.7);
    public final BooleanPreference sideBarExpanded = new BooleanPreference(this, "sideBarExpanded", false);
    /**
     * The sidebar mode is stored as an enum preference and defaults to EMBEDDED.
     */
    public final EnumPreference<RightSidebarMode> rightSidebarMode = new EnumPreference<>(this, "rightSidebarMode", RightSidebarMode.EMBEDDED);
    /**
     * Both selected-panel indexes start at 0, the first entry.
     */
    public final IntegerPreference selectedRightSidebarIndex = new IntegerPreference(this, "selectedRightSidebarIndex", 0);
    public final IntegerPreference selectedCenterPanelIndex = new IntegerPreference(this, "selectedCenterPanelIndex", 0);

    /**
     * The option chain and order entry each keep their own visual mode, and both default to CURVE.
     */
    public final EnumPreference<VisualMode> optionChainVisualMode = new EnumPreference<>(this, "optionChainVisualMode", VisualMode.CURVE);
    public final EnumPreference<VisualMode> orderEntryVisualMode = new EnumPreference<>(this, "orderEntryVisualMode", VisualMode.CURVE);

    public TradingWindowPreferences(Preferences preferences) {
        super(preferences);
    }
}
