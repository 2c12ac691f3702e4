/*
 * Decides which single prompt the main window shows. It draws on a volatile recertification flag
 * set from outside and on the balances of the session's accounts. getCallToAction() checks the
 * flag first and computes funding need only when the flag is clear. The funding check reads the
 * session's accounts afresh on every call, so no answer is cached.
 */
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

    /**
     * What the main window offers after sign-in, at most one.
     */
    public enum CallToAction {
        NONE,
        /**
         * The customer's W-8 BEN tax form is due for recertification.
         */
        W8BEN_RECERTIFICATION,
        /**
         * The customer has accounts, none of them funded yet.
         */
        FUND_ACCOUNT,
    }

    private final TradeSession tradeSession;
    /**
     * Volatile so a value set on one thread is seen by getCallToAction() on another.
     */
    private volatile boolean w8BenRecertificationRequired;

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
        // No accounts at all, whether null or empty, means no funding prompt, even though none of
        // them holds value.
        if (null == accounts || accounts.isEmpty()) {
            return false;
        }
        for (Account account : accounts) {
            // One account with a missing balance or a nonzero current balance, positive or
            // negative, rules the prompt out. For example, balances 0, 0 and 5 give false.
            if (null == account.getAccountBalance() || 0 != account.getAccountBalance().getCurrent()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Recertification comes first (it is required for tax purposes), then funding.
     */
    public CallToAction getCallToAction() {
        // While the flag is set the funding check is skipped entirely, so FUND_ACCOUNT can appear
        // only once the flag is cleared.
        if (w8BenRecertificationRequired) {
            return CallToAction.W8BEN_RECERTIFICATION;
        }
        if (isAccountFundingNeeded()) {
            return CallToAction.FUND_ACCOUNT;
        }
        return CallToAction.NONE;
    }

    public boolean isW8BenRecertificationRequired() {
        return w8BenRecertificationRequired;
    }

    /**
     * Set by whoever learns the customer's tax form status (e.g. a customer message); the next
     * getCallToAction answers W8BEN_RECERTIFICATION while it is set.
     */
    public void setW8BenRecertificationRequired(boolean w8BenRecertificationRequired) {
        this.w8BenRecertificationRequired = w8BenRecertificationRequired;
    }
}
