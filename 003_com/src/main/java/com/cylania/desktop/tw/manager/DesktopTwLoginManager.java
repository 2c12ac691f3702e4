/*
 * Extends TwLoginManager with remember-me storage in local desktop preferences. A successful login
 * with remember set saves the session id, username and email. validateSession falls back to the
 * saved id when the session holds no token, and reloadSession revalidates that saved id.
 * clearSession and any validation error wipe the saved values. lastRemember keeps the latest
 * remember choice, so renewSession can log in again with the current user's email, a new password
 * and the same choice.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.trade.model.TradingUser;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.TwLoginManager;
import com.cylania.ui.manager.RememberSessionLoginManager;
import com.cylania.util.RequestState;
import com.cylania.util.SessionScope;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SessionScope
public class DesktopTwLoginManager extends TwLoginManager implements RememberSessionLoginManager {
    private static final Logger logger = LoggerFactory.getLogger(DesktopTwLoginManager.class);

    private final LocalDesktopPreferences desktopPreferences;
    /**
     * Stays false until login() runs; renewSession passes it back into login().
     */
    private boolean lastRemember = false;

    @Inject
    public DesktopTwLoginManager(LocalDesktopPreferences desktopPreferences,
                                 AppTwSession appTwSession,
                                 TwSessionService twSessionService,
                                 AppSession doughSession,
                                 PreferenceManager preferenceManager) {
        super(appTwSession, twSessionService, doughSession, preferenceManager);
        this.desktopPreferences = desktopPreferences;
    }

    @Override
    public boolean isPastSessionPresent() {
        // Only a saved session id counts; a saved username or email alone does not.
        return desktopPreferences.tw.sessionId.isPresent();
    }

    public void saveRememberMeDetails(TradingUser sessionDetails) {
        desktopPreferences.tw.sessionId.setValue(sessionDetails.getSessionId());
        desktopPreferences.tw.username.setValue(sessionDetails.getUsername());
        desktopPreferences.tw.email.setValue(sessionDetails.getEmail());
    }

    public String getSavedSessionToken() {
        return desktopPreferences.tw.sessionId.getValue();
    }

    public void clearRememberMeDetails() {
        desktopPreferences.tw.username.clear();
        desktopPreferences.tw.sessionId.clear();
        desktopPreferences.tw.email.clear();
    }

    @Override
    public RequestState validateSession() {
        // The saved token is used only when no token is in memory, so an in-memory token always
        // wins.
        if (null == appTwSession.getAuthToken() && isPastSessionPresent()) {
            appTwSession.setAuthToken(getSavedSessionToken());
        }
        RequestState requestState = twSessionService.validateCurrentSession();
        requestState.addCompleteListener(rs -> {
            if (rs.isError()) {
                // Any validation error clears both the in-memory session and the saved remember-me
                // values.
                isTimeout(rs);
                clearSession();
            }
        });
        return requestState;
    }

    @Override
    public RequestState reloadSession() {
        String sessionToken = getSavedSessionToken();
        // The supplier hands the same saved token to handleCompletion that was just validated.
        TwUser twUser = twSessionService.validateSession(sessionToken);
        return handleCompletion(twUser, () -> sessionToken);
    }

    @Override
    public RequestState login(String username, String password, boolean remember) {
        // Recorded before the login call, so it holds even if that login fails.
        lastRemember = remember;
        RequestState loginRequestState = super.login(username, password);
        if (remember) {
            loginRequestState.addCompleteListener(state -> {
                if (state.isLoaded()) {
                    // Saved from the session's user only on success; a login with remember false
                    // saves nothing but also leaves earlier saved values in place.
                    saveRememberMeDetails(appTwSession.getTwUser());
                }
            });
        }
        return loginRequestState;
    }

    public RequestState renewSession(String text) {
        TwUser twUser = appTwSession.getTwUser();
        if (null == twUser) {
            // With no current user there is no email to log in with, so an error state with code
            // 500 is returned and no request is made.
            return RequestState.error("Cannot renew session from trade desk", 500);
        }
        return login(twUser.getEmail(), text, lastRemember);
    }

    @Override
    public void clearSession() {
        // The superclass session is cleared first, then the locally saved remember-me values.
        super.clearSession();
        clearRememberMeDetails();

    }
}
