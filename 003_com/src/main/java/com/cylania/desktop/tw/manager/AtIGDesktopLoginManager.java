/*
 * Runs an OAuth authorization-code login with PKCE for an IG account inside a web view, and keeps
 * remembered session details in local desktop preferences. createWebViewMetaData must be called
 * first: it creates and stores codeVerifier and builds the authorization query. The web view then
 * passes each URL it visits to parseUrl, which picks out the code on the redirect URI and
 * exchanges it, together with the stored verifier, for an auth token. The token is validated into
 * a TwUser and stored on the session, preference loading is started, and igAuthenticated is set; a
 * failure shows an alert and sets igAuthenticationError. Password login returns a 401 error state,
 * and reloadSession revalidates the saved session id.
 */
package com.cylania.desktop.tw.manager;

import androidx.annotation.Nullable;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.util.OAuthPKCEUtil;
import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.trade.model.TradingUser;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwDeviceChallengeService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.ig.AtIGOAuthService;
import com.cylania.tw.ui.ig.WebViewMetaData;
import com.cylania.tw.ui.manager.TwLoginManager;
import com.cylania.tw.ui.manager.TwDeviceChallengeDelegate;
import com.cylania.tw.ui.manager.UnsupportedOtpManager;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.util.RequestState;
import com.cylania.util.SessionScope;

import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javafx.scene.control.Alert;

import javax.inject.Inject;

import com.cylania.desktop.control.util.AlertUtil;

@SessionScope
public class AtIGDesktopLoginManager extends TwLoginManager implements BrokerageLoginManager {

    /**
     * Keys for the three observable flags below; each property is registered with this manager as
     * owner under its key.
     */
    public enum Property implements Key {
        igAuthenticated,
        igAuthenticationError,
        signupRequested
    }

    /**
     * The success path sets this to true only after the token is validated and the preference
     * start has completed, and observers read it through igAuthenticatedProperty.
     */
    private final BouleBooleanProperty igAuthenticated = new BouleBooleanProperty(this, Property.igAuthenticated, false);
    /**
     * Set to true when the failure alert is closed with a result present.
     */
    private final BouleBooleanProperty igAuthenticationError = new BouleBooleanProperty(this, Property.igAuthenticationError, false);
    private final BouleBooleanProperty signupRequested = new BouleBooleanProperty(this, Property.signupRequested, false);
    private final LocalDesktopPreferences localDesktopPreferences;
    private final AtIGOAuthService atIGOAuthService;
    private final TwEnvironment twEnvironment;

    /**
     * PKCE verifier from the latest createWebViewMetaData call, and null until that call runs.
     * handleAuthRedirect sends it with the code, so a second call before the redirect replaces the
     * verifier that matched the first challenge.
     */
    private String codeVerifier;

    @Inject
    public AtIGDesktopLoginManager(LocalDesktopPreferences localDesktopPreferences,
                                   AppTwSession appTwSession,
                                   TwSessionService twSessionService,
                                   AppSession appSession,
                                   PreferenceManager preferenceManager,
                                   AtIGOAuthService atIGOAuthService,
                                   TwEnvironment twEnvironment,
                                   UnsupportedOtpManager unsupportedOtpManager,
                                   TwDeviceChallengeDelegate deviceChallengeDelegate,
                                   TwDeviceChallengeService deviceChallengeService) {
        // appTwSession, twSessionService and preferenceManager, used below but not declared here,
        // are inherited from the base class that receives them.
        super(appTwSession, twSessionService, appSession, preferenceManager, unsupportedOtpManager, deviceChallengeDelegate, deviceChallengeService);
        this.localDesktopPreferences = localDesktopPreferences;
        this.atIGOAuthService = atIGOAuthService;
        this.twEnvironment = twEnvironment;
    }

    public boolean getIgAuthenticated() {
        return igAuthenticated.getValue();
    }

    public void setIgAuthenticated(boolean igAuthenticated) {
        this.igAuthenticated.setValue(igAuthenticated);
    }

    public BouleBooleanReadOnlyProperty igAuthenticatedProperty() {
        return igAuthenticated.getReadOnlyProperty();
    }

    public boolean getIgAuthenticationError() {
        return igAuthenticationError.getValue();
    }

    public void setIgAuthenticationError(boolean igAuthenticationError) {
        this.igAuthenticationError.setValue(igAuthenticationError);
    }

    public BouleBooleanReadOnlyProperty igAuthenticationErrorProperty() {
        return igAuthenticationError.getReadOnlyProperty();
    }

    public boolean getSignupRequested() {
        return signupRequested.getValue();
    }

    public void setSignupRequested(boolean signupRequested) {
        this.signupRequested.setValue(signupRequested);
    }

    public BouleBooleanReadOnlyProperty signupRequestedProperty() {
        return signupRequested.getReadOnlyProperty();
    }

    /**
     * The challenge call also resets codeVerifier as a side effect, so each web view built from
     * this metadata pairs with a new verifier; the client security token is attached under the
     * name CST.
     */
    public WebViewMetaData createWebViewMetaData(String clientSecurityToken) {
        String baseUrl = twEnvironment.getIgAuthUrl();

        String codeChallenge = generateCodeChallenge();

        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("client_id", "YOUR_IG_CLIENT_ID");
        queryParams.put("response_type", "code");
        // Must equal the prefix that parseUrl checks and the URI sent at token exchange.
        queryParams.put("redirect_uri", getIGWebAuthRedirectUri());
        queryParams.put("code_challenge_method", "S256");
        queryParams.put("code_challenge", codeChallenge);
        queryParams.put("scope", "openid");

        return new WebViewMetaData(baseUrl, queryParams, "CST", clientSecurityToken);
    }

