package tasty.ui;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwSessionService;
import com.cylania.util.ArrayProxyMap;

import javax.inject.Inject;

/**
 * Tells the main window which call to action to offer after sign-in: the account funding prompt
 * when the customer has accounts and none of them holds any value yet.
 */
public class CallToActionManager {

    private final TradeSession tradeSession;

    @Inject
    public CallToActionManager(TwSessionService twSessionService, TradeSession tradeSession, RunLoop runLoop,
                               AppTwSession appTwSession) {
        this.tradeSession = tradeSession;
    }

    /**
     * True when the session has accounts and every one of them has a zero account balance.
     */
    public boolean isAccountFundingNeeded() {
        final ArrayProxyMap<String, Account> accounts = tradeSession.getAccounts();
        if (null == accounts || accounts.isEmpty()) {
            return false;
        }
        for (Account account : accounts) {
            if (null == account.getAccountBalance() || 0 != account.getAccountBalance().getCurrent()) {
                return false;
            }
        }
        return true;
    }
}
