/*
 * Copies an account's trading restrictions onto an Account: the frozen, closing-only, margin-call
 * and futures-enabled flags, and the "day-trade-count" value as round trips. It is injected as a
 * singleton.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Account;
import com.cylania.util.RequestStateModelParser;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwTradingStatusParser implements RequestStateModelParser<Account> {
    @Inject
    public TwTradingStatusParser() { }

    @Override
    public void parse(Account target, SourceHelper source) {
        target.setFrozen(source.getBoolean("is-frozen"));
        target.setClosingOnly(source.getBoolean("is-closing-only"));
        target.setInMarginCall(source.getBoolean("is-in-margin-call"));
        target.setRoundTrips(source.getInt("day-trade-count"));
        target.setRoundTrips(source.getInt("day-trade-count"));
        target.setFuturesEnabled(source.getBoolean("is-futures-enabled"));
    }
}
