/*
 * App session that also carries the user's remote desktop preferences; the field is null until the
 * setter runs, and the setter returns the session for chaining.
 */
package com.cylania.desktop.tw;

import com.cylania.tw.net.AppTwSession;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public class DesktopTwSession extends AppTwSession {

    private RemoteDesktopPreferences remoteDesktopPreferences;

    public RemoteDesktopPreferences getRemoteDesktopPreferences() {
        return remoteDesktopPreferences;
    }

    public DesktopTwSession setRemoteDesktopPreferences(RemoteDesktopPreferences remoteDesktopPreferences) {
        this.remoteDesktopPreferences = remoteDesktopPreferences;
        return this;
    }
}
