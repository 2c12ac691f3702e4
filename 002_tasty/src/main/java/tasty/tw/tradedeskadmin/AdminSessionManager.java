/*
 * Loads the accounts named by the admin session and brings up streaming for them. fetchAccount
 * splits the session's account number on commas and picks a path by count. Both paths fetch
 * through sessionService, post progress at 0.25, 0.5 and 0.75, and store the accounts and current
 * account on the AdminSession. They then connect the quote streamer and the account streamer.
 * BrokerageSessionInitialized fires only after the account streamer's connect completes. A failed
 * load clears session preferences and posts a BrokerageSessionInitErrorEvent instead.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.eventbus.BrokerageSessionInitErrorEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.session.DesktopActivityMonitor;
import com.cylania.desktop.tw.manager.BaseDesktopTwSessionManager;
import com.cylania.desktop.tw.manager.DesktopTwStreamerManager;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.PreferenceManager;
import com.cylania.trade.model.Account;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.util.AllRequestState;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.SessionScope;

import java.util.Collections;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.util.StringUtil;
import tasty.ui.account.AccountPreferenceManager;
import tasty.ui.account.UnifiedAccountsManager;

@SessionScope
public class AdminSessionManager extends BaseDesktopTwSessionManager {
    private static final Logger logger = LoggerFactory.getLogger(AdminSessionManager.class);

    /**
     * Kept with its AdminSession type so that getAccountNumber can be called. The same object also
     * goes to the base constructor.
     */
    private final AdminSession adminSession;

    @Inject public AdminSessionManager(DoughLoggerFactory loggerFactory,
                                       TwAccountService accountService,
                                       TwSessionService sessionService,
                                       DesktopTwStreamerManager streamerManager,
                                       TwQuoteStreamerTokenService quoteStreamerTokenService,
                                       TwInstrumentsService instrumentsService,
                                       AdminSession adminSession,
                                       DesktopEventBus eventBus,
                                       LocalDesktopPreferences desktopPreferences,
                                       TwQuoteStreamerManager quoteStreamerManager,
                                       TwSessionKeepAliveManager sessionKeepAliveManager,
                                       AccountPreferenceManager accountPreferenceManager,
                                       UnifiedAccountsManager unifiedAccountsManager,
                                       PreferenceManager preferenceManager,
                                       SelectedSecurityController selectedSecurityController,
                                       TwAmarginationService amarginationService,
                                       PlatformConfigurationManager platformConfigurationManager,
                                       FeatureFlagManager featureFlagManager,
                                       DesktopActivityMonitor activityMonitor) {
        // Fields used below, such as sessionService, accountService, eventBus and the streamer
        // managers, are not declared here and come from the base class.
        super(loggerFactory, accountService, sessionService, streamerManager, quoteStreamerTokenService,
                instrumentsService, adminSession, eventBus, desktopPreferences, quoteStreamerManager,
                sessionKeepAliveManager, accountPreferenceManager, unifiedAccountsManager, preferenceManager,
                selectedSecurityController, amarginationService, platformConfigurationManager,
                featureFlagManager, activityMonitor);
        this.adminSession = adminSession;
    }

    /**
     * Example: "A1,B2" splits into two entries and takes the many-account path, while "A1" alone
     * returns the single Account as its own RequestState. If the split yields no entries, an
     * IllegalArgumentException is thrown instead of a state being returned.
     */
    protected RequestState fetchAccount() {
        String rawAccountNumber = adminSession.getAccountNumber();
        final String[] accountNumbers = StringUtil.commaDelimitedSplit(rawAccountNumber);
        if(accountNumbers.length < 1) {
            throw new IllegalArgumentException("No accounts present");
        } else if(accountNumbers.length == 1) {
            return loadForSingleAccount(accountNumbers[0]);
        } else {
           return loadForManyAccounts(accountNumbers);
        }
    }

    /**
     * Returns an AllRequestState over every fetched account, so session setup waits for all
     * requests rather than any single one.
     */
    private RequestState loadForManyAccounts(String[] accountNumbers) {
        logger.debug("Load accounts");
        postLoadingEvent("Loading accounts", .25);

        // Sized to the number of account numbers and keyed by Account.KEY_ACCESSOR. Entries are
        // added only by the explicit add calls below.
        final ArrayProxyMap<String, Account> accounts = new ArrayProxyMap<>(Account.class, accountNumbers.length, Account.KEY_ACCESSOR, ArrayProxyMap.noCreator());
        for(String accountNumber : accountNumbers) {
            final TwAccount account = sessionService.fetchAccount(accountNumber);
            // Each account's own listener passes it to accountService as soon as it loads, whether
            // or not the other accounts succeed.
            account.addCompleteListener(rs -> {
                if(rs.isLoaded()) {
                    accountService.updateAccount(account);
                }
            });
            accounts.add(account);
        }

        // On success the first account in the map becomes current. On failure,
        // rs.getDetailedStatus() carries the reason into both the log and the error event.
        return new AllRequestState(accounts).addCompleteListener(rs -> {
            if(rs.isLoaded()) {
                logger.debug("Load accounts success");
                postLoadingEvent("Accounts loaded", .5);
                adminSession.setAccounts(accounts);
                adminSession.setCurrentAccount(accounts.getFirstObject());

                // The quote streamer is started without waiting. Session state updates and the
                // initialized event wait for the account streamer's connect to complete.
                quoteStreamerManager.connect();
                logger.info("Connecting to TW Account Streamer");
                twStreamerManager.connect().addCompleteListener(streamer -> {
                    logger.info("TW Account Streamer Connected");
                    postLoadingEvent("Streamer loaded", .75);
                    updateSessionState(accounts);
                    eventBus.trigger(DesktopEventType.BrokerageSessionInitialized);
                });
            } else {
                logger.warn("Failed to load accounts: {}", rs.getDetailedStatus());
                clearSessionPrefs();
                eventBus.trigger(new BrokerageSessionInitErrorEvent(this, rs.getDetailedStatus()));
            }
        });
    }

    /**
     * Returns the Account request immediately, possibly still pending, so fetchAccount's caller
     * can watch it. All session setup runs later in the completion listener.
     */
    private Account loadForSingleAccount(String accountNumber) {
        logger.debug("Load account");
        postLoadingEvent("Loading account", .25);
        final Account account = sessionService.fetchAccount(accountNumber);
        account.addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                logger.debug("Load account success");
                postLoadingEvent("Account loaded", .5);
                // The one-entry map is built only after a successful load, so on failure this path
                // never calls setAccounts.
                ArrayProxyMap<String, Account> accounts = new ArrayProxyMap<>(Account.class, Account.KEY_ACCESSOR, ArrayProxyMap.noCreator());
                accounts.add(account);
                adminSession.setAccounts(accounts);
                adminSession.setCurrentAccount(account);
                // Unlike the many-account path, this path also hands the account's regulatory
                // domain and platformConfigurationManager to onUserRegulatoryDomain before either
                // streamer connects.
                accountService.updateAccount(account);
                onUserRegulatoryDomain(account.getRegulatoryDomain(), platformConfigurationManager);
                quoteStreamerManager.connect();
                logger.info("Connecting to TW Account Streamer");
                twStreamerManager.connect().addCompleteListener(streamer -> {
                    logger.info("TW Account Streamer Connected");
                    postLoadingEvent("Streamer loaded", .75);
                    updateSessionState(Collections.singletonList(account));
                    eventBus.trigger(DesktopEventType.BrokerageSessionInitialized);
                });
            } else {
                logger.warn("Failed to load account: {}", rs.getDetailedStatus());
                clearSessionPrefs();
                eventBus.trigger(new BrokerageSessionInitErrorEvent(this, rs.getDetailedStatus()));
            }
        });
        return account;
    }
}
