/*
 * Ties the brokerage sign-in to the app. Every path (password, retry with a code, retry after a
 * device challenge, reload of a stored token) ends in createLoginRequestStateHandler, which sets
 * the token on both sessions, starts preferences and publishes the user. The caller's RequestState
 * is created once in login and passed through attemptLogin, the OTP PendingLogin and the device
 * challenge listener, so whichever attempt finally succeeds or fails completes it. Without the
 * optional delegate and service, a device challenge fails the sign-in with a message. clearSession
 * undoes the token and preference setup.
 */
package com.cylania.tw.ui.manager;

import com.cylania.model.ErrorContainer;
import com.cylania.model.HasDetailedErrors;
import com.cylania.model.Preference;
import com.cylania.model.User;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.preference.trading.TradingPreferences;
import com.cylania.tw.model.TwDeviceChallenge;
import com.cylania.tw.model.TwTwoFactorMethodType;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwDeviceChallengeService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.ui.manager.BrokerageLoginManager;
import com.cylania.util.RequestState;

import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Signs in to the brokerage. A sign-in that the server answers with "otp_required[_method]" asks
 * the user for a one-time password through the OTP manager; one answered with
 * "device_challenge_required" walks the user through a device challenge and then signs in again.
 * Once the user is known, the session token is set and the remote preferences are loaded before
 * the user is published on the session.
 */
public class TwLoginManager implements BrokerageLoginManager {
    private static final Logger logger = LoggerFactory.getLogger(TwLoginManager.class);

    /**
     * The code is matched as a prefix, so a method name may follow it after one separator
     * character.
     */
    public static final String OTP_REQUIRED = "otp_required";
    public static final String DEVICE_CHALLENGE_REQUIRED = "device_challenge_required";

    protected final AppTwSession appTwSession;
    protected final TwSessionService twSessionService;
    protected final AppSession doughSession;
    protected final PreferenceManager preferenceManager;
    protected final TwOneTimePasscodeManager otpManager;
    protected final TwDeviceChallengeDelegate deviceChallengeDelegate;
    protected final TwDeviceChallengeService deviceChallengeService;

    public TwLoginManager(AppTwSession appTwSession, TwSessionService twSessionService, AppSession doughSession,
                          PreferenceManager preferenceManager, TwOneTimePasscodeManager otpManager) {
        // Without a delegate and a service, a device challenge cannot be shown, and
        // startDeviceChallenge fails the sign-in with a message instead.
        this(appTwSession, twSessionService, doughSession, preferenceManager, otpManager, null, null);
    }

    public TwLoginManager(AppTwSession appTwSession, TwSessionService twSessionService, AppSession doughSession,
                          PreferenceManager preferenceManager, TwOneTimePasscodeManager otpManager,
                          TwDeviceChallengeDelegate deviceChallengeDelegate, TwDeviceChallengeService deviceChallengeService) {
        this.appTwSession = appTwSession;
        this.twSessionService = twSessionService;
        this.doughSession = doughSession;
        this.preferenceManager = preferenceManager;
        this.otpManager = otpManager;
        this.deviceChallengeDelegate = deviceChallengeDelegate;
        this.deviceChallengeService = deviceChallengeService;
    }

    /**
     * The session id is not kept between runs, so remembering only affects the user name the
     * sign-in view keeps.
     */
    @Override
    public RequestState login(String username, String password, boolean remember) {
        return login(username, password);
    }

    public RequestState login(String username, String password) {
        // This is the caller's state. Every later attempt receives it, and only the final outcome
        // completes it.
        RequestState result = new RequestState();
        attemptLogin(username, password, null, result);
        return result;
    }

    /**
     * One sign-in attempt; its TwUser is returned so the OTP path can report the attempt itself.
     */
    private TwUser attemptLogin(String username, String password, String oneTimePassword, RequestState result) {
        // A null code picks the plain sign-in; any other code is sent with the credentials.
        TwUser twUser = null == oneTimePassword
                ? twSessionService.login(username, password)
                : twSessionService.login(username, password, oneTimePassword);
        twUser.addCompleteListener(rs -> {
            if (twUser.isLoaded()) {
                // The handler's state drives the caller's state, so the caller sees success only
                // after preferences have settled and the user is published.
                createLoginRequestStateHandler(twUser, twUser::getSessionToken).addCompleteListener(result::syncWithAnotherRequest);
                return;
            }
            String code = errorCode(rs);
            // An OTP request is taken only on the first attempt. A retry whose code is answered
            // with otp_required again falls through to the last branch and waits for another code.
            if (null == oneTimePassword && null != code && code.startsWith(OTP_REQUIRED)) {
                requestOneTimePassword(username, password, code, result);
            } else if (null != code && code.startsWith(DEVICE_CHALLENGE_REQUIRED)) {
                // A device challenge can follow an attempt with or without a code; a completed
                // challenge then signs in again without a code.
                startDeviceChallenge(username, password, result);
            } else if (null == oneTimePassword) {
                isTimeout(rs);
                // A plain failure of the first attempt ends the sign-in with that error, with a
                // timeout message replaced first.
                result.syncWithAnotherRequest(rs);
            } else {
                // A wrong code leaves the sign-in waiting for another one.
                isTimeout(rs);
            }
        });
        return twUser;
    }

