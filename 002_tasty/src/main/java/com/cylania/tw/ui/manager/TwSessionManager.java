/*
 * Runs the trade-session setup as a chain of callbacks: streamer token, then accounts, then
 * regulatory domain and account updates, then the account streamer, then session state and
 * keep-alive, firing an event at each step. The RequestState from initTradeSession completes when
 * the accounts load, before the streamer and sessionInitialized, so listeners that need the full
 * session must wait for that event. Failures fire sessionInitializationError with an InitError
 * instead of throwing. Crypto-enabled accounts are recomputed on every platform configuration
 * change, and logout stops local services at once but clears the session only after the server
 * logout.
 */
package com.cylania.tw.ui.manager;

import com.cylania.boule.Eventer;
import com.cylania.boule.Key;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.permission.TradeFlag;
import com.cylania.preference.PreferenceManager;
import com.cylania.trade.model.Account;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.model.QuoteStreamerTokenAuthResult;
import com.cylania.tw.model.WrappedTwResponse;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.ui.manager.BrokerageSessionManager;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sets up the trading session of a signed-in customer: streamer token, accounts, platform
 * configuration, account streamer and keep-alive, announcing each step as a TwSessionEvent under
 * its Property. Logging out tears all of it down.
 */
public class TwSessionManager extends Eventer<TwSessionEvent> implements BrokerageSessionManager {

    /**
     * Event keys in the order a successful setup fires them, followed by the error and logout
     * keys.
     */
    public enum Property implements Key {
        sessionLoading,
        accountsLoading,
        accountsLoaded,
        accountStreamerStarting,
        accountStreamerStarted,
        sessionInitialized,
        sessionInitializationError,
        sessionLoggedOut
    }

    protected final DoughLogger doughLogger;
    protected final AppTwSession twSession;
    protected final TwAccountService accountService;
    protected final TwSessionService sessionService;
    protected final TwStreamerManager twStreamerManager;
    protected final TwQuoteStreamerTokenService quoteStreamerTokenService;
    protected final TwSessionKeepAliveManager twSessionKeepAliveManager;
    protected final TwInstrumentsService instrumentsService;
    protected final PreferenceManager preferenceManager;
    protected final TwAmarginationService amarginationService;
    protected final PlatformConfigurationManager platformConfigurationManager;

    public TwSessionManager(DoughLoggerFactory loggerFactory,
                            AppTwSession twSession,
                            TwAccountService accountService,
                            TwSessionService sessionService,
                            TwStreamerManager twStreamerManager,
                            TwQuoteStreamerTokenService quoteStreamerTokenService,
                            TwSessionKeepAliveManager twSessionKeepAliveManager,
                            TwInstrumentsService instrumentsService,
                            PreferenceManager preferenceManager,
                            TwAmarginationService amarginationService,
                            PlatformConfigurationManager platformConfigurationManager) {
        this.doughLogger = loggerFactory.getLogger(TwSessionManager.class);
        this.twSession = twSession;
        this.accountService = accountService;
        this.sessionService = sessionService;
        this.twStreamerManager = twStreamerManager;
        this.quoteStreamerTokenService = quoteStreamerTokenService;
        this.twSessionKeepAliveManager = twSessionKeepAliveManager;
        this.instrumentsService = instrumentsService;
        this.preferenceManager = preferenceManager;
        this.amarginationService = amarginationService;
        this.platformConfigurationManager = platformConfigurationManager;
        // Any later configuration change recomputes the crypto-enabled accounts from the accounts
        // the session holds at that moment.
        platformConfigurationManager.addObserver(PlatformConfigurationManager.Property.configuration,
                event -> updateCryptoEnabledAccounts());
    }

    protected void triggerEvent(Property property) {
        trigger(new TwSessionEvent(this, property));
    }

    protected void triggerInitError(TwSessionEvent.InitError initError, String message) {
        trigger(new TwSessionEvent(this, Property.sessionInitializationError, initError, message));
    }

    /**
     * The returned state completes when the accounts have loaded (or failed); the streamer and the
     * rest of the setup follow, ending with Property.sessionInitialized.
     */
    @Override
    public RequestState initTradeSession() {
        // Nothing is fetched without a token; the error event and the error state are both
        // produced before the method returns.
        if (null == twSession.getAuthToken()) {
            triggerInitError(TwSessionEvent.InitError.SESSION_TOKEN_MISSING, "Session token missing");
            return RequestState.error("Session token missing");
        }

        triggerEvent(Property.sessionLoading);

        // Started independently of the setup; a failure is only logged and does not stop it.
        instrumentsService.fetchActiveFuturesContracts().addCompleteListener(rs -> {
            if (rs.isError()) {
                doughLogger.warn("Failed to load futures contracts {}", rs.getDetailedStatus());
            }
        });

        RequestState init = new RequestState();
        WrappedTwResponse<QuoteStreamerTokenAuthResult> streamerToken = quoteStreamerTokenService.fetchToken();
        streamerToken.addCompleteListener(rs -> {
            if (streamerToken.isLoaded()) {
                // The token is stored before the accounts load.
                twSession.setQuoteStreamerTokenAuth(streamerToken.getValue());
                fetchAccount().addCompleteListener(init::syncWithAnotherRequest);
            } else {
                init.syncWithAnotherRequest(rs);
                // A 404 from the token endpoint means the user has no brokerage account.
                String message = 404 == rs.getStatusCode() ? "Please make sure you have an account" : rs.getDetailedStatus();
                triggerInitError(TwSessionEvent.InitError.STREAMER_TOKEN, message);
            }
        });
        return init;
    }

