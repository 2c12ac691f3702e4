/*
 * Keeps login-related values on the "tw" child node: the last login, whether remember-me is
 * checked, a session id, the username and email, and the last place chart settings were saved.
 * Every string defaults to null when nothing is stored.
 */
package com.cylania.desktop.preferences;

import java.util.prefs.Preferences;

import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import com.cylania.desktop.preferences.impl.StringPreference;

public class TwPreferences extends BasePreferences {

    public final StringPreference lastLogin = new StringPreference(this, "lastLogin", null);
    /**
     * The remember-me box starts checked when no value is stored.
     */
    public final BooleanPreference rememberMeChecked = new BooleanPreference(this, "rememberMeChecked", true);

    /**
     * The session id is persisted here with no default, so it reads null until something is
     * written.
     */
    public final StringPreference sessionId = new StringPreference(this, "sessionId", null);

    public final StringPreference username = new StringPreference(this, "username", null);
    public final StringPreference email = new StringPreference(this, "email", null);
    /**
     * The last folder used to save chart settings is kept here; it is null until a save records
     * it.
     */
    public final StringPreference lastChartSettingSaveLocation = new StringPreference(this, "lastChartSettingSaveLocation", null);

    public TwPreferences(Preferences preferences) {
        super(preferences);
    }
}
