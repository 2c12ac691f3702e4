/*
 * Drives the brokerage session after sign-in. initTradeSession fetches futures contracts and a
 * quote streamer token, then loads either one preset account or the full account list, starts the
 * quote and account streamers, and posts progress events at 0.2, 0.25, 0.5 and 0.75 before a
 * BrokerageSessionInitializedEvent. pause and reconnect stop and restart the same streamers and
 * the keep-alive. Failed token or account loads clear saved session preferences and, during init,
 * post a BrokerageSessionInitErrorEvent. Session state is kept on the shared appTwSession.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.account.model.AccountPreferenceManager;
import com.cylania.desktop.eventbus.BrokerageSessionInitErrorEvent;
import com.cylania.desktop.eventbus.BrokerageSessionInitializedEvent;
import com.cylania.desktop.eventbus.BrokerageSignOutEvent;
import com.cylania.desktop.eventbus.SessionLoadingProgressEvent;
import com.cylania.desktop.manager.BrokerageSessionManager;
import com.cylania.desktop.manager.SessionKeepAliveManager;
import com.cylania.desktop.manager.StreamerManager;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.service.FuturesContractsService;
import com.cylania.tw.model.QuoteStreamerTokenAuthResult;
import com.cylania.tw.model.WrappedTwResponse;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.util.TwSessionUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class TwSessionManager implements BrokerageSessionManager {

    private static final Logger logger = LoggerFactory.getLogger(TwSessionManager.class);
    protected final DesktopTwSession appTwSession;
    private final TwAccountService twAccountService;
    private final Bus eventBus;
    private final DesktopPreferences desktopPreferences;
    protected final TwSessionService twSessionService;
    protected final StreamerManager twStreamerManager;
    private final DxQuoteStreamer dxQuoteStreamer;
    protected final TwQuoteStreamerTokenService quoteStreamerTokenService;
    private final SessionKeepAliveManager sessionKeepAliveManager;
    private final AccountPreferenceManager accountPreferenceManager;
    private final FuturesContractsService futuresContractsService;
    private final UnifiedAccountsManager unifiedAccountsManager;

    @Inject
    public TwSessionManager(DesktopTwSession appTwSession, TwAccountService twAccountService, Bus eventBus,
                            DesktopPreferences desktopPreferences, TwSessionService twSessionService,
                            StreamerManager twStreamerManager, DxQuoteStreamer dxQuoteStreamer,
                            TwQuoteStreamerTokenService quoteStreamerTokenService, SessionKeepAliveManager sessionKeepAliveManager, AccountPreferenceManager accountPreferenceManager, FuturesContractsService futuresContractsService, UnifiedAccountsManager unifiedAccountsManager) {
        this.appTwSession = appTwSession;
        this.twAccountService = twAccountService;
        this.eventBus = eventBus;
        this.desktopPreferences = desktopPreferences;
        this.twSessionService = twSessionService;
        this.twStreamerManager = twStreamerManager;
        this.dxQuoteStreamer = dxQuoteStreamer;
        this.quoteStreamerTokenService = quoteStreamerTokenService;
        this.sessionKeepAliveManager = sessionKeepAliveManager;
        this.accountPreferenceManager = accountPreferenceManager;
        this.futuresContractsService = futuresContractsService;
        this.unifiedAccountsManager = unifiedAccountsManager;
    }

    /**
     * Logs and posts a progress event; the values used here run from 0.2 to 0.75.
     */
    protected void postLoadingEvent(String text, double progress) {
        logger.info("{} - {}", text, progress);
        eventBus.post(new SessionLoadingProgressEvent(text, progress));
    }

    @Override
    public RequestState logout() {
        String authToken = appTwSession.getAuthToken();

        // The token type picks the path. A customer token logs out on the server and clears local
        // state once that request completes; an employee token ends the app at once; any other
        // token throws IllegalStateException.
        if (TwSessionUtil.isCustomer(authToken)) {
            // Preferences are cleared before the logout request is sent, so they are gone even if
            // that request fails.
            clearSessionPrefs();
            return twSessionService.logout().addCompleteListener(rs -> {
                eventBus.post(new BrokerageSignOutEvent());
                appTwSession.clear();
                dxQuoteStreamer.stop();
            });
        } else if (TwSessionUtil.isEmployee(authToken)) {
            DesktopApp.exitApp();
            return RequestState.success();
        }

        logger.error("Unknown token type");
        throw new IllegalStateException("Unknown token type");
    }

    public void clearSessionPrefs() {
        desktopPreferences.tw.sessionId.clear();
        desktopPreferences.tw.username.clear();
        desktopPreferences.tw.email.clear();

        appTwSession.clear();
    }

    /**
     * Keeps username and email and forgets only the session id; used when account loading fails or
     * finds no accounts.
     */
    public void clearSessionIdPref() {
        desktopPreferences.tw.sessionId.clear();

        appTwSession.clear();
    }

    @Override
    public RequestState validateSession() {
        return twSessionService.validateCurrentSession();
    }

    @Override
    public RequestState initTradeSession() {
        // init is returned at once and completes only when the account load finishes or the
        // streamer token fetch fails. The futures contract fetch runs alongside it and never
        // touches init.
        RequestState init = new RequestState();

        if (appTwSession.getAuthToken() == null) {
            return RequestState.error("Session token missing");
        }

        WrappedRequestState<FuturesContractHelper> futuresContractsRs = futuresContractsService.fetchActiveContractHelper();
        futuresContractsRs.addCompleteListener(fcsRs -> {
            if (fcsRs.isError()) {
                logger.warn("Failed to load futures contacts {}", fcsRs.getDetailedStatus());
            } else {
                // unifiedAccountsManager starts only after contracts load; a failure is only
                // logged and initialization carries on.
                unifiedAccountsManager.start();
            }
        });

        WrappedTwResponse<QuoteStreamerTokenAuthResult> streamerTokenResponse = quoteStreamerTokenService.fetchToken();

        postLoadingEvent("Loading streamer", 0.2);

        streamerTokenResponse.addCompleteListener(rs -> {
            if (streamerTokenResponse.isLoaded()) {
                appTwSession.setQuoteStreamerTokenAuth(streamerTokenResponse.getValue());

                // init follows the account request, so it completes when account data loads or
                // fails, not when the streamers connect or the initialized event is posted.
                fetchAccount().addCompleteListener(fetchRs -> {
                    init.syncWithAnotherRequest(fetchRs);
                });
            } else {
                clearSessionPrefs();

                init.syncWithAnotherRequest(streamerTokenResponse);

                // A 404 on the token request is reported as a missing account instead of the raw
                // status.
                if (rs.getStatusCode() == 404) {
                    eventBus.post(new BrokerageSessionInitErrorEvent("Please make sure you have an account"));
                } else {
                    eventBus.post(new BrokerageSessionInitErrorEvent(rs.getDetailedStatus()));
                }

                dxQuoteStreamer.stop();
            }
        });

        return init;
    }

    /**
     * Stops the account streamer and pauses the quote streamer and keep-alive; reconnect restarts
     * all three.
     */
    public void pause() {
        dxQuoteStreamer.pause();
        twStreamerManager.stop();
        sessionKeepAliveManager.pause();
    }

    /**
     * Unlike initTradeSession, the returned request follows the streamer token fetch, on success
     * as well as on failure.
     */
    public RequestState reconnect() {
        RequestState init = new RequestState();

        if (appTwSession.getAuthToken() == null) {
            return RequestState.error("Session token missing");
        }

        WrappedTwResponse<QuoteStreamerTokenAuthResult> streamerTokenResponse = quoteStreamerTokenService.fetchToken();

        streamerTokenResponse.addCompleteListener(rs -> {
            if (streamerTokenResponse.isLoaded()) {
                appTwSession.setQuoteStreamerTokenAuth(streamerTokenResponse.getValue());
                // Unlike the first start, the quote streamer is reconnected rather than started,
                // and the accounts already on appTwSession are refreshed instead of fetched again.
                dxQuoteStreamer.reconnect();
                twStreamerManager.connect();
                sessionKeepAliveManager.start();
                twAccountService.updateAccounts(appTwSession.getAccounts());

                init.syncWithAnotherRequest(streamerTokenResponse);
            } else {
                clearSessionPrefs();

                init.syncWithAnotherRequest(streamerTokenResponse);

                dxQuoteStreamer.stop();
            }
        });

        return init;
    }

    private RequestState fetchAccount() {
        // A preset account number, as set by a trade-desk launch, loads only that account;
        // otherwise every account of the user is fetched.
        if (null != appTwSession.getAccountNumber()) {
            return loadAccountTradeDesk();
        } else {
            return loadAccounts();
        }
    }

    private RequestState loadAccountTradeDesk() {
        String accountNumber = appTwSession.getAccountNumber();

        // The number is cleared before the fetch, so a later fetchAccount falls through to
        // loadAccounts; the fetch itself uses the local copy.
        appTwSession.setAccountNumber(null);

        logger.debug("Load account");
        postLoadingEvent("Loading account", 0.25);

        Account account = twSessionService.fetchAccount(accountNumber);

        account.addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                logger.debug("Load account success");
                postLoadingEvent("Account loaded", 0.5);
                // The single account is wrapped in a one-entry map, so appTwSession holds accounts
                // the same way as after loadAccounts.
                ArrayProxyMap<String, Account> accounts = new ArrayProxyMap<>(Account.class, Account.KEY_ACCESSOR);
                accounts.add(account);
                appTwSession.setAccounts(accounts);
                appTwSession.setCurrentAccount(account);
                twAccountService.updateAccount(account);

                dxQuoteStreamer.start();

                logger.info("Connecting to TW Account Streamer");
                twStreamerManager.connect().addCompleteListener(streamer -> {
                    logger.info("TW Account Streamer Connected");
                    postLoadingEvent("Streamer loaded", 0.75);

                    // Futures support comes from this one account. The initialized event is posted
                    // once the account streamer's connect request completes, with no check of its
                    // outcome.
                    appTwSession.setFuturesEnabled(account.isFuturesEnabled());
                    eventBus.post(new BrokerageSessionInitializedEvent());
                });
            } else {
                logger.warn("Failed to load account: {}", rs.getDetailedStatus());
                clearSessionPrefs();
                eventBus.post(new BrokerageSessionInitErrorEvent(rs.getDetailedStatus()));
            }
        });

        return account;
    }

    private RequestState loadAccounts() {
        logger.debug("Load accounts");
        postLoadingEvent("Loading accounts", 0.25);

        ArrayProxyMap<String, ? extends Account> twAccounts = twSessionService.fetchAccounts();

        twAccounts.addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                logger.debug("Load accounts success");

                // A successful but empty list is treated as an error: only the session id
                // preference is cleared and the quote streamer is stopped.
                if (twAccounts.isEmpty()) {
                    clearSessionIdPref();
                    dxQuoteStreamer.stop();
                    eventBus.post(new BrokerageSessionInitErrorEvent("You do not have any accounts"));
                } else {
                    postLoadingEvent("Accounts loaded", 0.5);

                    appTwSession.setAccounts(twAccounts);

                    accountPreferenceManager.start();

                    // The account updates start before the streamers and are awaited only after
                    // the account streamer connects, so both run at the same time.
                    RequestState allAccountsRs = twAccountService.updateAccounts(twAccounts.values());

                    dxQuoteStreamer.start();

                    logger.debug("Start TW Streamer manager");

                    twStreamerManager.connect().addCompleteListener(streamer -> {
                        postLoadingEvent("Streamer loaded", 0.75);

                        // The initialized event waits for both the streamer connect and the
                        // account updates, without checking either outcome. Futures are enabled if
                        // at least one account supports them; for example, one futures account
                        // among three is enough.
                        allAccountsRs.addCompleteListener(allAccountsRsRs -> {
                            twAccounts
                                    .values()
                                    .stream()
                                    .filter(Account::isFuturesEnabled)
                                    .findFirst()
                                    .ifPresent(futuresAccount -> appTwSession.setFuturesEnabled(true));

                            eventBus.post(new BrokerageSessionInitializedEvent());
                        });
                    });
                }
            } else {
                logger.warn("Failed to load accounts: {}", rs.getDetailedStatus());
                clearSessionIdPref();
                dxQuoteStreamer.stop();
                eventBus.post(new BrokerageSessionInitErrorEvent(rs.getDetailedStatus()));
            }
        });

        return twAccounts;
    }
}
