/*
 * Signs a user into the brokerage and then loads the app user on top of that session. login (by
 * credentials) and reload (by the saved session id) both obtain a TwUser. Once it loads, it is put
 * on appTwSession, a token goes to doughSession and the app user is requested; the returned User
 * request sets doughSession's user when it completes. The session id, username and email
 * preferences are written by a remembered login, read by reload and validateSession, and wiped by
 * clear.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.manager.BrokerageLoginManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.model.User;
import com.cylania.net.AppSession;
import com.cylania.service.UserService;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;
import com.cylania.util.RequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwLoginManager implements BrokerageLoginManager {

    private final DesktopPreferences desktopPreferences;
    protected final AppTwSession appTwSession;
    protected final TwSessionService twSessionService;
    private final AppSession doughSession;
    private final UserService doughUserService;
    private boolean lastRemember = false;

    @Inject
    public TwLoginManager(DesktopPreferences desktopPreferences, AppTwSession appTwSession,
                          TwSessionService twSessionService, AppSession doughSession, UserService doughUserService) {
        this.desktopPreferences = desktopPreferences;
        this.appTwSession = appTwSession;
        this.twSessionService = twSessionService;
        this.doughSession = doughSession;
        this.doughUserService = doughUserService;
    }

    @Override
    public boolean isPastSessionPresent() {
        return desktopPreferences.tw.sessionId.isPresent();
    }

    @Override
    public RequestState login(String username, String password, boolean remember) {
        TwUser twUser = twSessionService.login(username, password);
        User doughUser = new User();

        lastRemember = remember;

        twUser.addCompleteListener(rs -> {
            if (twUser.isLoaded()) {
                appTwSession.setTwUser(twUser);
                doughSession.setTastyworksToken(twUser.getSessionToken());
                // The session id is saved only when remember is set, and isPastSessionPresent and
                // reload later read it.
                if (remember) {
                    desktopPreferences.tw.sessionId.setValue(twUser.getSessionId());
                    desktopPreferences.tw.username.setValue(twUser.getUsername());
                    desktopPreferences.tw.email.setValue(twUser.getEmail());
                }
                doughUserService.getInfo(doughUser);
            } else {
                // Only rewrites a timeout message in rs. getInfo is skipped on this path, so
                // doughUser is tied to rs instead.
                isTimeout(rs);
                doughUser.syncWithAnotherRequest(rs);
            }
        });

        doughUser.addCompleteListener(rs -> doughSession.setUser(doughUser));

        return doughUser;
    }

    public RequestState reload() {
        // Unlike in login, the token stored on doughSession here is the saved session id, not
        // twUser.getSessionToken().
        String sessionToken = desktopPreferences.tw.sessionId.getValue();
        TwUser twUser = twSessionService.validateSession(sessionToken);
        User doughUser = new User();

        twUser.addCompleteListener(rs -> {
            if (twUser.isLoaded()) {
                appTwSession.setTwUser(twUser);
                doughSession.setTastyworksToken(sessionToken);
                doughUserService.getInfo(doughUser);
            } else {
                isTimeout(rs);
                doughUser.syncWithAnotherRequest(rs);
            }
        });
        doughUser.addCompleteListener(rs -> doughSession.setUser(doughUser));

        return doughUser;
    }

    /**
     * Case-sensitive substring match that edits rs in place. For example, "Read Timeout" becomes
     * "Server not available" and true is returned; any other message is left as is.
     */
    public static boolean isTimeout(RequestState rs) {
        if (rs.getErrorMessage().contains("Timeout")) {
            rs.setErrorMessage("Server not available");
            return true;
        }
        return false;
    }

    @Override
    public RequestState validateSession() {
        // The saved session id is used only when no token is held yet, so a token already in
        // memory is never overwritten here.
        if (null == appTwSession.getAuthToken() && isPastSessionPresent()) {
            appTwSession.setAuthToken(desktopPreferences.tw.sessionId.getValue());
        }

        RequestState requestState = twSessionService.validateCurrentSession();

        requestState.addCompleteListener(rs -> {
            if (rs.isError()) {
                isTimeout(rs);
                clear();
            }
        });
        return requestState;
    }

    @Override
    public void clear() {
        desktopPreferences.tw.username.clear();
        desktopPreferences.tw.sessionId.clear();
        desktopPreferences.tw.email.clear();
        appTwSession.clear();
    }

    public RequestState renewSession(String text) {
        // Needs appTwSession to hold a TwUser from an earlier login or reload, because its email
        // serves as the username.
        return login(appTwSession.getTwUser().getEmail(), text, lastRemember);
    }
}
