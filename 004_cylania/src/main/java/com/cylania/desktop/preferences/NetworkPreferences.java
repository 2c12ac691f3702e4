/*
 * Holds proxy and quote-connection settings in the network node. The fields are declared after the
 * constructor, but as instance initializers they still run right after super(source), so each
 * preference is created after its owner is bound to the node.
 */
package com.cylania.desktop.preferences;

import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import com.cylania.desktop.preferences.impl.IntegerPreference;
import com.cylania.desktop.preferences.impl.StringPreference;

import java.util.prefs.Preferences;

public class NetworkPreferences extends BasePreferences {

	public NetworkPreferences(Preferences source) {
		super(source);
	}

	/**
	 * A null host and port 0 are what is read while nothing has been saved.
	 */
	public final StringPreference proxyHost = new StringPreference(this, "proxyHost", null);
	public final IntegerPreference proxyPort = new IntegerPreference(this, "proxyPort", 0);
	public final BooleanPreference useQuoteWebsocket = new BooleanPreference(this, "useQuoteWebsocket", false);
}
