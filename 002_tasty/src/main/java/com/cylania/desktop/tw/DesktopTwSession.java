/*
 * Extends the app session so that setting the auth token also hands it to the token validator and
 * clears the embedded browser's session cookies when the token actually changes. It also carries
 * the remote desktop preferences for the session.
 */
package com.cylania.desktop.tw;

import com.cylania.desktop.login.AuthTokenValidator;
import com.cylania.tw.net.AppTwSession;

import java.util.Objects;

import tasty.desktop.control.WebViewJxBrowser;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;

public class DesktopTwSession extends AppTwSession {
	private final AuthTokenValidator authTokenValidator;
	private RemoteDesktopPreferences remoteDesktopPreferences;

	public DesktopTwSession(AuthTokenValidator authTokenValidator) {
		super();
		this.authTokenValidator = authTokenValidator;
	}

	@Override
	public void setAuthToken(String authToken) {
		// Captured before the superclass call replaces it, so the comparison below is against the
		// earlier token.
		String previousAuthToken = getAuthToken();
		super.setAuthToken(authToken);
		this.authTokenValidator.setToken(authToken);
		// Objects.equals treats two nulls as equal, so setting null over null, or resetting the
		// same token, keeps the cookies.
		if (!Objects.equals(previousAuthToken, authToken)) {
			WebViewJxBrowser.clearSessionCookies();
		}
	}

	public RemoteDesktopPreferences getRemoteDesktopPreferences() {
		return remoteDesktopPreferences;
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public DesktopTwSession setRemoteDesktopPreferences(RemoteDesktopPreferences remoteDesktopPreferences) {
		this.remoteDesktopPreferences = remoteDesktopPreferences;
		return this;
	}
}
