/*
 * Holds one trading account's state under an immutable account id: flags, buying powers, twelve
 * NetLiqBalance slots, and the position, order-status and transaction collections built from it.
 * Observed setters follow one order: build a ChangeEvent with willTrigger from the old and new
 * value, assign the field, then call trigger, so the field already holds the new value when
 * trigger runs. externalId, description, the futures flag, regulatoryDomain and lastStateTimestamp
 * are plain assignments with no event. A ComputedProperty derives currentValue from cash value and
 * the position statistics' current value. Equality and hashing use only the account id.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.computed.ComputedProperty;
import com.cylania.boule.computed.Computer;
import com.cylania.model.Watchlist;
import com.cylania.trade.position.MutableAccountStatistics;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.trade.position.MutableBouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;
import com.cylania.util.RequestState;
import com.cylania.util.StringKeyAccessor;
import com.cylania.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class Account extends RequestState implements MutableBouleableAccountStatistics {

    /**
     * Convenience KeyAccessor for the account id as a string.
     */
    public static final StringKeyAccessor<Account> KEY_ACCESSOR = new StringKeyAccessor<Account>() {
        @Override
        public String get(Account object) {
            return object.getAccountId();
        }

        @Override
        public void set(Account object, String key) {
            throw new UnsupportedOperationException();
        }
    };

    /**
     * Factory for ArrayProxyMap that makes a fresh Account from a key; a key that
     * StringUtil.isPresent rejects makes the constructor throw IllegalArgumentException.
     */
    public static final ArrayProxyMap.Creator<String, Account> CREATOR = new ArrayProxyMap.Creator<String, Account>() {
        @Override
        public Account createItem(String key) {
            return new Account(key);
        }
    };

    /**
     * Change-event keys for properties declared on Account itself; statistics shared with other
     * types use MutableAccountStatistics.Property instead, and netLiqBalances and currentValue
     * name notifications rather than a single stored field.
     */
    public enum Property implements Key {
        dayTrader,
        roundTrips,
        netLiqBalances,
        frozen,
        closingOnly,
        inMarginCall,
        liquidityPoolRebate,
        currentValue,
        iconColor,
        autoTradeEnabled
    }

    /**
     * Field initializers run in declaration order, so position must stay above
     * underlyingPositionsMap and positionWatchlist, which both receive it; moving it below them
     * would hand them null.
     */
    private final Position position = new Position(this);
    private final UnderlyingPositionEntriesMap underlyingPositionsMap = new UnderlyingPositionEntriesMap(this, position);
    private final Watchlist positionWatchlist = new PositionWatchlist(position);
    private final OrderStatuses orderStatuses = new OrderStatuses(this);
    /**
     * Transactions keyed by transaction id; the accessor only reads keys, and any attempt to
     * rewrite a key through it throws UnsupportedOperationException.
     */
    private final ArrayProxyMap<String, Transaction> transactions = new ArrayProxyMap<>(Transaction.class, new KeyAccessor<String, Transaction>() {
        @Override
        public String get(Transaction object) {
            return object.getTransactionId();
        }

        @Override
        public void set(Transaction object, String value) {
            throw new UnsupportedOperationException();
        }
    });

    /**
     * Set once in the constructor; the sole input to equals, hashCode and KEY_ACCESSOR.
     */
    private final String accountId;
    private String externalId;
    private String displayName;
    private String description;
    private boolean dayTrader;
    private int roundTrips;

    // From MutableAccountStatistics
    private int completedTradesCount;
    private double stockBuyingPower;
    private double optionBuyingPower;
    private double dayTradingBuyingPower;

    /**
     * One balance per BalanceType except the four futures types. Only accountBalance, cashBalance
     * and dayTradeExcess back the statistics getters and setters below; the rest are reached
     * through their getters and changed in place, with triggerBalancesUpdated as the notification.
     */
    private final NetLiqBalance accountBalance = new NetLiqBalance(BalanceType.ACCOUNT_VALUE);
    private final NetLiqBalance cashBalance = new NetLiqBalance(BalanceType.CASH);
    private final NetLiqBalance dayTradeExcess = new NetLiqBalance(BalanceType.DAY_TRADE_EXCESS);
    private final NetLiqBalance marginBalance = new NetLiqBalance(BalanceType.MARGIN);
    private final NetLiqBalance moneyMarketBalance = new NetLiqBalance(BalanceType.MONEY_MARKET);
    private final NetLiqBalance mutualFundBalance = new NetLiqBalance(BalanceType.MUTUAL_FUND);
    private final NetLiqBalance bondBalance = new NetLiqBalance(BalanceType.BOND);
    private final NetLiqBalance shortBalance = new NetLiqBalance(BalanceType.SHORT);
    private final NetLiqBalance longEquityBalance = new NetLiqBalance(BalanceType.LONG_EQUITY);
    private final NetLiqBalance shortEquityBalance = new NetLiqBalance(BalanceType.SHORT_EQUITY);
    private final NetLiqBalance longEquityDerivativeBalance = new NetLiqBalance(BalanceType.LONG_EQUITY_DERIVATIVE);
    private final NetLiqBalance shortEquityDerivativeBalance = new NetLiqBalance(BalanceType.SHORT_EQUITY_DERIVATIVE);

    private boolean frozen = false;
    private boolean closingOnly = false;
    private boolean inMarginCall = false;
    private boolean isFuturesEnabled = false;
    /**
     * Name of the BouleColor the user picked for this account's marker; null when none was picked.
     */
    private String iconColor;
    private boolean autoTradeEnabled = false;

    /**
     * Java runs the field initializers above before this body, so Position and the other
     * collections already exist when an id that StringUtil.isPresent rejects makes this throw
     * IllegalArgumentException.
     */
    public Account(String accountId) {
        if (!StringUtil.isPresent(accountId)) {
            throw new IllegalArgumentException("accountId must be present");
        }
        this.accountId = accountId;
    }

    @Override
    public Account getAccount() {
        return this;
    }

    public Position getPosition() {
        return position;
    }

    public UnderlyingPositionEntriesMap getUnderlyingPositionsMap() {
        return underlyingPositionsMap;
    }

    public Watchlist getPositionWatchlist() {
        return positionWatchlist;
    }

    @Override
    public String getAccountId() {
        return accountId;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        // The event is built while this.displayName still holds the old name; there is no equality
        // check, so willTrigger is called even when the name is unchanged.
        ChangeEvent e = willTrigger(MutableAccountStatistics.Property.displayName, this.displayName, displayName);
        this.displayName = displayName;
        trigger(e);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isDayTrader() {
        return dayTrader;
    }

    public void setDayTrader(boolean dayTrader) {
        // Returns early on an equal value so no event is built or fired; setRoundTrips,
        // setCompletedTradesCount, setFrozen, setClosingOnly, setInMarginCall and
        // setAutoTradeEnabled use the same guard.
        if (dayTrader == this.dayTrader) {
            return;
        }
        ChangeEvent e = willTrigger(Property.dayTrader, this.dayTrader, dayTrader);
        this.dayTrader = dayTrader;
        trigger(e);
    }

    public int getRoundTrips() {
        return roundTrips;
    }

    public void setRoundTrips(int roundTrips) {
        if (roundTrips == this.roundTrips) {
            return;
        }
        ChangeEvent e = willTrigger(Property.roundTrips, this.roundTrips, roundTrips);
        this.roundTrips = roundTrips;
        trigger(e);
    }

    @Override
    public int getCompletedTradesCount() {
        return completedTradesCount;
    }

    @Override
    public void setCompletedTradesCount(int completedTradesCount) {
        if (completedTradesCount == this.completedTradesCount) {
            return;
        }
        ChangeEvent e = willTrigger(MutableAccountStatistics.Property.completedTradesCount, this.completedTradesCount, completedTradesCount);
        this.completedTradesCount = completedTradesCount;
        trigger(e);
    }

    @Override
    public double getAccountValue() {
        return accountBalance.getCurrent();
    }

    @Override
    public void setAccountValue(double accountValue) {
        // The old value is read from accountBalance.getCurrent() before setCurrent overwrites it;
        // the number lives in the NetLiqBalance, so getAccountBalance() sees the same value.
        ChangeEvent e = willTrigger(MutableAccountStatistics.Property.accountValue, accountBalance.getCurrent(), accountValue);
        accountBalance.setCurrent(accountValue);
        trigger(e);
    }

    @Override
    public double getCashValue() {
        return cashBalance.getCurrent();
    }

    @Override
    public void setCashValue(double cashValue) {
        // This event's key is one of the two triggers declared for the currentValue
        // ComputedProperty below.
        ChangeEvent e = willTrigger(MutableAccountStatistics.Property.cashValue, cashBalance.getCurrent(), cashValue);
        cashBalance.setCurrent(cashValue);
        trigger(e);
    }

    @Override
    public double getDayTradeExcessValue() {
        return dayTradeExcess.getCurrent();
    }

    @Override
    public void setDayTradeExcessValue(double dayTradeExcessValue) {
        ChangeEvent e = willTrigger(MutableAccountStatistics.Property.dayTradeExcessValue, dayTradeExcess.getCurrent(), dayTradeExcessValue);
        dayTradeExcess.setCurrent(dayTradeExcessValue);
        trigger(e);
    }

    @Override
    public double getStockBuyingPower() {
        return stockBuyingPower;
    }

    @Override
    public void setStockBuyingPower(double stockBuyingPower) {
        // Like the other buying-power setters, no equality guard: willTrigger receives the old and
        // new value on every call.
        ChangeEvent e = willTrigger(MutableAccountStatistics.Property.stockBuyingPower, this.stockBuyingPower, stockBuyingPower);
        this.stockBuyingPower = stockBuyingPower;
        trigger(e);
    }

    @Override
    public double getOptionBuyingPower() {
        return optionBuyingPower;
    }

    @Override
    public void setOptionBuyingPower(double optionBuyingPower) {
        ChangeEvent e = willTrigger(MutableAccountStatistics.Property.optionBuyingPower, this.optionBuyingPower, optionBuyingPower);
        this.optionBuyingPower = optionBuyingPower;
        trigger(e);
    }

    @Override
    public double getDayTradingBuyingPower() {
        return dayTradingBuyingPower;
    }

    @Override
    public void setDayTradingBuyingPower(double dayTradingBuyingPower) {
        ChangeEvent e = willTrigger(MutableAccountStatistics.Property.dayTradingBuyingPower, this.dayTradingBuyingPower, dayTradingBuyingPower);
        this.dayTradingBuyingPower = dayTradingBuyingPower;
        trigger(e);
    }

    @Override
    public MutableBouleablePositionStatistics getPositionStatistics() {
        // The underlying positions map doubles as the account's position statistics, so both come
        // from one object.
        return underlyingPositionsMap;
    }

    @Deprecated
    public Set<Security> getUnderlyingSecurities() {
        return getUnderlyingPositionsMap().keySet();
    }

    @Deprecated
    public Collection<Security> getSecuritiesWithUnderlying() {
        // Capacity is options count plus underlying count; options come first, then underlying
        // securities, and a security in both appears twice because the result is a plain List.
        List<Security> securities = new ArrayList<>(position.getOptions().size() + getUnderlyingSecurities().size());
        securities.addAll(position.getOptions().getSecurities());
        securities.addAll(getUnderlyingSecurities());
        return securities;
    }

    public OrderStatuses getOrderStatuses() {
        return orderStatuses;
    }

    public ArrayProxyMap<String, Transaction> getTransactions() {
        return transactions;
    }

    public NetLiqBalance getAccountBalance() {
        return accountBalance;
    }

    public NetLiqBalance getCashBalance() {
        return cashBalance;
    }

    public NetLiqBalance getDayTradeExcess() {
        return dayTradeExcess;
    }

    public NetLiqBalance getMarginBalance() {
        return marginBalance;
    }

    public NetLiqBalance getMoneyMarketBalance() {
        return moneyMarketBalance;
    }

    public NetLiqBalance getMutualFundBalance() {
        return mutualFundBalance;
    }

    public NetLiqBalance getBondBalance() {
        return bondBalance;
    }

    public NetLiqBalance getShortBalance() {
        return shortBalance;
    }

    public NetLiqBalance getLongEquityBalance() {
        return longEquityBalance;
    }

    public NetLiqBalance getShortEquityBalance() {
        return shortEquityBalance;
    }

    public NetLiqBalance getLongEquityDerivativeBalance() {
        return longEquityDerivativeBalance;
    }

    public NetLiqBalance getShortEquityDerivativeBalance() {
        return shortEquityDerivativeBalance;
    }

    public void triggerBalancesUpdated() {
        // Passes this as both old and new value because no field of Account changes; it serves as
        // the notification for changes made in place on the NetLiqBalance objects.
        ChangeEvent e = willTrigger(Property.netLiqBalances, this, this);
        trigger(e);
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        if (frozen == this.frozen) {
            return;
        }
        ChangeEvent e = willTrigger(Property.frozen, this.frozen, frozen);
        this.frozen = frozen;
        trigger(e);
    }

    public boolean isClosingOnly() {
        return closingOnly;
    }

    public void setClosingOnly(boolean closingOnly) {
        if (closingOnly == this.closingOnly) {
            return;
        }
        ChangeEvent e = willTrigger(Property.closingOnly, this.closingOnly, closingOnly);
        this.closingOnly = closingOnly;
        trigger(e);
    }

    public boolean isInMarginCall() {
        return inMarginCall;
    }

    public void setInMarginCall(boolean inMarginCall) {
        if (inMarginCall == this.inMarginCall) {
            return;
        }
        ChangeEvent e = willTrigger(Property.inMarginCall, this.inMarginCall, inMarginCall);
        this.inMarginCall = inMarginCall;
        trigger(e);
    }

    /**
     * Static and without state; it reads everything from the account passed to compute.
     */
    public static final Computer<Cost, Account> currentValueComputer = new Computer<Cost, Account>() {
        @Override
        public Cost compute(final Account src) {
            double cashValue = src.getCashValue();
            // The sign picks the direction: cash value -500 gives Cost.debit(500), 500 gives
            // Cost.credit(500), and 0 gives Cost.credit(0).
            Cost cash = cashValue < 0 ? Cost.debit(Math.abs(cashValue)) : Cost.credit(cashValue);
            final Cost currentValue = src.getPositionStatistics().getCurrentValue();
            // With no current value from the position statistics the result is cash alone;
            // otherwise cash is combined with it through adjust.
            if (null == currentValue) {
                return cash;
            }else {
                return cash.adjust(currentValue);
            }
        }
    };

    /**
     * Starts at Cost.ZERO and is declared under Property.currentValue with cashValue and the
     * position statistics' currentValue as triggers; accountValue is not among them.
     */
    @SuppressWarnings("unchecked")
    private final ComputedProperty<Cost, Account> currentValue = ComputedProperty.build(Cost.ZERO, this)
            .property(Property.currentValue)
            .triggers(MutableAccountStatistics.Property.cashValue, PositionStatistics.Property.currentValue)
            .computer(currentValueComputer);
    /**
     * The current value of this account - that is, the sum of cash and investments.
     * <br>
     * Cash is defined as the account's cash value. For example, $500 is cash value == 500, -$500 is cash value == -500.
     * Investments is defined as the current value of the position statistics.
     *
     * @return the current value of this account.
     */
    public Cost getCurrentValue() {
        return currentValue.get();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance never equals a plain Account even with
        // the same id.
        if (o == null || getClass() != o.getClass()) return false;

        Account account = (Account) o;

        return getAccountId().equals(account.getAccountId());

    }

    @Override
    public int hashCode() {
        int result = 37;
        // Only the account id feeds the hash, matching equals; for an id hash h the result is 37 +
        // 49 * h in wrapping int arithmetic.
        result = result + 49 * getAccountId().hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Shows only id and display name; a null display name prints as null inside the quotes.
        return "Account{" +
                "accountId='" + accountId + '\'' +
                ", displayName='" + displayName + '\'' +
                '}';
    }

    public boolean isFuturesEnabled() {
        return isFuturesEnabled;
    }

    public void setFuturesEnabled(boolean futuresEnabled) {
        // Plain assignment with no change event, unlike the flag setters above.
        isFuturesEnabled = futuresEnabled;
    }

    /**
     * The regulator the account is held under, e.g. "US"; decides the platform configuration.
     */
    private String regulatoryDomain;

    public String getRegulatoryDomain() {
        return regulatoryDomain;
    }

    public void setRegulatoryDomain(String regulatoryDomain) {
        this.regulatoryDomain = regulatoryDomain;
    }

    /**
     * Credits earned by the account's liquidity pool allocations.
     */
    private Cost liquidityPoolRebate = Cost.ZERO;

    public Cost getLiquidityPoolRebate() {
        return liquidityPoolRebate;
    }

    public void setLiquidityPoolRebate(Cost liquidityPoolRebate) {
        // No equality guard; the field starts at Cost.ZERO and holds whatever Cost is passed in.
        ChangeEvent e = willTrigger(Property.liquidityPoolRebate, this.liquidityPoolRebate, liquidityPoolRebate);
        this.liquidityPoolRebate = liquidityPoolRebate;
        trigger(e);
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        // Objects.equals lets a null colour, meaning none picked, match another null and skip the
        // event.
        if (Objects.equals(iconColor, this.iconColor)) {
            return;
        }
        ChangeEvent e = willTrigger(Property.iconColor, this.iconColor, iconColor);
        this.iconColor = iconColor;
        trigger(e);
    }

    public boolean isAutoTradeEnabled() {
        return autoTradeEnabled;
    }

    public void setAutoTradeEnabled(boolean autoTradeEnabled) {
        if (autoTradeEnabled == this.autoTradeEnabled) {
            return;
        }
        ChangeEvent e = willTrigger(Property.autoTradeEnabled, this.autoTradeEnabled, autoTradeEnabled);
        this.autoTradeEnabled = autoTradeEnabled;
        trigger(e);
    }

    /**
     * Time of the last account state change the streamer reported, in epoch milliseconds; 0 when
     * none was reported.
     */
    private long lastStateTimestamp;

    public long getLastStateTimestamp() {
        return lastStateTimestamp;
    }

    public void setLastStateTimestamp(long lastStateTimestamp) {
        // Stored without an event; 0 keeps meaning no state change was reported.
        this.lastStateTimestamp = lastStateTimestamp;
    }
}
