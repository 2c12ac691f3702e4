/*
 * Supplies the id a DAO reads from its target: INSTANCE takes the account id from an Account, and
 * POSITION takes it from the Account that owns a Position.
 */
package com.cylania.tw.service;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Position;
import com.cylania.tw.dao.TwDaoAdapter;

public class AccountAdapter implements TwDaoAdapter<Account> {
    public static final AccountAdapter INSTANCE = new AccountAdapter();
    public static final TwDaoAdapter<Position> POSITION = new TwDaoAdapter<Position>() {
        @Override
        public String extractId(Position target) {
            // A Position whose getAccount() returns null throws NullPointerException here.
            return target.getAccount().getAccountId();
        }
    };

    @Override
    public String extractId(Account target) {
        return target.getAccountId();
    }
}
