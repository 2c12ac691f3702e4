/*
 * Groups two stored settings over one Preferences node: an integer cell count that defaults to 1,
 * and a list of securities under the key "securities" whose default is an empty array.
 */
package com.cylania.desktop.preferences.impl;

import java.util.prefs.Preferences;

import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.IntegerPreference;

public class CryptoTradingPreferences extends BasePreferences {
	public final IntegerPreference cellCount = new IntegerPreference(this, "cellCount", 1);
	public final SecurityArrayPreference securityArrayPreference = new SecurityArrayPreference(this, "securities");
	
	public CryptoTradingPreferences(Preferences source) {
		super(source);
	}
}