    /**
     * Loads every account of the customer; subclasses may load a fixed set instead.
     */
    protected RequestState fetchAccount() {
        doughLogger.debug("Load accounts");
        triggerEvent(Property.accountsLoading);

        // The returned map is itself the state that init follows, so init does not wait for the
        // streamer or sessionInitialized.
        ArrayProxyMap<String, ? extends Account> fetched = sessionService.fetchAccounts();
        fetched.addCompleteListener(rs -> {
            if (!rs.isLoaded()) {
                doughLogger.warn("Failed to load accounts: {}", rs.getDetailedStatus());
                triggerInitError(TwSessionEvent.InitError.ACCOUNTS, rs.getDetailedStatus());
                return;
            }
            // A loaded but empty result only fires the error event, and the returned state stays
            // loaded.
            if (fetched.isEmpty()) {
                triggerInitError(TwSessionEvent.InitError.NO_ACCOUNTS, "You do not have any accounts");
                return;
            }
            // Copied into a map typed for Account, so the session holds a plain Account map.
            ArrayProxyMap<String, Account> accounts = new ArrayProxyMap<>(Account.class, Account.KEY_ACCESSOR);
            accounts.addAll(fetched);
            twSession.setAccounts(accounts);
            triggerEvent(Property.accountsLoaded);

            // Only the first account's regulatory domain is used.
            onUserRegulatoryDomain(accounts.getFirstObject().getRegulatoryDomain(), platformConfigurationManager);
            // The account update starts before the streamer connects, and its completion is
            // awaited only after the streamer answers.
            RequestState allAccounts = accountService.updateAccounts(new ArrayList<>(getAccounts()));

            triggerEvent(Property.accountStreamerStarting);
            // The streamer's outcome is not checked, so accountStreamerStarted fires whether or
            // not it connected.
            twStreamerManager.connect().addCompleteListener(streamer -> {
                triggerEvent(Property.accountStreamerStarted);
                allAccounts.addCompleteListener(accountsRs -> {
                    // Runs whether the account update succeeded or failed, on the accounts the
                    // session holds at that point.
                    updateSessionState(getAccounts());
                    triggerEvent(Property.sessionInitialized);
                });
            });
        });
        return fetched;
    }

    /**
     * The accounts the session works with; all session accounts unless a subclass narrows them.
     */
    protected List<Account> getAccounts() {
        ArrayProxyMap<String, Account> accounts = twSession.getAccounts();
        // Always returns a fresh list, empty before the accounts load, so callers may change it.
        return null == accounts ? new ArrayList<>() : new ArrayList<>(accounts);
    }

    /**
     * Applies what the loaded accounts decide for the whole session and starts keeping it alive.
     */
    protected void updateSessionState(List<Account> accounts) {
        // True if any account allows futures; false for an empty list.
        boolean futuresEnabled = accounts.stream().anyMatch(Account::isFuturesEnabled);
        twSession.setFuturesEnabled(futuresEnabled);
        updateCryptoEnabledAccounts();
        // An account that is already current is kept; otherwise the first account becomes current.
        if (null == twSession.getCurrentAccount() && !accounts.isEmpty()) {
            twSession.setCurrentAccount(accounts.get(0));
        }
        // Keep-alive starts only at the end of a full setup.
        twSessionKeepAliveManager.start();
    }

    /**
     * The session's accounts may trade crypto when the region's configuration permits it.
     */
    protected void updateCryptoEnabledAccounts() {
        boolean permitted = platformConfigurationManager.getTradePermission(TradeFlag.TRADE_CRYPTOCURRENCY_UNDERLYING).isEnabled();
        // Goes through getAccounts, so a subclass that narrows the accounts also narrows crypto,
        // and before the accounts load the list is empty either way.
        twSession.setCryptoEnabledAccounts(permitted ? getAccounts() : Collections.emptyList());
    }

    /**
     * Loads the platform configuration of the customer's regulatory domain.
     */
    protected void onUserRegulatoryDomain(String regulatoryDomain, PlatformConfigurationManager platformConfigurationManager) {
        // A null domain leaves the current configuration untouched.
        if (null != regulatoryDomain) {
            platformConfigurationManager.setRegulatoryDomain(regulatoryDomain);
        }
    }

    /**
     * Sends pending preferences, then ends the session on the server; the streamer and keep-alive
     * stop at once.
     */
    @Override
    public RequestState logout() {
        // Both stop at once, before the preference flush and the server logout begin.
        twSessionKeepAliveManager.stop();
        twStreamerManager.close();
        RequestState flushed = preferenceManager.flush();
        RequestState result = new RequestState();
        // Runs once the flush completes, whatever its outcome, so a failed flush still leads to
        // logout.
        flushed.addCompleteListener(flushRs -> {
            preferenceManager.stop();
            sessionService.logout().addCompleteListener(rs -> {
                // The local session is cleared whether or not the server logout succeeded, and the
                // result carries the server's outcome.
                twSession.clear();
                triggerEvent(Property.sessionLoggedOut);
                result.syncWithAnotherRequest(rs);
            });
        });
        return result;
    }
}