    public String getIgLoginUrl() {
        return twEnvironment.getIgLoginUrl();
    }

    public String getIgSignupUrl() {
        return twEnvironment.getIgSignupUrl();
    }

    public String getIGWebAuthRedirectUri() {
        return twEnvironment.getIgWebAuthRedirectUri();
    }

    /**
     * Called with each URL the web view loads. URLs that do not start with the configured redirect
     * URI are ignored, so ordinary login pages pass through untouched.
     */
    public void parseUrl(String url) {
        if (url.startsWith(getIGWebAuthRedirectUri())) {
            handleAuthRedirect(url);
        }
    }

    /**
     * Password login is refused with a 401 error state, and both overloads ignore their arguments.
     */
    @Override
    public RequestState login(String username, String password) {
        return RequestState.error("IG login is OAuth-only", 401);
    }

    @Override
    public RequestState login(String username, String password, boolean remember) {
        return RequestState.error("IG login is OAuth-only", 401);
    }

    /**
     * Stores the session id, username and email so that isPastSessionPresent and reloadSession can
     * restore the session later.
     */
    public void saveRememberMeDetails(TradingUser user) {
        localDesktopPreferences.tw.sessionId.setValue(user.getSessionId());
        localDesktopPreferences.tw.username.setValue(user.getUsername());
        localDesktopPreferences.tw.email.setValue(user.getEmail());
    }

    public String getSavedSessionToken() {
        return localDesktopPreferences.tw.sessionId.getValue();
    }

    public void clearRememberMeDetails() {
        localDesktopPreferences.tw.sessionId.clear();
        localDesktopPreferences.tw.username.clear();
        localDesktopPreferences.tw.email.clear();
    }

    /**
     * Only the session id is checked, so a saved username or email without a session id counts as
     * no past session.
     */
    @Override
    public boolean isPastSessionPresent() {
        return localDesktopPreferences.tw.sessionId.isPresent();
    }

    /**
     * Revalidates the saved id and lets the base class turn the resulting TwUser into a login
     * RequestState, supplying the same id as the session token.
     */
    @Override
    public RequestState reloadSession() {
        final String sessionToken = getSavedSessionToken();
        final TwUser twUser = twSessionService.validateSession(sessionToken);
        return createLoginRequestStateHandler(twUser, () -> sessionToken);
    }

    /**
     * A redirect URL with no code parameter is dropped silently, with no alert and no error flag.
     * The token exchange runs asynchronously and reports back to one of the two handlers.
     */
    private void handleAuthRedirect(String url) {
        Optional<String> codeOpt = parseCodeParam(url);
        codeOpt.ifPresent(code -> {
            atIGOAuthService.fetchAuthTokenWithWeb(code, codeVerifier, getIGWebAuthRedirectUri())
                    .thenAccept(this::handleAuthenticationSuccess)
                    .onError(this::handleAuthenticationError);
        });
    }

    /**
     * Order matters here. The auth token is stored only after the server accepts it, and the
     * TwUser is published only once the preference start has completed. A failed start is stopped,
     * but login still counts as authenticated.
     */
    private void handleAuthenticationSuccess(String authToken) {
        TwUser twUser = twSessionService.validateSession(authToken);

        twUser.addCompleteListener(twRs -> {
            if (twRs.isError()) {
                handleAuthenticationError(twRs);
                return;
            }

            appTwSession.setAuthToken(authToken);

            RequestState preferenceRs = preferenceManager.start();
            preferenceRs.addCompleteListener(state -> {
                appTwSession.setTwUser(twUser);

                if (state.isError())
                    preferenceManager.stop();

                setIgAuthenticated(true);
            });
        });
    }

    /**
     * Shows a blocking alert only for error states. The error flag is set once the alert returns a
     * result, which means the user closed it through a button.
     */
    private void handleAuthenticationError(RequestState rs) {
        if (rs.isError())
            AlertUtil.create(Alert.AlertType.ERROR,
                    "Failed to authenticate with IG: Please try again later.")
                    .showAndWait()
                    .ifPresent(it -> setIgAuthenticationError(true));
    }

    @Nullable
    private String generateCodeChallenge() {
        // Stored before the challenge is derived, so the exchange in handleAuthRedirect uses the
        // verifier paired with this challenge.
        codeVerifier = OAuthPKCEUtil.generateCodeVerifier();

        try {
            return OAuthPKCEUtil.generateCodeChallenge(codeVerifier);
        } catch (RuntimeException e) {
            // Fall back to the plain verifier as the challenge.
            AlertUtil.warn("Failed to create code challenge: " + e.getMessage());
            return codeVerifier;
        }
    }

    /**
     * Returns the first code value in the query. For example, ?state=x&code=abc splits into
     * [state, x] and [code, abc], which gives abc. code= with no value splits into one element and
     * is skipped, and code=a=b gives a. A malformed URL makes URI.create throw
     * IllegalArgumentException.
     */
    private static Optional<String> parseCodeParam(String url) {
        String query = URI.create(url).getQuery();
        if (query == null) return Optional.empty();

        return Arrays.stream(query.split("&"))
                .map(e -> e.split("="))
                .filter(e -> e.length > 1 && "code".equals(e[0]))
                .map(e -> e[1]).findFirst();
    }
}
