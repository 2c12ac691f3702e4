/*
 * Keeps login-related values in the tw node: the last login, whether remember-me is checked, and
 * the session id, username and email. The string values are read as null until written, and
 * remember-me starts checked.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import com.cylania.desktop.preferences.impl.StringPreference;

import java.util.prefs.Preferences;

public class TwPreferences extends BasePreferences {

	public final StringPreference lastLogin = new StringPreference(this, "lastLogin", null);
	public final BooleanPreference rememberMeChecked = new BooleanPreference(this, "rememberMeChecked", true);
	public final StringPreference sessionId = new StringPreference(this, "sessionId", null);
	public final StringPreference username = new StringPreference(this, "username", null);
	public final StringPreference email = new StringPreference(this, "email", null);

	public TwPreferences(Preferences node) {
		super(node);
	}
}
