/*
 * Holds three id adapters that ignore their target and always return the fixed id "me". A trade
 * session, a map of accounts or a single account therefore all resolve to the same id.
 */
package com.cylania.tw.service;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.dao.TwDaoAdapter;

import java.util.Map;

public final class CustomerMeAdapters {
    public static final String ME = "me";
    public static final TwDaoAdapter<TradeSession> TRADE_SESSION = new TwDaoAdapter<TradeSession>() {
        @Override
        public String extractId(TradeSession target) {
            return ME;
        }
    };
    /**
     * TwAccountService pairs this adapter with the "customers" path for its year-gain DAO, so that
     * request always carries "me" as its id.
     */
    public static final TwDaoAdapter<Map<String, Account>> ACCOUNT_MAP = new TwDaoAdapter<Map<String, Account>>() {
        @Override
        public String extractId(Map<String, Account> target) {
            return ME;
        }
    };
    public static final TwDaoAdapter<Account> ACCOUNT = new TwDaoAdapter<Account>() {

        @Override
        public String extractId(Account target) {
            return ME;
        }
    };
}