    private void requestOneTimePassword(String username, String password, String code, RequestState result) {
        // Takes what follows the prefix and one separator: "otp_required_abc" (length 16 > 12)
        // gives substring(13) = "abc", while plain "otp_required" gives null, which parse receives
        // as is.
        String method = code.length() > OTP_REQUIRED.length() ? code.substring(OTP_REQUIRED.length() + 1) : null;
        otpManager.requestOneTimePassword(TwTwoFactorMethodType.parse(method), new TwOneTimePasscodeManager.PendingLogin() {
            @Override
            public RequestState submit(String oneTimePassword) {
                // Each attempt gets its own state, separate from the caller's, so a wrong code can
                // fail the attempt without ending the sign-in.
                RequestState attempt = new RequestState();
                // Passing the caller's state lets a success here complete the whole sign-in.
                TwUser twUser = attemptLogin(username, password, oneTimePassword, result);
                twUser.addCompleteListener(rs -> {
                    if (rs.isLoaded()) {
                        // A loaded user only means the session handler has begun, so the attempt
                        // waits for the caller's state, which completes after preferences settle.
                        result.addCompleteListener(attempt::syncWithAnotherRequest);
                    } else {
                        // A rejected code fails only this attempt; the caller's state stays open
                        // for another code.
                        attempt.syncWithAnotherRequest(rs);
                    }
                });
                return attempt;
            }

            /**
             * A sign-in without a code makes the server send a new one; it answering that a code
             * is required means the new code is on its way.
             */
            @Override
            public RequestState resend() {
                RequestState resent = new RequestState();
                TwUser twUser = twSessionService.login(username, password);
                twUser.addCompleteListener(rs -> {
                    String resendCode = errorCode(rs);
                    if (null != resendCode && resendCode.startsWith(OTP_REQUIRED)) {
                        resent.setLoaded();
                    } else if (rs.isLoaded()) {
                        resent.setLoaded();
                    } else {
                        resent.syncWithAnotherRequest(rs);
                    }
                });
                return resent;
            }

            @Override
            public void cancel(String message) {
                // Fails the caller's sign-in with the message given by the OTP manager.
                result.setErrorMessage(message);
            }
        });
    }

    private void startDeviceChallenge(String username, String password, RequestState result) {
        // Both are optional constructor arguments, and either one missing means no challenge can
        // be run.
        if (null == deviceChallengeDelegate || null == deviceChallengeService) {
            result.setErrorMessage("This device must be verified. Please sign in on the web first.");
            return;
        }
        // The challenge starts with the same credentials and must load before it is handed to the
        // delegate.
        TwDeviceChallenge challenge = deviceChallengeService.startDeviceChallenge(username, password);
        challenge.addCompleteListener(rs -> {
            if (!rs.isLoaded()) {
                // A challenge that fails to start fails the sign-in with its own error.
                result.syncWithAnotherRequest(rs);
                return;
            }
            deviceChallengeDelegate.startDeviceChallenge(challenge, deviceChallengeService, new TwDeviceChallengeDelegate.Listener() {
                @Override
                public void onDeviceChallengeCompleted() {
                    // Retries without a code on the caller's state, so that new attempt decides
                    // the outcome and may itself lead to another OTP request or challenge.
                    attemptLogin(username, password, null, result);
                }

                @Override
                public void onDeviceChallengeCanceled(String message) {
                    result.setErrorMessage(message);
                }
            });
        });
    }

    /**
     * The error code of a failed request: the code of its detailed error, or the one in
     * parentheses at the end of its message ("message (code)").
     */
    static String errorCode(RequestState rs) {
        if (rs instanceof HasDetailedErrors && ((HasDetailedErrors) rs).hasErrorDetails()) {
            ErrorContainer container = ((HasDetailedErrors) rs).getErrorContainer();
            // A detailed error that has no code falls back to parsing the message.
            if (null != container.getCode()) {
                return container.getCode();
            }
        }
        String message = rs.getErrorMessage();
        if (null == message || !message.endsWith(")")) {
            return null;
        }
        int open = message.lastIndexOf('(');
        // Takes the text between the last "(" and the final ")": "Sign-in failed (otp_required)"
        // gives "otp_required", and a message ending in ")" with no "(" gives null.
        return open < 0 ? null : message.substring(open + 1, message.length() - 1);
    }

