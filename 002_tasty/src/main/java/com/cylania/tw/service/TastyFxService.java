/*
 * Answers from the session's already loaded accounts without any request, so the result follows
 * whatever account list the session holds at call time.
 */
package com.cylania.tw.service;

import com.cylania.trade.model.Account;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.net.AppTwSession;
import com.cylania.util.ArrayProxyMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Whether the signed-in customer trades foreign exchange: they do when one of their accounts is
 * of the TastyFX account type.
 */
@Singleton
public class TastyFxService {

    /**
     * Compared ignoring case, so "tastyfx" also matches.
     */
    public static final String TASTY_FX_ACCOUNT_TYPE = "TastyFX";

    private final AppTwSession appTwSession;

    @Inject
    public TastyFxService(AppTwSession appTwSession) {
        this.appTwSession = appTwSession;
    }

    /**
     * No account list yet counts as false; accounts that are not TwAccount are skipped, and the
     * scan stops at the first match.
     */
    public boolean hasTastyFxAccount() {
        ArrayProxyMap<String, Account> accounts = appTwSession.getAccounts();
        if (null == accounts) {
            return false;
        }
        for (Account account : accounts) {
            if (account instanceof TwAccount && TASTY_FX_ACCOUNT_TYPE.equalsIgnoreCase(((TwAccount) account).getAccountType())) {
                return true;
            }
        }
        return false;
    }
}
