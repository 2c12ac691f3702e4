/*
 * Loads the account or accounts named in the admin session and brings the brokerage session up on
 * top of the shared base session manager. fetchAccount splits the session's comma-delimited
 * account number and takes a single-account or a many-account path. Both paths fetch through the
 * session service. On success they store the accounts in the admin session, start the quote
 * streamer, connect the account streamer, update session state, and then fire
 * BrokerageSessionInitialized. On failure they clear session preferences and post a
 * BrokerageSessionInitErrorEvent with the detailed status. Progress events at 0.25, 0.5 and 0.75
 * mark the stages.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.eventbus.BrokerageSessionInitErrorEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tw.manager.BaseDesktopTwSessionManager;
import com.cylania.desktop.tw.manager.DesktopTwStreamerManager;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.preference.PreferenceManager;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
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

@SessionScope
public class AdminSessionManager extends BaseDesktopTwSessionManager {
    
    private static final Logger logger = LoggerFactory.getLogger(AdminSessionManager.class);
    
    /**
     * The same AdminSession that is passed to the base constructor, kept here with its own type so
     * this class can read the account number and store the loaded accounts.
     */
    private final AdminSession adminSession;
    
    @Inject
    public AdminSessionManager(DoughLoggerFactory loggerFactory,
                               TwAccountService accountService,
                               TwSessionService sessionService,
                               DesktopTwStreamerManager streamerManager,
                               TwQuoteStreamerTokenService quoteStreamerTokenService,
                               FuturesContractHelper.Wrapped futuresContractHelper,
                               TwInstrumentsService instrumentsService,
                               AdminSession adminSession,
                               DesktopEventBus eventBus,
                               LocalDesktopPreferences desktopPreferences,
                               DxQuoteStreamer dxQuoteStreamer,
                               TwSessionKeepAliveManager sessionKeepAliveManager,
                               AccountPreferenceManager accountPreferenceManager,
                               UnifiedAccountsController unifiedAccountsManager,
                               PreferenceManager preferenceManager,
                               SelectedSecurityController selectedSecurityController){
        super(loggerFactory,
                accountService,
                sessionService,
                streamerManager,
                quoteStreamerTokenService,
                futuresContractHelper,
                instrumentsService,
                adminSession,
                eventBus,
                desktopPreferences,
                dxQuoteStreamer,
                sessionKeepAliveManager,
                accountPreferenceManager,
                unifiedAccountsManager,
                preferenceManager,
                selectedSecurityController);
        
        this.adminSession = adminSession;
        
    }
    
    /**
     * "A1" splits to one element and goes to loadForSingleAccount, while "A1,A2" splits to two and
     * goes to loadForManyAccounts. A split that yields nothing throws at once instead of returning
     * a failed request state.
     */
    @Override
    protected RequestState fetchAccount() {
        String rawAccountNumber = adminSession.getAccountNumber();
        String[] accountNumbers = StringUtil.commaDelimitedSplit(rawAccountNumber);
        if (accountNumbers.length < 1) {
            throw new IllegalArgumentException("No accounts present");
        } else if(accountNumbers.length == 1) {
            return loadForSingleAccount(accountNumbers[0]);
        } else {
            return loadForManyAccounts(accountNumbers);
        }
    }

    /**
     * Starts one fetch per account number and returns a combined state that completes over all of
     * them. The session is only set up if that combined state is loaded.
     */
    private RequestState loadForManyAccounts(String[] accountNumbers) {
        logger.debug("Load accounts");
        postLoadingEvent("Loading accounts", 0.25);

        // Sized to the number of accounts being fetched. The accounts are added before any of them
        // has loaded.
        final ArrayProxyMap<String, Account> accounts =
                new ArrayProxyMap<>(Account.class,
                                    accountNumbers.length,
                                    Account.KEY_ACCESSOR,
                                    ArrayProxyMap.noCreator());
        for (String accountNumber : accountNumbers) {
            final TwAccount account = sessionService.fetchAccount(accountNumber);
            // Each account updates the account service as soon as it loads on its own. A failed
            // account does not update anything here; its failure is reported through the combined
            // state.
            account.addCompleteListener(rs -> {
                if (rs.isLoaded()) {
                    accountService.updateAccount(account);
                }
            });
            accounts.add(account);
        }

        // Returns at once. All later setup runs in this listener, so callers get the request state
        // long before the session is initialized.
        return new AllRequestState(accounts).addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                logger.debug("Load accounts success");
                postLoadingEvent("Accounts loaded", 0.5);

                adminSession.setAccounts(accounts);
                // The map's first object becomes the current account.
                adminSession.setCurrentAccount(accounts.getFirstObject());

                dxQuoteStreamer.start();

                logger.info("Connecting to TW Account Streamer");
                // The initialized event is fired only after the streamer connects and the session
                // state is updated, so listeners see a complete session.
                twStreamerManager.connect().addCompleteListener(streamer -> {
                    logger.info("TW Account Streamer Connected");
                    postLoadingEvent("Streamer loaded", 0.75);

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
     * Returns the fetched Account itself as the request state. Unlike the many-account path, the
     * account service is updated only inside the success listener, after the admin session holds
     * the account.
     */
    private Account loadForSingleAccount(String accountNumber) {
        logger.debug("Load account");
        postLoadingEvent("Loading account", 0.25);
        final Account account = sessionService.fetchAccount(accountNumber);
        account.addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                logger.debug("Load account success");
                postLoadingEvent("Account loaded", 0.5);

                final ArrayProxyMap<String, Account> accounts =
                        new ArrayProxyMap<>(Account.class, Account.KEY_ACCESSOR, ArrayProxyMap.noCreator());
                accounts.add(account);
                adminSession.setAccounts(accounts);
                adminSession.setCurrentAccount(account);
                accountService.updateAccount(account);

                dxQuoteStreamer.start();

                logger.info("Connecting to TW Account Streamer");
                twStreamerManager.connect().addCompleteListener(streamer -> {
                    logger.info("TW Account Streamer Connected");
                    postLoadingEvent("Streamer loaded", 0.75);

                    // Passes a one-element list, so the base update sees the same shape of input
                    // as in the many-account path.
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