    /**
     * Once the user has loaded: the session token is set, the remote preferences load, and then
     * the user is published on the session. Preferences that fail to load are stopped, and the
     * sign-in still succeeds.
     */
    protected RequestState createLoginRequestStateHandler(TwUser twUser, Supplier<String> sessionToken) {
        RequestState result = new RequestState();
        // reloadSession also comes through here, and a stored token that fails to validate ends
        // the state with that error, timeouts reworded.
        twUser.addCompleteListener(rs -> {
            if (!twUser.isLoaded()) {
                isTimeout(rs);
                result.syncWithAnotherRequest(rs);
                return;
            }
            // The supplier gives the sign-in user's own token, or the stored token on reload.
            String token = sessionToken.get();
            // Only a user that came back without its own token is given the supplied one.
            if (null == twUser.getSessionToken()) {
                twUser.setSessionToken(token);
            }
            appTwSession.setAuthToken(token);
            doughSession.setTastyworksToken(token);
            preferenceManager.start().addCompleteListener(preferencesRs -> {
                if (preferencesRs.isError()) {
                    logger.warn("Failed to load preferences: {}", preferencesRs.getErrorMessage());
                    // The failed manager is stopped, but the user is still published below, so the
                    // sign-in succeeds.
                    preferenceManager.stop();
                }
                // The session's user holds the order entry preferences the trade screens read; they
                // follow the trading preferences that Settings write.
                User user = new User();
                user.setEmail(twUser.getEmail());
                user.setNickname(twUser.getNickname());
                followTradingPreferences(user.getPreference(), doughSession.getTradingPreferences());
                doughSession.setUser(user);
                appTwSession.setTwUser(twUser);
                // Completes only after both sessions hold the user, so listeners of the result can
                // read it.
                result.setLoaded();
            });
        });
        return result;
    }

    /**
     * The order entry reads its defaults from the user's preference (OrderEntryPreferenceHelper),
     * which PreferenceParser fills from a stored preference document under the same names; here the
     * loaded trading preferences fill it, and again whenever one of them changes. As in that parser,
     * the values taken are not recorded as changes of the preference.
     */
    public static void followTradingPreferences(Preference preference, TradingPreferences trading) {
        Runnable fill = () -> {
            PreferenceUpdateState updateState = preference.getUpdateState();
            updateState.setIgnoreChanges(true);
            preference.setDefaultOrderType(trading.getDefaultOrderType());
            preference.setDefaultOrderTimeInForce(trading.getDefaultOrderTimeInForce());
            preference.setDefaultOptionOrderQuantity(trading.getDefaultOptionOrderQuantity());
            preference.setDefaultStockOrderQuantity(trading.getDefaultStockOrderQuantity());
            preference.setDefaultFutureOrderQuantity(trading.getDefaultFutureOrderQuantity());
            preference.setOptionOrderQuantityIncrement(trading.optionOrderQuantityIncrementField().getValue());
            preference.setStockOrderQuantityIncrement(trading.stockOrderQuantityIncrementField().getValue());
            preference.setFutureOrderQuantityIncrement(trading.futureOrderQuantityIncrementField().getValue());
            preference.setOptionSingleLegDefaultPrice(trading.getOptionSingleLegDefaultPrice());
            updateState.setIgnoreChanges(false);
        };
        fill.run();
        // Each property change refills every value, not only the one that changed.
        for (TradingPreferences.Property property : TradingPreferences.Property.values()) {
            trading.addObserver(property, event -> fill.run());
        }
    }

    /**
     * True while a session token is held, e.g. one the app was started with.
     */
    @Override
    public boolean isPastSessionPresent() {
        return null != appTwSession.getAuthToken();
    }

    @Override
    public RequestState reloadSession() {
        // The stored token is validated on the server, and a valid token runs the whole sign-in
        // setup again.
        final String sessionToken = appTwSession.getAuthToken();
        TwUser twUser = twSessionService.validateSession(sessionToken);
        // The supplier returns the stored token, which is given to a validated user that came back
        // without one.
        return createLoginRequestStateHandler(twUser, () -> sessionToken);
    }

    @Override
    public RequestState validateSession() {
        RequestState rs = twSessionService.validateCurrentSession();
        rs.addCompleteListener(state -> {
            // Any error, timeouts included, clears the local session; the caller still receives
            // the error state.
            if (state.isError()) {
                isTimeout(state);
                clearSession();
            }
        });
        return rs;
    }

    public boolean isSignedIn() {
        // Both a token and a published user are needed, and createLoginRequestStateHandler
        // publishes the user only after preferences settle.
        return null != appTwSession.getAuthToken() && null != appTwSession.getTwUser();
    }

    @Override
    public void clearSession() {
        // Undoes what createLoginRequestStateHandler set: the preferences, the brokerage session,
        // and the token on the app session.
        preferenceManager.stop();
        appTwSession.clear();
        doughSession.setTastyworksToken(null);
    }

    /**
     * Replaces a timeout error with a friendlier message; returns whether it was one.
     */
    public static boolean isTimeout(RequestState rs) {
        String message = rs.getErrorMessage();
        // The match is case-sensitive and finds "Timeout" anywhere in the message, and the state's
        // own message is rewritten, so later readers see the replacement.
        if (null != message && message.contains("Timeout")) {
            rs.setErrorMessage("Server not available");
            return true;
        }
        return false;
    }
}
