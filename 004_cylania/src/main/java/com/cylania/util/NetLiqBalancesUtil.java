/*
 * Prepares an account's net liquidation balances for display. It gathers twelve fixed balance
 * getters in a set order and drops the missing or all-zero ones. It also maps a numeric change to
 * an up, down or same direction. NumberUtil.isZero decides what counts as zero in both methods.
 */
package com.cylania.util;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.NetLiqBalance;
import com.cylania.trade.model.NumericDirection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum NetLiqBalancesUtil {
    ;

    /**
     * The account's balances, in the account's order, leaving out those whose initial and current
     * values are both zero.
     */
    public static List<NetLiqBalance> nonZeroBalances(Account account) {
        List<NetLiqBalance> all = Arrays.asList(
                account.getAccountBalance(),
                account.getCashBalance(),
                account.getDayTradeExcess(),
                account.getMarginBalance(),
                account.getMoneyMarketBalance(),
                account.getMutualFundBalance(),
                account.getBondBalance(),
                account.getShortBalance(),
                account.getLongEquityBalance(),
                account.getShortEquityBalance(),
                account.getLongEquityDerivativeBalance(),
                account.getShortEquityDerivativeBalance());
        List<NetLiqBalance> result = new ArrayList<>(all.size());
        for (NetLiqBalance balance : all) {
            // A balance is kept when either value is non-zero, so initial 0 with current 5 stays.
            // A null getter result is skipped.
            if (null != balance && !(NumberUtil.isZero(balance.getInitial()) && NumberUtil.isZero(balance.getCurrent())))
                result.add(balance);
        }
        return result;
    }

    /**
     * UP for a gain, DOWN for a loss, SAME when the change is zero.
     */
    public static NumericDirection directionForChange(double change) {
        // The zero test comes first, so a change that NumberUtil.isZero accepts yields SAME before
        // its sign is checked.
        if (NumberUtil.isZero(change))
            return NumericDirection.SAME;
        return change > 0 ? NumericDirection.UP : NumericDirection.DOWN;
    }
}
