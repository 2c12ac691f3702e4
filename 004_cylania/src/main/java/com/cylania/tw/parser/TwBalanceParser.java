/*
 * Copies six balance figures from a balance record onto an Account and then marks it loaded. It is
 * an injectable singleton that keeps no state.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.util.RequestStateModelParser;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwBalanceParser implements RequestStateModelParser<Account> {

    @Inject
    public TwBalanceParser() {
    }

    @Override
    public void parse(Account account, SourceHelper sourceHelper) {
        // Each field is read with getDouble and mapped to one setter; e.g. derivative-buying-power
        // feeds the option buying power and equity-buying-power the stock buying power.
        account.setAccountValue(sourceHelper.getDouble("net-liquidating-value"));
        account.setCashValue(sourceHelper.getDouble("cash-balance"));
        account.setDayTradeExcessValue(sourceHelper.getDouble("day-trade-excess"));
        account.setDayTradingBuyingPower(sourceHelper.getDouble("day-trading-buying-power"));
        account.setOptionBuyingPower(sourceHelper.getDouble("derivative-buying-power"));
        account.setStockBuyingPower(sourceHelper.getDouble("equity-buying-power"));
        account.setLoaded();
    }

}
