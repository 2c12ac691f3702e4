/*
 * Extends the shared login manager with desktop-side persistence: every session clear also wipes
 * the session details kept in local desktop preferences, and a failed session validation goes
 * through that clear. renewSession logs in again with a new password, reusing the email of the
 * user currently held in the session.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwDeviceChallengeService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.TwDeviceChallengeDelegate;
import com.cylania.tw.ui.manager.TwLoginManager;
import com.cylania.util.RequestState;
import com.cylania.util.SessionScope;

import javax.inject.Inject;

@SessionScope
public class DesktopTwLoginManager extends TwLoginManager {
	private final LocalDesktopPreferences desktopPreferences;

	@Inject
	public DesktopTwLoginManager(LocalDesktopPreferences desktopPreferences, AppTwSession appTwSession, TwSessionService twSessionService, AppSession doughSession,
								 PreferenceManager interval, DesktopOtpManager otpManager, TwDeviceChallengeDelegate tdcDelegate,
								 TwDeviceChallengeService tdcService) {
		super(appTwSession, twSessionService, doughSession, interval, otpManager, tdcDelegate, tdcService);

		this.desktopPreferences = desktopPreferences;
	}

	public void clearSavedSessionDetails() {
		this.desktopPreferences.tw.clearSessionDetails();
	}

	@Override
	public RequestState validateSession() {
		RequestState rs = twSessionService.validateCurrentSession();
		// The listener runs when the request completes and acts only on errors, passing the state
		// to isTimeout and then clearing the session, which through the override below also clears
		// saved details; the same state is returned so callers can add listeners.
		rs.addCompleteListener(s -> {
			if (s.isError()) {
				isTimeout(s);
				clearSession();
			}
		});

		return rs;
	}

	public RequestState renewSession(String password) {
		TwUser user = this.appTwSession.getTwUser();
		// With no user in the session there is no email to log in with, so an error state with
		// code 500 is returned at once and no login request is made.
		if (null == user) {
			return RequestState.error("Cannot renew session from trade desk", 500);
		} else return super.login(user.getEmail(), password);


	}

	@Override
	public void clearSession() {
		// Base cleanup runs first, then the desktop-stored session details are cleared.
		super.clearSession();
		clearSavedSessionDetails();
	}
}
