/*
 * Loads the accounts named by an AdminSession and brings the desktop session up around them.
 * fetchAccount splits the session's account string and chooses a single-account or a many-account
 * path. Both paths fetch accounts through the session service, store them in the AdminSession,
 * start the quote streamer and connect the account streamer; once that connection completes they
 * update session state and fire BrokerageSessionInitialized. If loading fails they clear session
 * preferences and post a BrokerageSessionInitErrorEvent instead. Progress is reported at 0.25, 0.5
 * and 0.75.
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
import com.cylania.tw.amargination.TwAmarginationService;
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
   * Kept as the concrete AdminSession because getAccountNumber, setAccounts and setCurrentAccount
   * are needed here; the same object is also handed to the base class.
   */
  private final AdminSession adminSession;

  @Inject
  public AdminSessionManager(DoughLoggerFactory loggerFactory, TwAccountService accountService, TwSessionService sessionService, DesktopTwStreamerManager twStreamerManager,
      TwQuoteStreamerTokenService quoteStreamerTokenService, TwInstrumentsService instrumentsService, AdminSession adminSession,
      DesktopEventBus eventBus, LocalDesktopPreferences desktopPreferences, DxQuoteStreamer dxQuoteStreamer, TwSessionKeepAliveManager sessionKeepAliveManager,
      AccountPreferenceManager accountPreferenceManager, UnifiedAccountsController unifiedAccountsManager, PreferenceManager preferenceManager,
      SelectedSecurityController selectedSecurityController, TwAmarginationService amarginationService) {
    super(loggerFactory, accountService, sessionService, twStreamerManager, quoteStreamerTokenService, instrumentsService, adminSession,
        eventBus, desktopPreferences, dxQuoteStreamer, sessionKeepAliveManager, accountPreferenceManager, unifiedAccountsManager,
        preferenceManager, selectedSecurityController, amarginationService);
    this.adminSession = adminSession;
  }

  @Override
  protected RequestState fetchAccount() {
    // The session's account number may hold several comma-separated accounts
    String rawAccountNumber = adminSession.getAccountNumber();
    String[] accountNumbers = StringUtil.commaDelimitedSplit(rawAccountNumber);
    // An empty split throws IllegalArgumentException, so the caller gets an exception rather than
    // a RequestState. One entry goes to the single-account path; two or more go to
    // loadForManyAccounts.
    if (accountNumbers.length < 1) {
      throw new IllegalArgumentException("No accounts present");
    } else if (accountNumbers.length == 1) {
      return loadForSingleAccount(accountNumbers[0]);
    } else {
      return loadForManyAccounts(accountNumbers);
    }
  }

  private RequestState loadForManyAccounts(String[] accountNumbers) {
    logger.debug("Load accounts");
    postLoadingEvent("Loading accounts", 0.25);
    // Capacity is set to the number of requested accounts.
    ArrayProxyMap<String, Account> accounts = new ArrayProxyMap<>(Account.class, accountNumbers.length, Account.KEY_ACCESSOR, ArrayProxyMap.noCreator());
    for (String accountNumber : accountNumbers) {
      TwAccount account = sessionService.fetchAccount(accountNumber);
      // Each account's own listener copies it into the account service as soon as that account
      // loads, whether or not the other accounts succeed.
      account.addCompleteListener((rs) -> {
        if (rs.isLoaded()) {
          accountService.updateAccount(account);
        }
      });
      accounts.add(account);
    }
    // AllRequestState combines the per-account states. Its listener decides success or failure for
    // the whole group, and the accounts are installed in the session only if the group reports
    // loaded.
    return new AllRequestState(accounts).addCompleteListener((rs) -> {
      if (rs.isLoaded()) {
        logger.debug("Load accounts success");
        postLoadingEvent("Accounts loaded", 0.5);
        adminSession.setAccounts(accounts);
        // The first account in the map becomes the current account.
        adminSession.setCurrentAccount(accounts.getFirstObject());
        // The quote streamer starts before the account streamer connects. The initialized event
        // waits for that connection to complete.
        dxQuoteStreamer.start();
        logger.info("Connecting to TW Account Streamer");
        twStreamerManager.connect().addCompleteListener((streamer) -> {
          logger.info("TW Account Streamer Connected");
          postLoadingEvent("Streamer loaded", 0.75);
          // Session state is updated before BrokerageSessionInitialized is triggered.
          updateSessionState(accounts);
          eventBus.trigger(DesktopEventType.BrokerageSessionInitialized);
        });
      } else {
        logger.warn("Failed to load accounts: {}", rs.getDetailedStatus());
        // On failure, saved session preferences are cleared and listeners receive the detailed
        // status.
        clearSessionPrefs();
        eventBus.trigger(new BrokerageSessionInitErrorEvent(this, rs.getDetailedStatus()));
      }
    });
  }

  private Account loadForSingleAccount(String accountNumber) {
    logger.debug("Load account");
    postLoadingEvent("Loading account", 0.25);
    // The fetched account is itself the RequestState returned to the caller, so completion is
    // observed through it.
    Account account = sessionService.fetchAccount(accountNumber);
    account.addCompleteListener((rs) -> {
      if (rs.isLoaded()) {
        logger.debug("Load account success");
        postLoadingEvent("Account loaded", 0.5);
        // The one-entry map is built only after a successful load, so a failed load leaves the
        // session's accounts untouched.
        ArrayProxyMap<String, Account> accounts = new ArrayProxyMap<>(Account.class,
            Account.KEY_ACCESSOR, ArrayProxyMap.noCreator());
        accounts.add(account);
        adminSession.setAccounts(accounts);
        adminSession.setCurrentAccount(account);
        // Here the account service is updated inside the success branch, not by a separate
        // per-account listener as on the many-account path.
        accountService.updateAccount(account);
        dxQuoteStreamer.start();
        logger.info("Connecting to TW Account Streamer");
        twStreamerManager.connect().addCompleteListener((streamer) -> {
          logger.info("TW Account Streamer Connected");
          postLoadingEvent("Streamer loaded", 0.75);
          // updateSessionState takes a collection, so the single account is wrapped in a
          // one-element list.
          updateSessionState(Collections.singletonList(account));
          eventBus.trigger(DesktopEventType.BrokerageSessionInitialized);
        });
      } else {
        logger.warn("Failed to load account: {}", rs.getDetailedStatus());
        clearSessionPrefs();
        eventBus.trigger(new BrokerageSessionInitErrorEvent(this, rs.getDetailedStatus()));
      }
    });
    // Returned without waiting for the load; the listener above performs the session setup when
    // the request completes.
    return account;
  }
}
