/*
 * Keeps network settings as typed preference fields on the node it is given: an optional proxy
 * host and port, whether quotes use a websocket, and whether the system proxy configuration is
 * ignored.
 */
package com.cylania.desktop.preferences;

import java.util.prefs.Preferences;

import com.cylania.desktop.preferences.impl.BasePreferences;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import com.cylania.desktop.preferences.impl.IntegerPreference;
import com.cylania.desktop.preferences.impl.StringPreference;

public class NetworkPreferences extends BasePreferences {

    /**
     * The host defaults to null and the port to 0 when nothing is stored.
     */
    public final StringPreference proxyHost = new StringPreference(this, "proxyHost", null);
    public final IntegerPreference proxyPort = new IntegerPreference(this, "proxyPort", 0);

    /**
     * Both switches below are false until the user stores true.
     */
    public final BooleanPreference useQuoteWebsocket = new BooleanPreference(this, "useQuoteWebsocket", false);

    public final BooleanPreference ignoreSystemProxyConfiguration = new BooleanPreference(this, "ignoreSystemProxyConfiguration", false);

    public NetworkPreferences(Preferences preferences) {
        super(preferences);
    }
}
