/*
 * Decides which balance rows an account summary shows. A fixed, ordered table maps each UiAccount
 * field to the Account getter that reads its NetLiqBalance. nonZeroBalances walks that table once
 * per account and keeps the fields whose initial or current value is nonzero. The table is filled
 * once in the static initializer and is only read afterwards.
 */
package tasty.ui.account;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.NetLiqBalance;
import com.cylania.util.NumberUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import tasty.ui.boule.UiAccount;

/**
 * The balance fields an account summary lists.
 */
public final class NetLiqBalanceUtil {
    /**
     * In display order.
     */
    private static final Map<UiAccount, Function<Account, NetLiqBalance>> BALANCES = new LinkedHashMap<>();

    static {
        // Insertion order here is the order nonZeroBalances returns, because the map is a
        // LinkedHashMap. A new field goes in as a put line at the wanted position.
        BALANCES.put(UiAccount.ACCOUNT_VALUE_BALANCE, Account::getAccountBalance);
        BALANCES.put(UiAccount.CASH_BALANCE, Account::getCashBalance);
        BALANCES.put(UiAccount.DAY_TRADE_EXCESS_BALANCE, Account::getDayTradeExcess);
        BALANCES.put(UiAccount.MARGIN_BALANCE, Account::getMarginBalance);
        BALANCES.put(UiAccount.MONEY_MARKET_BALANCE, Account::getMoneyMarketBalance);
        BALANCES.put(UiAccount.MUTUAL_FUND_BALANCE, Account::getMutualFundBalance);
        BALANCES.put(UiAccount.BOND_BALANCE, Account::getBondBalance);
        BALANCES.put(UiAccount.SHORT_BALANCE, Account::getShortBalance);
        BALANCES.put(UiAccount.LONG_EQUITY_BALANCE, Account::getLongEquityBalance);
        BALANCES.put(UiAccount.SHORT_EQUITY_BALANCE, Account::getShortEquityBalance);
        BALANCES.put(UiAccount.LONG_EQUITY_DERIVATIVE_BALANCE, Account::getLongEquityDerivativeBalance);
        BALANCES.put(UiAccount.SHORT_EQUITY_DERIVATIVE_BALANCE, Account::getShortEquityDerivativeBalance);
    }

    private NetLiqBalanceUtil() {}

    /**
     * The fields of the account's balances, leaving out those whose initial and current values are
     * both zero.
     */
    public static List<UiAccount> nonZeroBalances(Account account) {
        // Sized to the whole table, the most this list can ever hold.
        final List<UiAccount> result = new ArrayList<>(BALANCES.size());
        for (Map.Entry<UiAccount, Function<Account, NetLiqBalance>> entry : BALANCES.entrySet()) {
            // The account must not be null, because calling an unbound getter reference on a null
            // receiver throws NullPointerException.
            final NetLiqBalance balance = entry.getValue().apply(account);
            // A null balance is skipped like an all-zero one. A field stays when either value is
            // nonzero: initial 0 with current 5 is kept, while initial 0 with current 0 is
            // dropped.
            if (null != balance && !(NumberUtil.isZero(balance.getInitial()) && NumberUtil.isZero(balance.getCurrent()))) {
                result.add(entry.getKey());
            }
        }
        return result;
    }
}
