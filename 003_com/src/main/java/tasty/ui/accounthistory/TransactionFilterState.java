/*
 * Observable filter for the account history: it holds the account, start and end date, transaction
 * type and optional security. Each setter fires one change event keyed by its Property, and only
 * when the value really changes. TransactionManager observes every key and debounces these events
 * into a reload of the first page. isLive and isCryptocurrencyPermitted are derived on each call
 * and are never stored.
 */
package tasty.ui.accounthistory;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.permission.TradeFlag;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TransactionFilter;
import com.cylania.tw.net.AppTwSession;

import java.time.LocalDate;
import java.util.Date;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.common.util.LocalDateUtil;

/**
 * Which transactions the account history shows: one account, a date range, a type and, optionally,
 * one security. The account starts as the session's current account and the range as today.
 */
@Singleton
public class TransactionFilterState extends BouleObject {

    /**
     * Observer keys, one per filtered field. TransactionManager registers on every value of this
     * enum, so a constant added here triggers reloads with no further wiring.
     */
    public enum Property implements Key {
        account,
        startDate,
        endDate,
        transactionFilter,
        security,
    }

    private Account account;
    private Date startDate;
    private Date endDate;
    /**
     * Never null: the setter maps null to ANY, so readers always get a filter object back.
     */
    private TransactionFilter transactionFilter = TransactionFilter.ANY;
    private Security security;

    private final PlatformConfigurationManager platformConfigurationManager;

    @Inject
    public TransactionFilterState(final AppTwSession appTwSession,
                                  final PlatformConfigurationManager platformConfigurationManager) {
        this.platformConfigurationManager = platformConfigurationManager;
        this.account = appTwSession.getCurrentAccount();
        // Start and end are both today, so the first load covers a single day. The date is taken
        // once, at construction, and is not moved forward at midnight.
        final Date today = LocalDateUtil.convertToDate(LocalDate.now());
        this.startDate = today;
        this.endDate = today;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(final Account account) {
        // Setting an equal value returns before any event fires, so repeated writes cause no extra
        // reloads.
        if (Objects.equals(this.account, account)) {
            return;
        }
        // willTrigger runs before the field changes so the event can carry the old value. trigger
        // then notifies observers once the new value is in place.
        final ChangeEvent event = willTrigger(Property.account, this.account, account);
        this.account = account;
        trigger(event);
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(final Date startDate) {
        if (Objects.equals(this.startDate, startDate)) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.startDate, this.startDate, startDate);
        this.startDate = startDate;
        trigger(event);
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(final Date endDate) {
        if (Objects.equals(this.endDate, endDate)) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.endDate, this.endDate, endDate);
        this.endDate = endDate;
        trigger(event);
    }

    public TransactionFilter getTransactionFilter() {
        return transactionFilter;
    }

    /**
     * Null means every type.
     */
    public void setTransactionFilter(final TransactionFilter transactionFilter) {
        // Folding null into ANY means that clearing the filter and choosing ANY count as the same
        // value. The second of the two calls is then a no-op.
        final TransactionFilter filter = null == transactionFilter ? TransactionFilter.ANY : transactionFilter;
        if (this.transactionFilter == filter) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.transactionFilter, this.transactionFilter, filter);
        this.transactionFilter = filter;
        trigger(event);
    }

    public Security getSecurity() {
        return security;
    }

    public void setSecurity(final Security security) {
        if (Objects.equals(this.security, security)) {
            return;
        }
        final ChangeEvent event = willTrigger(Property.security, this.security, security);
        this.security = security;
        trigger(event);
    }

    /**
     * Whether the range reaches today, so new transactions of the day belong to it.
     */
    public boolean isLive() {
        // A null end counts as open and so as live. For example, an end of yesterday gives false,
        // and an end of today or later gives true.
        return null == endDate || !LocalDateUtil.convertToLocalDate(endDate).isBefore(LocalDate.now());
    }

    /**
     * Whether the customer's region permits cryptocurrency trading, so crypto accounts and their
     * transactions belong in the account choice.
     */
    public boolean isCryptocurrencyPermitted() {
        // The permission is read on every call and never cached, so a change in platform
        // configuration shows at the next call.
        return platformConfigurationManager.getTradePermission(TradeFlag.TRADE_CRYPTOCURRENCY_UNDERLYING).isEnabled();
    }
}
